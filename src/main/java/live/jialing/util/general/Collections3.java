/*
 * Collection helper that works on any Iterable, needing only its iterator, not size().
 */
package live.jialing.util.general;

/**
 * 集合工具
 */
public class Collections3 {
    /**
     * 为null或没有元素时为空
     */
    public static boolean isEmpty(Iterable<?> objs) {
        return objs == null || !objs.iterator().hasNext();
    }
}
