/*
 * Serves a company's departments under /companys/{companyId}/departments, scoping every read and
 * write to the company in the path. Listing and single lookup filter with EQ_ search keys. Create
 * and update replace the body's id and company with path values before calling DepartmentService.
 * Update and delete first look the department up through findByPK and throw ServiceException when
 * it is not in that company.
 */
package live.jialing.organization.rest;

import com.google.common.collect.ImmutableMap;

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
import live.jialing.organization.domain.Department;
import live.jialing.organization.service.DepartmentService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.data.domain.Page;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/companys/{companyId}/departments")
public class DepartmentRestController extends GeneralRestController {

    private static final Logger log = LoggerFactory.getLogger(DepartmentRestController.class);

    @Resource
    private DepartmentService departmentService;

    @RequestMapping(method = RequestMethod.GET,
            produces = "application/json;charset=UTF-8")
    public DataTableReturnObject findPage(HttpServletRequest request,
                                          PageUtil pageUtil, @PathVariable("companyId") Long companyId) {
        Map<String, Object> searchParams = getSearchParams(request);
        // Added after the request params are read, so a company filter sent by the client is
        // overwritten by the path value; pageUtil supplies page number and size.
        searchParams.put("EQ_company.id", companyId);
        Page<Department> objs = departmentService.findPage(searchParams,
                pageUtil.getPageNumber(), pageUtil.getiDisplayLength(), null);
        return pageUtil.returnObject(objs);
    }

    @RequestMapping(method = RequestMethod.POST,
            produces = "application/json;charset=UTF-8")
    public void create(HttpServletRequest request, @Validated({ First.class }) Department department, @PathVariable("companyId") Long companyId) {
        // Any id bound from the request body is discarded before add.
        department.setId(null);
        // A bare Company holding only the path id is attached, so the body's company is ignored
        // and company_id comes from the URL.
        department.setCompany(new Company());
        department.getCompany().setId(companyId);
        departmentService.add(department);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.PUT,
            produces = "application/json;charset=UTF-8")
    public void update(HttpServletRequest request, @PathVariable("companyId") Long companyId, @PathVariable("id") Long id,
                       @Validated({ Second.class }) Department department) {
        // The path id overrides the body's id. The check uses both ids, so for PUT
        // /companys/1/departments/7 where department 7 belongs to company 2, the lookup returns
        // null and the request fails.
        department.setId(id);
        if (findByPK(request, companyId, id) == null) {
            throw new ServiceException("此部门不存在");
        }
        // Set from the path so the entity passed to edit carries its company even when the body
        // omitted it.
        department.setCompany(new Company());
        department.getCompany().setId(companyId);
        departmentService.edit(department);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.DELETE,
            produces = "application/json;charset=UTF-8")
    public void delete(HttpServletRequest request, @PathVariable("companyId") Long companyId,@PathVariable("id") Long id) {
        // The same company-scoped check as update, so a department of another company is reported
        // as missing instead of being removed.
        if (findByPK(request, companyId, id) == null) {
            throw new ServiceException("此部门不存在");
        }
        departmentService.remove(id);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.GET,
            produces = "application/json;charset=UTF-8")
    public Department findByPK(HttpServletRequest request, @PathVariable("companyId") Long companyId,@PathVariable("id") Long id) {
        // Both EQ_ keys must match, so an id that exists under another company yields null, which
        // update and delete treat as not found. This method also serves GET /{id}.
        return departmentService.findOne(ImmutableMap.<String, Object>of("EQ_company.id", companyId, "EQ_id", id));
    }
}
