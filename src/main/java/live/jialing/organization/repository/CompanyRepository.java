package live.jialing.organization.repository;

import live.jialing.core.data.jpa.CustomJpaRepository;
import live.jialing.organization.domain.Company;

/**
 * 公司DAO
 *
 */
public interface CompanyRepository extends CustomJpaRepository<Company, Long> {

}
