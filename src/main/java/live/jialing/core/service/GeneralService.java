/*
 * The five operations SimpleBaseRestController calls; findPage receives search keys with the
 * search_ prefix already removed, and a null sort.
 */
package live.jialing.core.service;

import java.util.Map;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Sort;

/**
 * 服务接口
 */
public interface GeneralService<T, ID> {
    T add(T obj);

    T edit(T obj);

    void remove(ID pk);

    T findByPK(ID pk);

    Page<T> findPage(Map<String, Object> searchParams, int pageNumber, int pageSize, Sort sort);
}
