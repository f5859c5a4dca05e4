package live.jialing.organization.repository;

import java.util.List;

import live.jialing.core.data.jpa.CustomJpaRepository;
import live.jialing.organization.domain.Position;

import org.springframework.data.jpa.repository.Query;

/**
 * 用户岗位DAO
 *
 */
public interface PositionRepository extends CustomJpaRepository<Position,Long> {
    /**
     * 根据员工ID和公司ID查询（员工多个岗位）
     *
     * @param companyId
     * @param employeeId
     * @return
     */
    @Query("select p from Position p where p.companyId = ?1 and p.employeeId = ?2")
    List<Position> findByCompanyAndEmployee(long companyId, long employeeId);

    /**
     * 根据员工ID和公司ID和岗位查询
     *
     * @param companyId
     * @param employeeId
     * @param title
     * @return
     */
    @Query("select p from Position p where p.companyId = ?1 and p.employeeId = ?2 and p.title = ?3 ")
    List<Position> findByCompanyAndEmployeeAndTitle(long companyId, long employeeId, String title);
    /**
     * 根据员工ID和公司ID和群查询（员工在群中的多个岗位）
     * @param companyId
     * @param groupId
     * @param employeeId
     * @return
     */
    @Query("select p from Position p where p.companyId = ?1 and p.groupId = ?2 and p.employeeId = ?3")
    List<Position> findByCompanyAndGroupAndEmployee(long companyId, long groupId, long employeeId);

    /**
     * 查询群成员
     *
     * @param companyId
     * @param groupId
     * @return
     */
    @Query("select p from Position p where p.companyId = ?1 and p.groupId = ?2")
    List<Position> findByCompanyAndGroup(long companyId, long groupId);
}
