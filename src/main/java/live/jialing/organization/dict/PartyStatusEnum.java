package live.jialing.organization.dict;

/**
 * 参与者状态
 */
public enum PartyStatusEnum {
    /**
     * 新建
     */
    NEW,
    /**
     * 正常
     */
    NORMAL,
    /*
     * 异常
     */
    ABNORMAL
}
