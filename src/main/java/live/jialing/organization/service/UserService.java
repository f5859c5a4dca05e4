/*
 * Spring service for User entities, which EmployeeService calls to save an employee's User. It
 * supplies UserRepository to the inherited BaseDomainService operations.
 */
package live.jialing.organization.service;

import java.util.Map;

import javax.annotation.Resource;

import live.jialing.core.data.LinkType;
import live.jialing.core.service.BaseDomainService;
import live.jialing.core.service.GeneralService;
import live.jialing.data.util.SpecificationUtil;
import live.jialing.organization.domain.User;
import live.jialing.organization.repository.UserRepository;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.jpa.domain.Specification;
import org.springframework.stereotype.Service;

@Service
public class UserService extends BaseDomainService<User, Long> implements GeneralService<User, Long> {
	private static final Logger log = LoggerFactory.getLogger(UserService.class);

	@Resource
	private UserRepository userRepository;

	@Override
	public UserRepository getRepository() {
		return this.userRepository;
	}

	/**
	 * Builds the search Specification through SpecificationUtil, with User.class as the entity
	 * type and the caller's map and LinkType.
	 */
	public Specification<User> buildSpecification(Class<User> classz, Map<String, Object> searchParams,
			LinkType type) {
		return SpecificationUtil.buildSpecification(User.class, searchParams, type);
	}
}
