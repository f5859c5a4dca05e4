package live.jialing.organization.repository;

import live.jialing.core.data.jpa.CustomJpaRepository;
import live.jialing.organization.domain.UserGroup;

/**
 * Repository for UserGroup with only the inherited CustomJpaRepository operations.
 */
public interface UserGroupRepository extends CustomJpaRepository<UserGroup,Long> {
}
