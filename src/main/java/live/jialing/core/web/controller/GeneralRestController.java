/*
 * Base for REST controllers that hands them the request's search parameters as a map ready for
 * SpecificationUtil.
 */
package live.jialing.core.web.controller;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.web.util.WebUtils;

/**
 * REST控制器基类
 */
public abstract class GeneralRestController {
    /**
     * 取以search_开头的请求参数，去掉前缀，如 search_LIKE_name
     */
    protected Map<String, Object> getSearchParams(HttpServletRequest request) {
        // Parameters sent several times arrive as String[]; none at all gives an empty map.
        return WebUtils.getParametersStartingWith(request, "search_");
    }
}
