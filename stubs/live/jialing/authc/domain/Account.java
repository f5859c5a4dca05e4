package live.jialing.authc.domain;

import lombok.Getter;
import lombok.Setter;

/**
 * 替身：认证模块（authc）的账号，不属于本模块，只有员工服务用到的用户名和密码。
 */
@Getter
@Setter
public class Account {
    private String username;
    private String password;
}
