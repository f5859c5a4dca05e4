/*
 * Generic CRUD and search service in which every method delegates to the repository the subclass
 * supplies. The search methods pass the raw parameter map through the private buildSpecification,
 * which finds the entity class from the subclass's type arguments and always joins the conditions
 * with AND.
 */
package live.jialing.core.service;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import live.jialing.core.data.LinkType;
import live.jialing.core.data.jpa.CustomJpaRepository;

import org.springframework.core.GenericTypeResolver;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.PageRequest;
import org.springframework.data.domain.Sort;
import org.springframework.data.jpa.domain.Specification;

/**
 * 实体服务基类
 */
public abstract class BaseDomainService<T, ID extends Serializable> {

    public abstract CustomJpaRepository<T, ID> getRepository();

    public abstract Specification<T> buildSpecification(Class<T> classz, Map<String, Object> searchParams, LinkType type);

    /**
     * T comes from the concrete subclass's declaration, e.g. extends BaseDomainService<Company,
     * Long> gives Company, so a subclass must bind T to a real class for the [0] lookup to work.
     */
    @SuppressWarnings("unchecked")
    private Specification<T> buildSpecification(Map<String, Object> searchParams) {
        Class<T> classz = (Class<T>) GenericTypeResolver.resolveTypeArguments(getClass(), BaseDomainService.class)[0];
        return buildSpecification(classz, searchParams, LinkType.AND);
    }

    /**
     * add and edit both call save, which inserts when the id is null and merges otherwise, so the
     * two differ only in name.
     */
    public T add(T obj) {
        return getRepository().save(obj);
    }

    public T edit(T obj) {
        return getRepository().save(obj);
    }

    public void remove(ID pk) {
        getRepository().delete(pk);
    }

    public void batchRemove(Iterable<T> objs) {
        getRepository().delete(objs);
    }

    public T findByPK(ID pk) {
        return getRepository().findOne(pk);
    }

    public T findOne(Map<String, Object> searchParams) {
        return getRepository().findOne(buildSpecification(searchParams));
    }

    public List<T> findAll(Map<String, Object> searchParams, Sort sort) {
        return getRepository().findAll(buildSpecification(searchParams), sort);
    }

    public Page<T> findPage(Map<String, Object> searchParams, int pageNumber, int pageSize, Sort sort) {
        return getRepository().findAll(buildSpecification(searchParams), new PageRequest(pageNumber, pageSize, sort));
    }
}
