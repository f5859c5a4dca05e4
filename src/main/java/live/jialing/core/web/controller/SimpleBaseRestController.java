/*
 * Generic REST endpoints over a GeneralService, mapped under whatever path the subclass declares.
 * Entities are bound from request parameters, not from a JSON body, and validated with the First
 * group on create and the Second group on update.
 */
package live.jialing.core.web.controller;

import javax.servlet.http.HttpServletRequest;

import live.jialing.core.beanvalidator.First;
import live.jialing.core.beanvalidator.Second;
import live.jialing.core.domain.Idable;
import live.jialing.core.service.GeneralService;
import live.jialing.core.web.paging.DataTableReturnObject;
import live.jialing.core.web.paging.PageUtil;

import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;

/**
 * 增删改查REST控制器基类
 */
public abstract class SimpleBaseRestController<T extends Idable<ID>, ID> extends GeneralRestController {

    public abstract GeneralService<T, ID> getService();

    /**
     * PageUtil is bound from iDisplayStart, iDisplayLength and sEcho; the null sort leaves rows
     * unordered.
     */
    @RequestMapping(method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public DataTableReturnObject findPage(HttpServletRequest request, PageUtil pageUtil) {
        return pageUtil.returnObject(getService().findPage(getSearchParams(request),
                pageUtil.getPageNumber(), pageUtil.getiDisplayLength(), null));
    }

    /**
     * Binding fills nested properties such as company.id or user.mobile from the parameter names.
     */
    @RequestMapping(method = RequestMethod.POST, produces = "application/json;charset=UTF-8")
    public void create(@Validated({ First.class }) T domain) {
        getService().add(domain);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.PUT, produces = "application/json;charset=UTF-8")
    public void update(@PathVariable("id") ID id, @Validated({ Second.class }) T domain) {
        domain.setId(id);
        getService().edit(domain);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.DELETE, produces = "application/json;charset=UTF-8")
    public void delete(@PathVariable("id") ID id) {
        getService().remove(id);
    }

    @RequestMapping(value = "/{id}", method = RequestMethod.GET, produces = "application/json;charset=UTF-8")
    public T findByPK(@PathVariable("id") ID id) {
        return getService().findByPK(id);
    }
}
