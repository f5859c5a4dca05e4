/*
 * Unchecked business-rule error carrying only a message, which the tests compare word for word.
 */
package live.jialing.core.exception;

/**
 * 业务异常
 */
public class ServiceException extends RuntimeException {
    public ServiceException(String message) {
        super(message);
    }
}
