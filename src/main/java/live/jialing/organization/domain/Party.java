/*
 * Abstract root of a single-table hierarchy: each subclass's rows go to base_party with its
 * @DiscriminatorValue in the type column, e.g. "company" for Company.
 */
package live.jialing.organization.domain;

import javax.persistence.DiscriminatorColumn;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Inheritance;
import javax.persistence.InheritanceType;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import live.jialing.core.beanvalidator.First;
import live.jialing.core.beanvalidator.Second;
import live.jialing.core.domain.Idable;
import live.jialing.organization.dict.PartyStatusEnum;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 参与者实体：公司、部门、用户组共用一张表
 */
@Entity
@Table(name = "base_party")
@Inheritance(strategy = InheritanceType.SINGLE_TABLE)
@DiscriminatorColumn(name = "type")
@Getter
@Setter
@ToString
public abstract class Party implements Idable<Long> {
    /**
     * Null is allowed on create so the database can assign the id; the Second (update) group
     * requires it.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @NotNull(message = "PK不能为空", groups = {Second.class})
    private Long id;
    /**
     * Required in both groups, so on create as well as on update.
     */
    @NotNull(message = "名称不能为空", groups = {First.class, Second.class})
    private String name;
    /**
     * Stored as the constant's name, e.g. "NEW", so renaming a constant stops old rows from
     * loading, while reordering the constants is harmless.
     */
    @Enumerated(EnumType.STRING)
    private PartyStatusEnum status;
}
