/*
 * Serves a company's employees under /companys/{companyId}/employees, tying every request to the
 * company in the path. Listing adds the company as an EQ_company.id filter. Create and update
 * replace the body's id and company with path values before calling EmployeeService. Update and
 * delete first confirm through findByPK that the employee is in that company and throw
 * ServiceException otherwise.
 */
package live.jialing.organization.rest;

import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;

import live.jialing.core.beanvalidator.First;
import live.jialing.core.beanvalidator.Second;
import live.jialing.core.exception.ServiceException;
import live.jialing.core.web.controller.GeneralRestController;
import live.jialing.core.web.paging.DataTableReturnObject;
import live.jialing.core.web.paging.PageUtil;
import live.jialing.organization.domain.Company;
import live.jialing.organization.domain.Employee;
import live.jialing.organization.service.EmployeeService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/companys/{companyId}/employees")
public class EmployeeRestController extends GeneralRestController {

    private static final Logger log = LoggerFactory.getLogger(EmployeeRestController.class);

    @Resource
    private EmployeeService employeeService;

    @RequestMapping(method = RequestMethod.GET,
            produces = "application/json;charset=UTF-8")
    public DataTableReturnObject findPage(HttpServletRequest request,
                                          PageUtil pageUtil, @PathVariable("companyId") Long companyId) {
        Map<String, Object> searchParams = getSearchParams(request);
        // Put after the request params, so a client-sent company filter is replaced by the path
        // value; pageUtil gives page number and size.
        searchParams.put("EQ_company.id", companyId);
        Page<Employee> objs = employeeService.findPage(searchParams,
                pageUtil.getPageNumber(), pageUtil.getiDisplayLength(), null);
        return pageUtil.returnObject(objs);
    }

    @RequestMapping(method = RequestMethod.POST,
            produces = "application/json;charset=UTF-8")
    public void create(HttpServletRequest request, @Validated({ First.class }) Employee domain, @PathVariable("companyId") Long companyId) {
        // Any id bound from the request body is dropped before add.
        domain.setId(null);
        // Only the path id is set on a fresh Company, so the body's company never reaches the
        // service.
        domain.setCompany(new Company());
        domain.getCompany().setId(companyId);
        employeeService.add(domain);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.PUT,
            produces = "application/json;charset=UTF-8")
    public void update(HttpServletRequest request, @PathVariable("companyId") Long companyId, @PathVariable("id") Long id,
                       @Validated({ Second.class }) Employee domain) {
        // The path id wins over the body's id. The existence check uses the company too, so an
        // employee id from another company fails here instead of being edited.
        domain.setId(id);
        if (findByPK(request, companyId, id) == null) {
            throw new ServiceException("此员工不存在");
        }
        // Set again from the path so the entity given to edit always carries the URL's company.
        domain.setCompany(new Company());
        domain.getCompany().setId(companyId);
        employeeService.edit(domain);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.DELETE,
            produces = "application/json;charset=UTF-8")
    public void delete(HttpServletRequest request, @PathVariable("companyId") Long companyId,@PathVariable("id") Long id) {
        // The company-scoped check runs before remove, so only an employee found in the path's
        // company is deleted.
        if (findByPK(request, companyId, id) == null) {
            throw new ServiceException("此员工不存在");
        }
        employeeService.remove(id);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.GET,
            produces = "application/json;charset=UTF-8")
    public Employee findByPK(HttpServletRequest request, @PathVariable("companyId") Long companyId,@PathVariable("id") Long id) {
        // Lookup goes through EmployeeService.findEmployeeInOrg with both the company id and the
        // employee id. Update and delete treat a null result as "not in this company".
        return employeeService.findEmployeeInOrg(companyId, id);
    }
}
