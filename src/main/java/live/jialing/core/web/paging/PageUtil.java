/*
 * DataTables paging parameters bound from the request and turned into a zero-based page number and
 * a reply.
 */
package live.jialing.core.web.paging;

import org.springframework.data.domain.Page;

/**
 * DataTables分页参数
 */
public class PageUtil {
    private int iDisplayStart;
    private int iDisplayLength = 10;
    private String sEcho;

    public void setiDisplayStart(int iDisplayStart) {
        this.iDisplayStart = iDisplayStart;
    }

    public void setiDisplayLength(int iDisplayLength) {
        this.iDisplayLength = iDisplayLength;
    }

    public int getiDisplayLength() {
        return iDisplayLength;
    }

    public void setsEcho(String sEcho) {
        this.sEcho = sEcho;
    }

    /**
     * Rounds down: start 2 with length 2 gives page 1, which holds rows 3 and 4, and start 3 also
     * gives page 1; a length of 0 throws ArithmeticException.
     */
    public int getPageNumber() {
        return iDisplayStart / iDisplayLength;
    }

    /**
     * Both totals get the filtered count; sEcho goes back unchanged.
     */
    public DataTableReturnObject returnObject(Page<?> page) {
        return new DataTableReturnObject(page.getTotalElements(), page.getTotalElements(), sEcho, page.getContent());
    }
}
