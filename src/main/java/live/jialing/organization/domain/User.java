/*
 * JPA entity for a person in base_user; name and mobile carry no constraints here, and a repeated
 * user in one JSON document is written as its id.
 */
package live.jialing.organization.domain;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import live.jialing.core.beanvalidator.Second;
import live.jialing.core.domain.Idable;
import live.jialing.organization.dict.UserStatusEnum;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 用户实体
 */
@Entity
@Table(name = "base_user")
@JsonIdentityInfo(generator = ObjectIdGenerators.PropertyGenerator.class, property = "id", scope = User.class)
@Getter
@Setter
@ToString
public class User implements Idable<Long> {
    /**
     * Assigned by the database on insert; required only by the Second group.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @NotNull(message = "PK不能为空", groups = {Second.class})
    private Long id;
    private String name;
    private String mobile;
    /**
     * Kept as the constant's name, so renaming a constant affects stored rows.
     */
    @Enumerated(EnumType.STRING)
    private UserStatusEnum status;
}
