/*
 * Spring service for Employee entities. Adding an employee also creates its User through
 * UserService and a login Account through AccountService, all in one transaction. Batch add and
 * batch edit loop over the single-item methods. The overridden remove, batchRemove and edit only
 * add @Transactional to the inherited behaviour. Three findEmployeeInOrg overloads look up
 * employees in a company by one id, by a list of ids or by title.
 */
package live.jialing.organization.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import live.jialing.authc.domain.Account;
import live.jialing.authc.service.AccountService;
import live.jialing.core.data.LinkType;
import live.jialing.core.exception.ServiceException;
import live.jialing.core.service.BaseDomainService;
import live.jialing.core.service.GeneralService;
import live.jialing.data.util.SpecificationUtil;
import live.jialing.organization.domain.Employee;
import live.jialing.organization.domain.User;
import live.jialing.organization.repository.EmployeeRepository;
import live.jialing.util.general.Collections3;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class EmployeeService extends BaseDomainService<Employee, Long> implements GeneralService<Employee, Long> {
	private static final Logger log = LoggerFactory.getLogger(EmployeeService.class);

	@Resource
	private EmployeeRepository employeeRepository;
	@Resource
	private AccountService accountService;
	@Resource
	private UserService userService;

	@Override
	public EmployeeRepository getRepository() {
		return this.employeeRepository;
	}

	public Specification<Employee> buildSpecification(Class<Employee> classz, Map<String, Object> searchParams,
			LinkType type) {
		return SpecificationUtil.buildSpecification(Employee.class, searchParams, type);
	}

	@Override
	@Transactional
	public Employee add(Employee employee) {
		// The employee must carry a User with a non-blank mobile number, because that number
		// becomes the Account username.
		if (employee == null //
				|| employee.getUser() == null //
				|| StringUtils.isBlank(employee.getUser().getMobile()) //
		) {
			throw new ServiceException("参数不正确，手机号不能为空");
		}
		// The User is saved first. The mobile below is still read from the submitted User, because
		// setUser swaps in the saved one only afterwards.
		User user = this.userService.add(employee.getUser());

		Account account = new Account();
		account.setPassword("123456");
		account.setUsername(employee.getUser().getMobile());

		this.accountService.add(account);

		// The saved User replaces the submitted one, so the persisted employee refers to the
		// stored record.
		employee.setUser(user);
		return super.add(employee);
	}

	@Transactional
	public void batchAdd(Iterable<Employee> objs) {
		// Input that Collections3 reports as empty throws NullPointerException. Otherwise each
		// element takes the full add path, so every employee gets its own User and Account.
		if (Collections3.isEmpty(objs)) {
			throw new NullPointerException("批量新增时传入对象为空");
		}
		objs.forEach(employee -> {
			this.add(employee);
		});
	}

	@Override
	@Transactional
	public void remove(Long pk) {
		super.remove(pk);
	}

	@Override
	@Transactional
	public void batchRemove(Iterable<Employee> pks) {
		super.batchRemove(pks);
	}

	@Override
	@Transactional
	public Employee edit(Employee employee) {
		return super.edit(employee);
	}

	@Transactional
	public void batchEdit(Iterable<Employee> objs) {
		// Same empty-input rule as batchAdd; each element then goes through edit one at a time.
		if (Collections3.isEmpty(objs)) {
			throw new NullPointerException("批量修改时传入对象为空");
		}
		objs.forEach(employee -> {
			this.edit(employee);
		});
	}

	/**
	 * 查找组织中的员工
	 * 
	 * @param orgId      组织ID
	 * @param employeeId 员工ID
	 * @return
	 */
	public Employee findEmployeeInOrg(long orgId, long employeeId) {
		// Invalid ids log a warning and return null, whereas the list overload returns an empty
		// list.
		if (orgId < 1 || employeeId < 1) {
			log.warn("参数错误：orgId={},employeeId={}", orgId, employeeId);
			return null;
		}
		// Both keys go into one map handed to findOne, pairing the company id with the employee
		// id.
		Map<String, Object> searchParams = Maps.newTreeMap();
		searchParams.put("EQ_company.id", orgId);
		searchParams.put("EQ_id", employeeId);

		return this.findOne(searchParams);
	}

	/**
	 * 查找组织中的员工
	 * 
	 * @param orgId       组织ID
	 * @param employeeIds 员工ID
	 * @return
	 */
	public List<Employee> findEmployeeInOrg(long orgId, List<Long> employeeIds) {
		if (orgId < 1 || Collections3.isEmpty(employeeIds)) {
			log.warn("参数错误：orgId={}", orgId);
			return Lists.newArrayList();
		}
		return this.employeeRepository.findEmployeeInOrg(orgId, employeeIds);
	}

	/**
	 * This overload checks no arguments, so orgId and title go into the search map as given.
	 */
	public List<Employee> findEmployeeInOrg(long orgId, String title) {
		Map<String, Object> searchParams = Maps.newTreeMap();
		searchParams.put("EQ_company.id", orgId);
		searchParams.put("EQ_title", title);

		return this.findAll(searchParams, null);
	}
}
