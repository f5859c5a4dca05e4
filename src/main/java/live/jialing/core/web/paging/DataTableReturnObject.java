/*
 * JSON reply in the legacy DataTables server-side format; Jackson writes the private fields under
 * their own names because there are no getters. Lombok's constructor takes them in declaration
 * order, which PageUtil relies on.
 */
package live.jialing.core.web.paging;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import lombok.AllArgsConstructor;

/**
 * DataTables分页返回结果
 */
@AllArgsConstructor
@JsonAutoDetect(fieldVisibility = Visibility.ANY)
public class DataTableReturnObject {
    private long iTotalRecords;
    private long iTotalDisplayRecords;
    private String sEcho;
    private List<?> aaData;
}
