/*
 * Turns a map of operator_path keys into a JPA Specification whose predicates are rebuilt each
 * time the repository runs the query.
 */
package live.jialing.data.util;

import java.util.List;
import java.util.Map;

import javax.persistence.criteria.Path;
import javax.persistence.criteria.Predicate;

import com.google.common.collect.Lists;
import live.jialing.core.data.LinkType;

import org.apache.commons.lang3.StringUtils;
import org.springframework.core.convert.support.DefaultConversionService;
import org.springframework.data.jpa.domain.Specification;

/**
 * 由查询参数构造查询条件，参数名为 操作符_属性路径，如 EQ_company.id、LIKE_name
 */
public class SpecificationUtil {

    public static <T> Specification<T> buildSpecification(Class<T> classz, Map<String, Object> searchParams, LinkType type) {
        return (root, query, builder) -> {
            List<Predicate> predicates = Lists.newArrayList();
            // Null or blank values are skipped, so " " as a name filters nothing.
            searchParams.forEach((key, value) -> {
                if (value == null || StringUtils.isBlank(value.toString())) {
                    return;
                }
                // Only the first underscore splits the key, so the path may contain further
                // underscores; a key without one leaves names one long, and names[1] throws.
                String[] names = StringUtils.split(key, "_", 2);
                Path<?> path = root;
                for (String name : StringUtils.split(names[1], '.')) {
                    path = path.get(name);
                }
                // Any operator other than LIKE means equality. LIKE matches a substring, while
                // equality first converts the value to the attribute's type, e.g. "NEW" to the
                // status enum or "12" to Long.
                predicates.add("LIKE".equals(names[0]) ? builder.like(path.as(String.class), "%" + value + "%")
                        : builder.equal(path, DefaultConversionService.getSharedInstance().convert(value, path.getJavaType())));
            });
            // Spring Data treats a null predicate as no where clause, so an empty map matches all
            // rows.
            if (predicates.isEmpty()) {
                return null;
            }
            Predicate[] array = predicates.toArray(new Predicate[0]);
            return type == LinkType.OR ? builder.or(array) : builder.and(array);
        };
    }
}
