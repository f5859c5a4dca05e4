/*
 * Spring Data repository for Employee that adds one JPQL lookup limited to a single company.
 */
package live.jialing.organization.repository;

import java.util.List;

import live.jialing.core.data.jpa.CustomJpaRepository;
import live.jialing.organization.domain.Employee;

import org.springframework.data.jpa.repository.Query;

/**
 * 员工DAO
 *
 */
public interface EmployeeRepository extends CustomJpaRepository<Employee, Long> {
    /**
     * Only ids in the list whose company matches are returned; ids that belong elsewhere or do not
     * exist are simply left out.
     */
    @Query("select e from  Employee e where e.company.id = ?1 and e.id in (?2)")
    List<Employee> findEmployeeInOrg(long companyId,List<Long> employeeIds);

}
