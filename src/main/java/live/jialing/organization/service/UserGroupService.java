/*
 * Spring service for UserGroup entities that wires the injected UserGroupRepository into the
 * inherited BaseDomainService operations and builds search Specifications through
 * SpecificationUtil.
 */
package live.jialing.organization.service;

import java.util.Map;

import javax.annotation.Resource;

import live.jialing.core.data.LinkType;
import live.jialing.core.service.BaseDomainService;
import live.jialing.core.service.GeneralService;
import live.jialing.data.util.SpecificationUtil;
import live.jialing.organization.domain.UserGroup;
import live.jialing.organization.repository.UserGroupRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class UserGroupService extends BaseDomainService<UserGroup, Long> implements GeneralService<UserGroup, Long> {

	private static final Logger log = LoggerFactory.getLogger(UserGroupService.class);
	@Resource
	private UserGroupRepository userGroupRepository;

	@Override
	public UserGroupRepository getRepository() {
		return this.userGroupRepository;
	}

	/**
	 * Passes UserGroup.class as the entity type along with the caller's map and LinkType, so the
	 * query targets UserGroup whatever class is handed in.
	 */
	public Specification<UserGroup> buildSpecification(Class<UserGroup> classz, Map<String, Object> searchParams,
			LinkType type) {
		return SpecificationUtil.buildSpecification(UserGroup.class, searchParams, type);
	}
}
