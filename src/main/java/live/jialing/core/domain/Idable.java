/*
 * Primary-key access that SimpleBaseRestController uses to put the path id onto a bound entity
 * before editing.
 */
package live.jialing.core.domain;

/**
 * 有主键的实体
 */
public interface Idable<ID> {
    ID getId();

    void setId(ID id);
}
