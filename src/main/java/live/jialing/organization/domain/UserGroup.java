/*
 * UserGroup is a Party subtype stored under the discriminator value "user_group", so it is told
 * apart from other Party kinds by that value; each group belongs to exactly one company.
 */
package live.jialing.organization.domain;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import javax.persistence.DiscriminatorValue;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.validation.constraints.NotNull;

import live.jialing.core.beanvalidator.First;
import live.jialing.core.beanvalidator.Second;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Entity
@DiscriminatorValue("user_group")
@JsonIdentityInfo(generator= ObjectIdGenerators.PropertyGenerator.class, property="id",scope = UserGroup.class)
@ToString
@Setter
public class UserGroup extends Party {
    /**
     * Loaded lazily, required under both validation groups, and updatable=false keeps company_id
     * at its inserted value, so an edit cannot move a group to another company.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "company_id",updatable = false)
    @NotNull(message = "公司不能为空",groups = {First.class,Second.class})
    @Getter
    private Company company;

}
