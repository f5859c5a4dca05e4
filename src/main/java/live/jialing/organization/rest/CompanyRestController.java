/*
 * REST controller mounted at /companys whose request handling comes from SimpleBaseRestController.
 * This class only supplies, through getService, the CompanyService that Spring injects by
 * @Resource.
 */
package live.jialing.organization.rest;

import javax.annotation.Resource;

import live.jialing.core.web.controller.SimpleBaseRestController;
import live.jialing.organization.domain.Company;
import live.jialing.organization.service.CompanyService;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/companys")
public class CompanyRestController extends SimpleBaseRestController<Company,Long> {

    private static final Logger     log             = LoggerFactory.getLogger(CompanyRestController.class);

    @Resource
    private CompanyService companyService;

    /**
     * The override narrows the return type to CompanyService and hands back the injected bean.
     */
    @Override
    public CompanyService getService(){
        return companyService;
    }
}
