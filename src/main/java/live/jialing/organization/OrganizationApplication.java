/*
 * Boot entry point for the organization service; the scan covers all of live.jialing, so
 * components in the core and authc packages are loaded too.
 */
package live.jialing.organization;

import com.fasterxml.jackson.databind.Module;
import com.fasterxml.jackson.datatype.hibernate5.Hibernate5Module;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

/**
 * 组织机构服务启动类
 */
@SpringBootApplication(scanBasePackages = "live.jialing")
public class OrganizationApplication {

    public static void main(String[] args) {
        SpringApplication.run(OrganizationApplication.class, args);
    }

    /**
     * 未加载的懒加载关联输出为其主键
     */
    @Bean
    public Module hibernate5Module() {
        // Spring Boot adds every Jackson Module bean to its ObjectMapper; an unloaded lazy
        // association such as Employee.company is then written as an object holding only its id.
        return new Hibernate5Module().enable(Hibernate5Module.Feature.SERIALIZE_IDENTIFIER_FOR_LAZY_NOT_LOADED_OBJECTS);
    }
}
