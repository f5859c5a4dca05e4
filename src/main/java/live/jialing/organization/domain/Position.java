/*
 * Entity stored in base_position that ties one employee to one company under a title, and
 * optionally to a group; PositionRepository queries it by these ids. The links are kept as plain
 * Long id columns, not entity references, so nothing is fetched lazily. Lombok supplies setters
 * and toString, while getters are written out.
 */
package live.jialing.organization.domain;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import live.jialing.core.beanvalidator.First;
import live.jialing.core.beanvalidator.Second;
import live.jialing.core.domain.Idable;
import lombok.Setter;
import lombok.ToString;

/**
 * 人岗关系实体
 *
 */
@Entity
@Table(name = "base_position")
@JsonIdentityInfo(generator = ObjectIdGenerators.PropertyGenerator.class,
        property = "id", scope = Position.class)
@Setter
@ToString
public class Position implements Idable<Long> {
    /**
     * The database identity column assigns the id on insert, so it is required only under the
     * Second group, which the controllers use for updates, and not under First.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @NotNull(message="PK不能为空",groups = {Second.class})
    private Long               id;
    @NotNull(message="职务不能为空",groups = {First.class,Second.class})
    private String title;
    /**
     * Employee and company ids are required in both groups and cannot change after insert.
     */
    @NotNull(message="员工不能为空",groups = {First.class,Second.class})
    @Column(name = "employee_id", updatable = false, nullable = false)
    private Long               employeeId;
    @Column(name = "company_id", updatable = false, nullable = false)
    @NotNull(message="公司不能为空",groups = {First.class,Second.class})
    private Long               companyId;
    /**
     * group_id may stay null for a position outside any group, and like the other ids it is fixed
     * once inserted.
     */
    @Column(name = "group_id", updatable = false)
    private Long               groupId;
    @Override
    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Long getEmployeeId() {
        return employeeId;
    }
    public Long getCompanyId() {
        return companyId;
    }


    public Long getGroupId() {
        return groupId;
    }

}
