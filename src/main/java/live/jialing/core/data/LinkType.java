/*
 * How SpecificationUtil joins its predicates; any value other than OR, null included, gives AND.
 */
package live.jialing.core.data;

/**
 * 查询条件之间的连接方式
 */
public enum LinkType {
    AND, OR
}
