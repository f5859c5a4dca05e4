package live.jialing.organization.repository;

import live.jialing.core.data.jpa.CustomJpaRepository;
import live.jialing.organization.domain.Party;

/**
 * 参与者DAO
 *
 */
public interface PartyRepository extends CustomJpaRepository<Party, Long> {

}
