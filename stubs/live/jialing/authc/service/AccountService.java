package live.jialing.authc.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import live.jialing.authc.domain.Account;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * 替身：认证模块（authc）的账号服务，登录服务不在本模块重建；账号只存在内存中，新增时记日志。
 */
@Service
public class AccountService {
    private static final Logger log = LoggerFactory.getLogger(AccountService.class);

    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    public void add(Account account) {
        accounts.put(account.getUsername(), account);
        log.info("新增账号：{}", account.getUsername());
    }
}
