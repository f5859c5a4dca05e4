/*
 * Drives the REST endpoints through MockMvc against the full Spring Boot context. The class is not
 * transactional, so rows survive from test to test; each test therefore takes counts at its start
 * and reads new ids with lastId right after each POST. Failures that no controller turns into a
 * response surface as exceptions, which refused unwraps to compare the service's message.
 */
package live.jialing.organization.rest;

import static org.hamcrest.Matchers.contains;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.delete;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import javax.annotation.Resource;

import live.jialing.core.data.jpa.CustomJpaRepository;
import live.jialing.core.domain.Idable;
import live.jialing.organization.domain.Company;
import live.jialing.organization.repository.CompanyRepository;
import live.jialing.organization.repository.DepartmentRepository;
import live.jialing.organization.repository.EmployeeRepository;
import live.jialing.organization.repository.UserRepository;
import live.jialing.organization.service.CompanyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.data.domain.Sort;
import org.springframework.test.context.junit4.SpringRunner;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.RequestBuilder;
import org.springframework.web.util.NestedServletException;

@RunWith(SpringRunner.class)
@SpringBootTest
@AutoConfigureMockMvc
public class OrganizationRestTest {
    @Resource
    private MockMvc mvc;
    @Resource
    private CompanyService companyService;
    @Resource
    private CompanyRepository companyRepository;
    @Resource
    private DepartmentRepository departmentRepository;
    @Resource
    private EmployeeRepository employeeRepository;
    @Resource
    private UserRepository userRepository;

    /**
     * Sorts all rows by id descending and takes the first, so it relies on ids growing on insert;
     * on an empty table it throws IndexOutOfBoundsException.
     */
    private long lastId(CustomJpaRepository<? extends Idable<Long>, Long> repository) {
        return repository.findAll(new Sort(Sort.Direction.DESC, "id")).get(0).getId();
    }

    /**
     * Creates the company through the service rather than over HTTP and returns its generated id.
     */
    private long company(String name) {
        Company company = new Company();
        company.setName(name);
        return companyService.add(company).getId();
    }

    /**
     * MockMvc rethrows an unhandled controller exception wrapped in NestedServletException; fail()
     * throws AssertionError, which this catch does not take, so a request that succeeds fails the
     * test.
     */
    private void refused(RequestBuilder request, String message) throws Exception {
        try {
            mvc.perform(request);
            fail();
        } catch (NestedServletException e) {
            assertEquals(message, e.getCause().getMessage());
        }
    }

    @Test
    public void companies() throws Exception {
        // A baseline count, because rows from earlier tests stay in the table.
        long before = companyRepository.count();
        mvc.perform(post("/companys").param("name", "ACME")).andExpect(status().isOk());
        long acme = lastId(companyRepository);
        mvc.perform(post("/companys").param("name", "Beta")).andExpect(status().isOk());
        long beta = lastId(companyRepository);
        // JsonPath reads small JSON numbers as Integer, hence the int cast.
        mvc.perform(get("/companys")).andExpect(jsonPath("$.iTotalRecords").value((int) before + 2));
        mvc.perform(get("/companys/" + acme)).andExpect(jsonPath("$.name").value("ACME"));
        mvc.perform(put("/companys/" + acme).param("name", "ACME2")).andExpect(status().isOk());
        mvc.perform(get("/companys/" + acme)).andExpect(jsonPath("$.name").value("ACME2"));
        // The id parameter names Beta but the path names ACME; the path wins, so Beta keeps its
        // name on the next line.
        mvc.perform(put("/companys/" + acme).param("id", "" + beta).param("name", "ACME3")).andExpect(status().isOk());
        mvc.perform(get("/companys/" + beta)).andExpect(jsonPath("$.name").value("Beta"));
        mvc.perform(delete("/companys/" + beta)).andExpect(status().isOk());
        // Two companies added and one deleted gives before + 1.
        assertEquals(before + 1, companyRepository.count());
    }

    @Test
    public void departmentsOfACompanyAndTheirSearchAndPaging() throws Exception {
        long company = company("部门公司");
        String url = "/companys/" + company + "/departments";
        // Only this department gets status NEW, so the EQ_status search below must return it
        // alone.
        mvc.perform(post(url).param("name", "研发部").param("status", "NEW").param("company.id", "" + company)).andExpect(status().isOk());
        long research = lastId(departmentRepository);
        mvc.perform(post(url).param("name", "市场部").param("company.id", "" + company)).andExpect(status().isOk());
        mvc.perform(post(url).param("name", "行政部").param("company.id", "" + company)).andExpect(status().isOk());
        long other = company("别的公司");
        // A department of another company, used to check that this company's URLs never reach it;
        // the response is not checked.
        mvc.perform(post("/companys/" + other + "/departments").param("name", "研发二部").param("company.id", "" + other));
        long others = lastId(departmentRepository);
        // The test expects 400 when company.id is missing.
        mvc.perform(post(url).param("name", "无公司")).andExpect(status().isBadRequest());

        // The blank value is skipped, so all three departments return in insertion order, and the
        // other company's 研发二部 is left out.
        mvc.perform(get(url).param("search_EQ_name", " ")).andExpect(jsonPath("$.aaData[*].name", contains("研发部", "市场部", "行政部")));
        // 研发二部 also contains 研 but belongs to the other company, so only one name matches.
        mvc.perform(get(url).param("search_LIKE_name", "研")).andExpect(jsonPath("$.aaData[*].name", contains("研发部")));
        mvc.perform(get(url).param("search_EQ_status", "NEW")).andExpect(jsonPath("$.aaData[*].name", contains("研发部")));
        // Offset 2 with length 2 is page 1, which holds only the third department; the total stays
        // 3 and sEcho comes back as sent.
        mvc.perform(get(url).param("iDisplayStart", "2").param("iDisplayLength", "2").param("sEcho", "7"))
                .andExpect(jsonPath("$.iTotalRecords").value(3)).andExpect(jsonPath("$.sEcho").value("7"))
                .andExpect(jsonPath("$.aaData[*].name", contains("行政部")));

        mvc.perform(get(url + "/" + research)).andExpect(jsonPath("$.company.id").value((int) company));
        // The same path-wins rule: research is renamed and others is untouched.
        mvc.perform(put(url + "/" + research).param("id", "" + others).param("name", "研发中心").param("company.id", "" + company))
                .andExpect(status().isOk());
        mvc.perform(get(url + "/" + research)).andExpect(jsonPath("$.name").value("研发中心"));
        // A department of another company is not found under this company's URL, so the body is
        // empty.
        mvc.perform(get(url + "/" + others)).andExpect(content().string(""));
        // Updating or deleting that department must fail with the service's message.
        refused(put(url + "/" + others).param("name", "覆盖").param("company.id", "" + company), "此部门不存在");
        refused(delete(url + "/" + others), "此部门不存在");
        mvc.perform(delete(url + "/" + research)).andExpect(status().isOk());
        mvc.perform(get(url)).andExpect(jsonPath("$.aaData[*].name", contains("市场部", "行政部")));
        // Posting another company's department id must not overwrite that row, as the next line
        // checks.
        mvc.perform(post(url).param("id", "" + others).param("name", "覆盖").param("company.id", "" + company));
        assertEquals("研发二部", departmentRepository.findOne(others).getName());
    }

    @Test
    public void employeesWithTheirUsers() throws Exception {
        String url = "/companys/" + company("员工公司") + "/employees";
        // An employee of another company, kept as a foreign id; this response is not checked.
        mvc.perform(post("/companys/" + company("别的公司") + "/employees").param("user.mobile", "13800000009").param("title", "经理"));
        long other = lastId(employeeRepository);
        // user.mobile and user.name bind into a new User held by the Employee.
        mvc.perform(post(url).param("user.mobile", "13800000001").param("user.name", "张三").param("title", "工程师"))
                .andExpect(status().isOk());
        long zhang = lastId(employeeRepository);
        mvc.perform(post(url).param("user.mobile", "13800000002").param("user.name", "李四").param("title", "经理"))
                .andExpect(status().isOk());
        mvc.perform(get(url)).andExpect(jsonPath("$.aaData[*].user.mobile", contains("13800000001", "13800000002")));
        // The path wins again: zhang becomes 架构师 while other is untouched.
        mvc.perform(put(url + "/" + zhang).param("id", "" + other).param("title", "架构师")).andExpect(status().isOk());
        mvc.perform(get(url + "/" + other)).andExpect(content().string(""));
        refused(put(url + "/" + other).param("title", "覆盖"), "此员工不存在");
        refused(delete(url + "/" + other), "此员工不存在");
        // The PUT sent no user parameters, yet the mobile is still there.
        mvc.perform(get(url + "/" + zhang)).andExpect(jsonPath("$.title").value("架构师"))
                .andExpect(jsonPath("$.user.mobile").value("13800000001"));
        mvc.perform(delete(url + "/" + zhang)).andExpect(status().isOk());
        mvc.perform(get(url)).andExpect(jsonPath("$.aaData[*].user.name", contains("李四")));
        // Posting another company's employee id leaves that employee's title 经理.
        mvc.perform(post(url).param("id", "" + other).param("user.mobile", "13800000003").param("title", "覆盖"));
        assertEquals("经理", employeeRepository.findOne(other).getTitle());
    }

    @Test
    public void employeeWithoutMobileIsRefusedAndNothingStored() throws Exception {
        String url = "/companys/" + company("无手机公司") + "/employees";
        // Baseline user count, checked after the refused create.
        long users = userRepository.count();
        // A user without a mobile is refused with this exact message.
        refused(post(url).param("user.name", "王五").param("title", "经理"), "参数不正确，手机号不能为空");
        // No user and no employee were stored, so the failed create left nothing behind.
        assertEquals(users, userRepository.count());
        mvc.perform(get(url)).andExpect(jsonPath("$.iTotalRecords").value(0));
    }
}
