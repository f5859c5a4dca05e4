/*
 * Spring service for Department entities that also manages Position records, which tie an employee
 * to a department inside that department's company. relationEmployee loads a department and writes
 * one Position per employee for it. The two finders read departments by company, or Positions by
 * company and department. Ids below 1 never reach the repositories: they end in a silent return or
 * an empty list.
 */
package live.jialing.organization.service;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import live.jialing.core.data.LinkType;
import live.jialing.core.exception.ServiceException;
import live.jialing.core.service.BaseDomainService;
import live.jialing.core.service.GeneralService;
import live.jialing.data.util.SpecificationUtil;
import live.jialing.organization.domain.Department;
import live.jialing.organization.domain.Position;
import live.jialing.organization.repository.DepartmentRepository;
import live.jialing.organization.repository.PositionRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DepartmentService extends BaseDomainService<Department, Long> implements GeneralService<Department, Long> {

	private static final Logger log = LoggerFactory.getLogger(DepartmentService.class);
	@Resource
	private PositionRepository positionRepository;
	@Resource
	private DepartmentRepository departmentRepository;

	@Override
	public DepartmentRepository getRepository() {
		return this.departmentRepository;
	}

	public Specification<Department> buildSpecification(Class<Department> classz, Map<String, Object> searchParams,
			LinkType type) {
		return SpecificationUtil.buildSpecification(Department.class, searchParams, type);
	}

	/**
	 * 将员工和部门进行关联，作为职位存在
	 * 
	 * @param departmentId
	 * @param employeeIds
	 */
	@Transactional
	public void relationEmployee(long departmentId, List<Long> employeeIds) {
		// Ids below 1 are ignored without error, but a valid id that finds no department throws
		// ServiceException.
		if (departmentId < 1) {
			return;
		}
		Department dbDept = this.findByPK(departmentId);
		if (dbDept == null) {
			throw new ServiceException("此部门不存在");
		}
		// One new Position per id, in list order, so duplicate ids give duplicate Positions.
		// Company and group come from the stored department: ids [7, 9] for department 3 of
		// company 1 yield (1,3,7) and (1,3,9).
		List<Position> list = employeeIds.stream().map(eId -> {
			Position post = new Position();
			post.setCompanyId(dbDept.getCompany().getId());
			post.setGroupId(dbDept.getId());
			post.setEmployeeId(eId);
			return post;
		}).collect(Collectors.toList());

		this.positionRepository.save(list);
	}

	/**
	 * 查找此组织下的所有部门
	 * 
	 * @param orgId
	 * @return
	 */
	public List<Department> findDepartmentByOrg(long orgId) {
		if (orgId < 1L) {
			return Lists.newArrayList();
		}
		// The key names the company.id property with an EQ prefix, and null goes to findAll as its
		// second argument.
		Map<String, Object> searchParams = Maps.newTreeMap();
		searchParams.put("EQ_company.id", orgId);
		return this.findAll(searchParams, null);
	}

	/**
	 * 查找公司部门下的员工记录
	 * 
	 * @param orgId
	 * @param deptId
	 * @return
	 */
	public List<Position> findEmployeeByDepartment(long orgId, long deptId) {
		// Either id below 1 logs both values and returns an empty list instead of querying.
		if (orgId < 1L || deptId < 1L) {
			log.warn("参数不正确:orgId={},deptId={}", orgId, deptId);
			return Lists.newArrayList();
		}
		return this.positionRepository.findByCompanyAndGroup(orgId, deptId);
	}
}
