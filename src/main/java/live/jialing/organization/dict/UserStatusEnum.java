package live.jialing.organization.dict;

/**
 * User状态
 *
 */
public enum  UserStatusEnum {
    /**
     * 新建
     */
    NEW,
    /**
     * 正常
     */
    NORMAL,
    /**
     * 异常
     */
    ABNORMAL
}
