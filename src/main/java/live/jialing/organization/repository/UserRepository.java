package live.jialing.organization.repository;

import live.jialing.core.data.jpa.CustomJpaRepository;
import live.jialing.organization.domain.User;

/**
 * 用户DAO
 *
 */
public interface UserRepository extends CustomJpaRepository<User, Long> {

}
