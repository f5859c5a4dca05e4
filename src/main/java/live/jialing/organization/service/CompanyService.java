/*
 * Spring service for Company entities that hands the inherited BaseDomainService operations the
 * CompanyRepository injected by @Resource, and supplies the hook that turns a search parameter map
 * into a JPA Specification.
 */
package live.jialing.organization.service;

import java.util.Map;

import javax.annotation.Resource;

import live.jialing.core.data.LinkType;
import live.jialing.core.service.BaseDomainService;
import live.jialing.core.service.GeneralService;
import live.jialing.data.util.SpecificationUtil;
import live.jialing.organization.domain.Company;
import live.jialing.organization.repository.CompanyRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class CompanyService extends BaseDomainService<Company, Long> implements GeneralService<Company, Long> {

	private static final Logger log = LoggerFactory.getLogger(CompanyService.class);

	@Resource
	private CompanyRepository companyRepository;

	@Override
	public CompanyRepository getRepository() {
		return this.companyRepository;
	}

	/**
	 * Delegates to SpecificationUtil with Company.class as the entity type, whatever class is
	 * passed in, together with the caller's parameter map and LinkType.
	 */
	public Specification<Company> buildSpecification(Class<Company> classz, Map<String, Object> searchParams,
			LinkType type) {
		return SpecificationUtil.buildSpecification(Company.class, searchParams, type);
	}
}
