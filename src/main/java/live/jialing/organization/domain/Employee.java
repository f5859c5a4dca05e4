/*
 * JPA entity in base_employee that links a company and a user under a title. Neither link can
 * change after insert, and inside one JSON document a repeated employee is written as its id only.
 */
package live.jialing.organization.domain;

import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;

import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import live.jialing.core.beanvalidator.Second;
import live.jialing.core.domain.Idable;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * 员工实体：用户在公司中的身份
 */
@Entity
@Table(name = "base_employee")
@JsonIdentityInfo(generator = ObjectIdGenerators.PropertyGenerator.class, property = "id", scope = Employee.class)
@Getter
@Setter
@ToString
public class Employee implements Idable<Long> {
    /**
     * The database assigns the id on insert, so it may be null on create; the Second group
     * requires it on update.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @NotNull(message = "PK不能为空", groups = {Second.class})
    private Long id;
    /**
     * Fetched lazily; updatable=false keeps an edit from moving the employee to another company.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "company_id", updatable = false)
    private Company company;
    /**
     * Fetched together with the employee; updatable=false means an edit never relinks the user.
     */
    @ManyToOne
    @JoinColumn(name = "user_id", updatable = false)
    private User user;
    private String title;
}
