/*
 * Exercises BackendServer over plain HTTP, one test per endpoint group, starting it from
 * stubs/backend/data.json before each test and stopping it after, so one test's changes never
 * reach another. All calls go through send, which puts the session cookies from the last signIn in
 * the Cookie header and keeps the latest Response in last, so a test can read headers after
 * object, array or status have returned. Tests sign in first, then follow the _links hrefs in the
 * answers to reach entities, accounts, settings, receipts, taxes and schemes.
 */
package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** Calls the backend stand-in over HTTP as the app's Retrofit interfaces do, one test per endpoint group. */
@SuppressWarnings("unchecked")
public class BackendServerTest {
    /**
     * Redirects are not followed, so the 302 that sign-in answers with, its Location and its
     * Set-Cookie headers reach the test unchanged.
     */
    private final OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
    private BackendServer backend;
    private String base;
    /**
     * Name=value pairs joined with "; ", rebuilt by every signIn; while null, send adds no Cookie
     * header.
     */
    private String cookies;
    /**
     * Set by every send; object, array and status hand back only bodies or codes, so headers are
     * read from here.
     */
    private Response last;

    @Before
    public void start() throws IOException {
        // Port 0 is passed and base is built from port(), so the address is always read back from
        // the running server.
        backend = BackendServer.start(0, Paths.get("stubs/backend/data.json"));
        base = "http://127.0.0.1:" + backend.port();
    }

    @After
    public void stop() {
        backend.stop();
    }

    @Test
    public void signInGivesTheSessionCookiesAndTheDashboardRedirectAndRefusesAnUnknownUser() throws IOException {
        // A refused sign-in must set no cookies, and a protected call without a session answers
        // 401.
        assertEquals(401, signIn("mallory").code());
        assertTrue(last.headers("Set-Cookie").isEmpty());
        assertEquals(401, status("GET", "/services/ui-experience-service/protected/ui-experiences/self"));

        Response response = signIn("alice");
        assertEquals(302, response.code());
        assertTrue(response.header("Location").endsWith("/sdportal/dashboard.view"));
        // Three cookies in this fixed order; the session id sits between the 0000 prefix and the
        // :1 suffix of SD_JSESSIONID.
        assertTrue(cookies.matches("sec-token=\\w+; SD_JSESSIONID=0000\\w+:1; XSRF-TOKEN=\\w+"));
        assertEquals("u-alice", object("GET", "/services/ui-experience-service/protected/ui-experiences/self", null).get("userGuid"));
    }

    @Test
    public void lookupRolesEntitiesAccountsAndSettingsComeFromTheData() throws IOException {
        assertEquals(2, array("GET", "/services/ui-experience-service/public/ui-experiences?userId=bob", null).size());
        assertEquals("Acme Expenses", object("GET", "/sdportal/rest/tellenix/mastercard", null).get("appName"));
        signIn("bob");
        assertEquals(2, array("GET", "/services/usersecurity-service/protected/roles?userGuid=u-bob", null).size());
        // Keeps only the id between 0000 and the colon: a cookie string holding
        // SD_JSESSIONID=0000abc:1 gives abc.
        String sessionId = cookies.replaceAll(".*SD_JSESSIONID=0000(\\w+):.*", "$1");
        assertEquals(204, status("PATCH", "/services/usersecurity-service/protected/session/" + sessionId, "{\"roleGuid\":\"r-bob-cardholder\"}"));
        // The role switch answers with a userlastrefreshed header and new cookies, yet cookies is
        // not rebuilt, so the self call below still sends the signIn cookies and sees the new
        // role.
        assertTrue(last.header("userlastrefreshed") != null && !last.headers("Set-Cookie").isEmpty());
        assertEquals("r-bob-cardholder", object("GET", "/services/ui-experience-service/protected/ui-experiences/self", null).get("roleGuid"));
        assertEquals(200, status("GET", "/sdng/sdngPing.do?requestId=1"));

        Map<String, Object> entity = object("GET", "/services/entity-service/protected/entities/e-bob-card", null);
        // The corporate entity and its parent are reached through _links, each href taken from the
        // previous answer.
        Map<String, Object> corporate = object("GET", href(entity, "corporate"), null);
        assertEquals("Acme Corporation", corporate.get("name"));
        assertEquals("Example Payments", object("GET", href(corporate, "parent"), null).get("name"));
        Map<String, Object> account = (Map<String, Object>) array("GET", "/services/account-service/protected/accounts?page=0&pageLength=10", null).get(0);
        assertEquals("a-bob", account.get("accountGuid"));
        // The first account's settings link takes a name filter; the answer holds just that
        // setting with its values.
        List<Object> settings = array("GET", href(account, "settings") + "?name=ExpenseDescReqd", null);
        assertEquals(List.of(Map.of("name", "ExpenseDescReqd", "values", List.of("N"))), settings);
    }

    @Test
    public void transactionListFiltersByStatusAndPages() throws IOException {
        signIn("alice");
        // Ends in page= so each call appends its page number; status=O,R asks for two statuses in
        // one parameter.
        String list = "/services/transaction-service/protected/accounts/a-alice/transactions?pageLength=5&status=O,R&page=";
        List<Object> first = array("GET", list + 0, null);
        // x-total-count counts every match, not the page: 8 matches at 5 a page give 5 on page 0
        // and 8 - 5 = 3 on page 1.
        assertEquals("8", last.header("x-total-count"));
        assertEquals(5, first.size());
        assertEquals(3, array("GET", list + 1, null).size());
        // Each status must occur in the string OR, so among single-letter codes only O or R pass.
        for (Object t : first) assertTrue("OR".contains((String) ((Map<String, Object>) t).get("status")));
        assertEquals(2, array("GET", list.replace("O,R", "A") + 0, null).size());
    }

    @Test
    public void patchChangesTheNextDetailsAndUnknownOrLockedTransactionsAreRefused() throws IOException {
        signIn("alice");
        String self = href((Map<String, Object>) details("t-1001").get("transaction"), "self");
        // A patch is a list of attribute, action and value operations; the next details read shows
        // the new description under transactionDetails.
        object("PATCH", self, "[{\"attribute\":\"description\",\"action\":\"replace\",\"value\":\"Client coffee\"}]");
        assertEquals(Map.of("description", "Client coffee"), ((Map<String, Object>) details("t-1001").get("transaction")).get("transactionDetails"));
        // Patching this other transaction is refused with 409 even with an empty operation list,
        // and an unknown guid makes the details call answer 404.
        assertEquals(409, status("PATCH", self.replace("t-1001", "t-1004"), "[]"));
        assertEquals(404, status("GET", "/services/expense-management/expense?account_guid=a-alice&transaction_guid=t-nope"));
    }

    @Test
    public void createdOutOfPocketExpensesCanBeDeletedButCardTransactionsCannot() throws IOException {
        signIn("alice");
        String transactions = "/services/transaction-service/protected/accounts/a-alice/transactions";
        // Created without a type; the server gives it type O, as the next check shows.
        String guid = (String) object("POST", transactions, "{\"name\":\"Museum\",\"amount\":25.5,\"transactionDate\":\"2026-12-05\"}").get("transactionGuid");
        assertEquals("O", ((Map<String, Object>) details(guid).get("transaction")).get("type"));
        // Deleting the created transaction answers 204 and its details are gone after it; a
        // transaction from the data answers 409 instead.
        assertEquals(204, status("DELETE", transactions + "/" + guid));
        assertEquals(404, status("GET", "/services/expense-management/expense?account_guid=a-alice&transaction_guid=" + guid));
        assertEquals(409, status("DELETE", transactions + "/t-1001"));
    }

    @Test
    public void bulkEditAndSubmitChangeEachTransactionOrReportIt() throws IOException {
        signIn("alice");
        Map<String, Object> edit = object("PUT", "/services/expense-management/expense/bulk-edit",
                "{\"accountGuid\":\"a-alice\",\"transactionGuids\":[\"t-1009\",\"t-1004\",\"t-nope\"],\"businessJustification\":\"Client dinner\"}");
        // The failed guids keep request order: the transaction whose patch answers 409 in the
        // patch test and the unknown guid; the first guid is edited.
        assertEquals(List.of("t-1004", "t-nope"), edit.get("failedTransactionGuids"));
        Map<String, Object> submit = object("POST", "/services/expense-management/expense/bulk-submit",
                "{\"transactions\":[{\"guid\":\"t-1009\",\"status\":\"O\"},{\"guid\":\"t-1011\",\"status\":\"O\"},{\"guid\":\"t-1005\",\"status\":\"A\"}]}");
        // Of three submitted, one succeeds, one comes back as nonretryable and one is counted
        // under requireAttentionTransactions; the succeeded one then has status S.
        assertEquals(List.of("t-1009"), submit.get("succeededGuids"));
        assertEquals(List.of("t-1005"), submit.get("nonretryableGuids"));
        assertEquals(1, ((List<Object>) submit.get("requireAttentionTransactions")).size());
        assertEquals("S", ((Map<String, Object>) details("t-1009").get("transaction")).get("status"));

        // An approval created for one transaction is then reached through another transaction's
        // transactionApproval link, and patching its Status to Submitted gives both transactions
        // status S.
        object("POST", "/services/transaction-approval-service/protected/transaction-approvals",
                "{\"transactionGuid\":\"t-1002\",\"transactionApprovalGuid\":\"ap-new\",\"entityGuid\":\"a-alice\"}");
        String approval = href((Map<String, Object>) details("t-1003").get("transaction"), "transactionApproval");
        object("PATCH", approval, "[{\"attribute\":\"Status\",\"action\":\"replace\",\"value\":\"Submitted\"}]");
        for (String guid : Arrays.asList("t-1002", "t-1003")) assertEquals("S", ((Map<String, Object>) details(guid).get("transaction")).get("status"));
    }

    @Test
    public void uploadedReceiptIsFetchedBackAndDeleted() throws IOException {
        signIn("alice");
        // The receipt record comes first; its fileUpload link then takes the 5 bytes of hello as a
        // multipart part named file, matching the fileSize declared here.
        Map<String, Object> receipt = object("POST", "/services/receipt-service/protected/accounts/a-alice/transactions/t-1001/receipts",
                "{\"fileSize\":5,\"fileContentType\":\"image/jpeg\"}");
        RequestBody file = RequestBody.create("hello".getBytes(), MediaType.get("image/jpeg"));
        Response upload = send("POST", href(receipt, "fileUpload"),
                new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", "lunch.jpg", file).build());
        // The upload answers with a file detail whose download link returns the same bytes.
        Map<String, Object> fileDetail = (Map<String, Object>) BackendData.JSON.fromJson(upload.body().string());
        assertEquals("hello", send("GET", href(fileDetail, "download"), null).body().string());

        Map<String, Object> details = details("t-1001");
        // Details now carry receiptLink to the receipt record and receiptFile to its bytes;
        // deleting receiptLink removes the link from later details.
        assertEquals("lunch.jpg", object("GET", (String) details.get("receiptLink"), null).get("fileName"));
        assertEquals("hello", send("GET", (String) details.get("receiptFile"), null).body().string());
        assertEquals(204, status("DELETE", (String) details.get("receiptLink")));
        assertNull(details("t-1001").get("receiptLink"));
    }

    @Test
    public void taxesSplitsAndAllocationsFollowTheRatesAndTheScheme() throws IOException {
        signIn("alice");
        assertEquals(3, array("GET", "/services/tax-service/protected/tax-rates", null).size());
        // A tax of type P at tr-standard is created and the server computes its amount.
        Map<String, Object> tax = object("POST", "/services/tax-service/protected/transactions/t-1001/taxes", "{\"type\":\"P\",\"taxRateGuid\":\"tr-standard\"}");
        assertEquals(2.07, tax.get("amount"));
        // Replacing taxRateGuid with tr-reduced shows in details as primaryTax with taxRatePercent
        // 5; the patch answer's self link then serves the delete, which clears primaryTax.
        tax = object("PATCH", href(tax, "self"), "[{\"attribute\":\"taxRateGuid\",\"action\":\"replace\",\"value\":\"tr-reduced\"}]");
        assertEquals(5L, ((Number) ((Map<String, Object>) details("t-1001").get("primaryTax")).get("taxRatePercent")).longValue());
        assertEquals(204, status("DELETE", href(tax, "self")));
        assertNull(details("t-1001").get("primaryTax"));

        // Two splits are put; the first carries the client guid local-1, which the allocation URL
        // below uses, the second none.
        array("PUT", "/services/split-service/protected/transactions/t-1001/splits", "[{\"splitGuid\":\"local-1\",\"amount\":10},{\"amount\":2.4}]");
        List<Object> allocations = array("PUT", "/services/transaction-allocation-service/protected/accounts/a-alice/transactions/t-1001/splits/local-1/allocations",
                "[{\"fieldGuid\":\"f-cost-centre\",\"valueGuid\":\"v-cc-300\"}]");
        // The answer fills valueDescription from the value guid, which the request did not send.
        assertEquals("Finance", ((Map<String, Object>) allocations.get(0)).get("valueDescription"));
        Map<String, Object> transaction = (Map<String, Object>) details("t-1001").get("transaction");
        assertEquals(2, ((List<Object>) details("t-1001").get("splits")).size());
        // The transaction's splits link deletes every split, leaving an empty list; an allocation
        // naming a value guid absent from the data answers 400.
        assertEquals(204, status("DELETE", href(transaction, "splits")));
        assertEquals(List.of(), details("t-1001").get("splits"));
        assertEquals(400, status("PUT", href(transaction, "allocations"), "[{\"fieldGuid\":\"f-cost-centre\",\"valueGuid\":\"v-none\"}]"));

        // Scheme, field and values are each reached through _links; the account's default layout
        // holds its own allocation.
        Map<String, Object> scheme = (Map<String, Object>) array("GET", "/services/cost-allocation-service/protected/accounts/a-alice/schemes", null).get(0);
        Map<String, Object> field = (Map<String, Object>) array("GET", href(scheme, "fields"), null).get(0);
        assertEquals(3, array("GET", href(field, "values"), null).size());
        Map<String, Object> layout = object("GET", "/services/cost-allocation-service/protected/schemes/s-acme/default-layouts?type=ACCOUNT&ownerGuid=a-alice", null);
        assertEquals("v-cc-200", ((Map<String, Object>) ((List<Object>) layout.get("allocations")).get(0)).get("valueGuid"));
    }

    // ---- calls as the app makes them: JSON bodies, the session cookies in the Cookie header ---------------------

    private Response signIn(String userId) throws IOException {
        RequestBody form = RequestBody.create("userId=" + userId + "&password=secret", MediaType.get("application/x-www-form-urlencoded"));
        Response response = send("POST", BackendServer.LOGIN, form);
        // Keeps only what precedes the first ; of each Set-Cookie, so "a=1; Path=/" becomes "a=1";
        // a refused sign-in with no Set-Cookie leaves an empty string.
        cookies = String.join("; ", response.headers("Set-Cookie").stream().map(c -> c.split(";")[0]).toList());
        return response;
    }

    private Map<String, Object> details(String transactionGuid) throws IOException {
        return object("GET", "/services/expense-management/expense?account_guid=a-alice&transaction_guid=" + transactionGuid, null);
    }

    private Map<String, Object> object(String method, String url, String json) throws IOException {
        return (Map<String, Object>) json(method, url, json);
    }

    private List<Object> array(String method, String url, String json) throws IOException {
        return (List<Object>) json(method, url, json);
    }

    /**
     * Every JSON call must succeed; the failure message carries the status code and the body, so
     * an unexpected answer shows what the server said. Reading the body consumes the response.
     */
    private Object json(String method, String url, String json) throws IOException {
        Response response = send(method, url, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        String body = response.body().string();
        assertTrue(response.code() + " " + body, response.isSuccessful());
        return BackendData.parse(body.getBytes());
    }

    private int status(String method, String url) throws IOException {
        return status(method, url, null);
    }

    private int status(String method, String url, String json) throws IOException {
        // try-with-resources closes the response, since only the code is needed.
        try (Response response = send(method, url, json == null ? null : RequestBody.create(json, MediaType.get("application/json")))) {
            return response.code();
        }
    }

    private Response send(String method, String url, RequestBody body) throws IOException {
        // Absolute URLs, such as hrefs from _links, are used as given; anything else is a path
        // appended to base.
        Request.Builder request = new Request.Builder().url(url.startsWith("http") ? url : base + url).method(method, body);
        if (cookies != null) request.header("Cookie", cookies);
        last = http.newCall(request.build()).execute();
        return last;
    }

    private static String href(Map<String, Object> model, String link) {
        // Reads _links.<link>.href; a model without _links or without that link fails here with a
        // NullPointerException.
        return (String) ((Map<String, Object>) ((Map<String, Object>) model.get("_links")).get(link)).get("href");
    }
}
