/*
 * Exercises the organization services and repositories directly inside a Spring Boot context. The
 * class is @Transactional, so each test and its @Before run in one transaction that the test
 * framework rolls back afterwards; absolute counts such as three positions assume the table held
 * no such rows before. The helpers build entities: employee only constructs one, with a new User
 * holding a mobile, and leaves saving to the caller.
 */
package live.jialing.organization.service;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.empty;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.fail;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import live.jialing.core.domain.Idable;
import live.jialing.core.exception.ServiceException;
import live.jialing.organization.domain.Company;
import live.jialing.organization.domain.Department;
import live.jialing.organization.domain.Employee;
import live.jialing.organization.domain.Position;
import live.jialing.organization.domain.User;
import live.jialing.organization.domain.UserGroup;
import live.jialing.organization.repository.PositionRepository;
import live.jialing.organization.repository.UserRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.transaction.annotation.Transactional;

@RunWith(SpringRunner.class)
@SpringBootTest
@Transactional
public class OrganizationServiceTest {
    @Resource
    private CompanyService companyService;
    @Resource
    private DepartmentService departmentService;
    @Resource
    private EmployeeService employeeService;
    @Resource
    private UserGroupService userGroupService;
    @Resource
    private UserService userService;
    @Resource
    private PositionRepository positionRepository;
    @Resource
    private UserRepository userRepository;

    /**
     * Recreated before each test; other is there to check that results stay within a company.
     */
    private Company acme;
    private Company other;

    private Company company(String name) {
        Company company = new Company();
        company.setName(name);
        return companyService.add(company);
    }

    private Department department(Company company, String name) {
        Department department = new Department();
        department.setName(name);
        department.setCompany(company);
        return departmentService.add(department);
    }

    private Employee employee(Company company, String mobile, String title) {
        User user = new User();
        user.setMobile(mobile);
        Employee employee = new Employee();
        employee.setCompany(company);
        employee.setUser(user);
        employee.setTitle(title);
        return employee;
    }

    /**
     * Collects ids in list order so that order-sensitive matchers can compare them.
     */
    private static List<Long> ids(List<? extends Idable<Long>> objs) {
        return objs.stream().map(Idable::getId).collect(Collectors.toList());
    }

    @Before
    public void companies() {
        acme = company("ACME");
        other = company("Other");
    }

    @Test
    public void departmentsAndTheirEmployees() {
        Department research = department(acme, "研发部");
        Department market = department(acme, "市场部");
        department(other, "研发部");
        // Two acme departments in creation order, without other's 研发部; an unknown organization 0
        // gives an empty list rather than an exception.
        assertThat(ids(departmentService.findDepartmentByOrg(acme.getId())), contains(research.getId(), market.getId()));
        assertThat(departmentService.findDepartmentByOrg(0), empty());

        // Employees 11 and 12 go to research, 13 to market and 14 to department id 0.
        departmentService.relationEmployee(research.getId(), Lists.newArrayList(11L, 12L));
        departmentService.relationEmployee(market.getId(), Lists.newArrayList(13L));
        departmentService.relationEmployee(0, Lists.newArrayList(14L));
        // Research's positions keep the order 11, 12 and carry acme's id as the company id.
        List<Position> positions = departmentService.findEmployeeByDepartment(acme.getId(), research.getId());
        assertThat(positions.stream().map(Position::getEmployeeId).collect(Collectors.toList()), contains(11L, 12L));
        assertEquals(acme.getId(), positions.get(0).getCompanyId());
        // Research paired with the wrong company, or department 0, returns nothing.
        assertThat(departmentService.findEmployeeByDepartment(other.getId(), research.getId()), empty());
        assertThat(departmentService.findEmployeeByDepartment(acme.getId(), 0), empty());
        // Only 11, 12 and 13 are stored: the call with department 0 stored nothing and raised
        // nothing.
        assertEquals(3, positionRepository.count());
        try {
            // A department id that does not exist raises ServiceException with this message.
            departmentService.relationEmployee(99999, Lists.newArrayList(11L));
            fail();
        } catch (ServiceException e) {
            assertEquals("此部门不存在", e.getMessage());
        }
    }

    @Test
    public void positionQueries() {
        // Company 1 has employee 100 in groups 10 and 20 and employee 200 in group 10; company 2
        // repeats the 组长 of group 10 for employee 100, which every query below must exclude.
        Position leader = position(1, 10, 100, "组长");
        Position member = position(1, 20, 100, "组员");
        Position colleague = position(1, 10, 200, "组员");
        position(2, 10, 100, "组长");
        // containsInAnyOrder, because these queries are not checked for order.
        assertThat(ids(positionRepository.findByCompanyAndEmployee(1, 100)), containsInAnyOrder(leader.getId(), member.getId()));
        assertThat(ids(positionRepository.findByCompanyAndEmployeeAndTitle(1, 100, "组长")), contains(leader.getId()));
        assertThat(ids(positionRepository.findByCompanyAndGroupAndEmployee(1, 10, 100)), contains(leader.getId()));
        assertThat(ids(positionRepository.findByCompanyAndGroup(1, 10)), containsInAnyOrder(leader.getId(), colleague.getId()));
    }

    /**
     * Saved straight through the repository, without a service.
     */
    private Position position(long companyId, long groupId, long employeeId, String title) {
        Position position = new Position();
        position.setCompanyId(companyId);
        position.setGroupId(groupId);
        position.setEmployeeId(employeeId);
        position.setTitle(title);
        return positionRepository.save(position);
    }

    @Test
    public void employeesInACompany() {
        Employee engineer = employeeService.add(employee(acme, "13900000001", "工程师"));
        Employee manager = employeeService.add(employee(acme, "13900000002", "经理"));
        Employee outsider = employeeService.add(employee(other, "13900000003", "工程师"));
        // Found by a single id only in its own company; the outsider gives null.
        assertEquals(engineer.getId(), employeeService.findEmployeeInOrg(acme.getId(), engineer.getId()).getId());
        assertNull(employeeService.findEmployeeInOrg(acme.getId(), outsider.getId()));
        // The list form drops ids of other companies, and an empty list gives an empty result.
        assertThat(ids(employeeService.findEmployeeInOrg(acme.getId(), Lists.newArrayList(manager.getId(), outsider.getId()))),
                contains(manager.getId()));
        assertThat(employeeService.findEmployeeInOrg(acme.getId(), Lists.<Long>newArrayList()), empty());
        // Searching by title finds only acme's 工程师, not other's.
        assertThat(ids(employeeService.findEmployeeInOrg(acme.getId(), "工程师")), contains(engineer.getId()));
    }

    @Test
    public void employeeBatches() {
        long users = userRepository.count();
        // Two unsaved employees, each with a new user.
        List<Employee> batch = Lists.newArrayList(employee(acme, "13700000001", "工程师"), employee(acme, "13700000002", "工程师"));
        employeeService.batchAdd(batch);
        // batchAdd saves the users too, giving +2, and sets ids on the passed objects, which later
        // lines read.
        assertEquals(users + 2, userRepository.count());
        // The changes carry only id and title; finding both under 经理 in acme shows that their
        // company was kept.
        employeeService.batchEdit(batch.stream().map(employee -> {
            Employee change = new Employee();
            change.setId(employee.getId());
            change.setTitle("经理");
            return change;
        }).collect(Collectors.toList()));
        // toArray spreads the ids into varargs, so contains expects exactly those ids in that
        // order.
        assertThat(ids(employeeService.findEmployeeInOrg(acme.getId(), "经理")), contains(ids(batch).toArray()));
        employeeService.batchRemove(batch);
        assertThat(employeeService.findEmployeeInOrg(acme.getId(), Lists.newArrayList(ids(batch))), empty());
        try {
            // An empty list and null are both refused with NullPointerException carrying these
            // messages.
            employeeService.batchAdd(Lists.newArrayList());
            fail();
        } catch (NullPointerException e) {
            assertEquals("批量新增时传入对象为空", e.getMessage());
        }
        try {
            employeeService.batchEdit(null);
            fail();
        } catch (NullPointerException e) {
            assertEquals("批量修改时传入对象为空", e.getMessage());
        }
    }

    @Test
    public void userGroupsAndUsers() {
        UserGroup group = new UserGroup();
        group.setName("项目组");
        group.setCompany(acme);
        userGroupService.add(group);
        // A partial change with only id and name; the test checks that the new name is stored.
        UserGroup changedGroup = new UserGroup();
        changedGroup.setId(group.getId());
        changedGroup.setName("攻关组");
        userGroupService.edit(changedGroup);
        assertEquals("攻关组", userGroupService.findByPK(group.getId()).getName());
        Map<String, Object> inAcme = Maps.newHashMap();
        // No search_ prefix, because the map goes straight to the service; the Long value is
        // compared by equality.
        inAcme.put("EQ_company.id", acme.getId());
        // Page 0 of size 10 with no sort.
        assertThat(ids(userGroupService.findPage(inAcme, 0, 10, null).getContent()), contains(group.getId()));
        userGroupService.remove(group.getId());
        assertNull(userGroupService.findByPK(group.getId()));

        User user = new User();
        user.setMobile("13600000001");
        userService.add(user);
        // The same partial edit, for a user.
        User changedUser = new User();
        changedUser.setId(user.getId());
        changedUser.setName("赵六");
        userService.edit(changedUser);
        assertEquals("赵六", userService.findByPK(user.getId()).getName());
        userService.remove(user.getId());
        assertNull(userService.findByPK(user.getId()));
    }
}
