package live.jialing.organization.repository;

import live.jialing.core.data.jpa.CustomJpaRepository;
import live.jialing.organization.domain.Department;

/**
 * 部门DAO
 *
 */
public interface DepartmentRepository extends CustomJpaRepository<Department,Long> {
}
