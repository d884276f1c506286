/*
 * Stand-in for the app's backend: an HTTP server on http://127.0.0.1:8089, the app's MOCK environment
 * (app/environment/Environment.kt). It serves the REST endpoints of the app's Retrofit interfaces (app/api,
 * app/transactions/api, app/allocation/api, app/approval/api, app/api/tellenix) and a plain stand-in of the hosted
 * sign-in page. State is kept in memory (BackendData), seeded from stubs/backend/data.json.
 * Standalone: see README ("Backend stand-in"); tests start it in-process with BackendServer.start(port, dataFile).
 */
package backend;

import backend.BackendData.Fail;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves every request through serve, which first records it and then, while holding a lock on the
 * shared BackendData, sets data.base from the Host header (for redirect URLs) and takes the first
 * route whose pattern matches the whole raw path and whose method matches; a matching path with
 * another method gives 405, and an unmatched path gives 404. The session is found by taking the
 * SD_JSESSIONID cookie, dropping a leading "0000" and everything from ":" on, and looking the rest
 * up in data.sessions; protected routes answer 401 without a session. Sign-in reads only the
 * form's userId (the password field is never read), and a known id gets that cookie in the same
 * "0000" + id + ":1" form. Handler failures become JSON errors: a Fail keeps its own status, and
 * any other IOException or RuntimeException gives 400. List endpoints return a slice chosen by the
 * page and pageLength query values, with the full count in x-total-count.
 */
@SuppressWarnings("unchecked")
public final class BackendServer {
    public static final int PORT = 8089;
    /** The login path the MOCK environment names; the app waits for the redirect to DASHBOARD. */
    public static final String LOGIN = "/static/public-portal-ui/login-signin-component";
    public static final String DASHBOARD = "/sdportal/dashboard.view";
    /** The page's strings, which it loads as it opens (the app fills in the user id once they load). */
    public static final String LOCALES = "/static/public-portal-ui/locales/en.js";
    /** The session id cookie: RoleCombineStep reads the id between "0000" and ":". */
    public static final String SESSION_COOKIE = "SD_JSESSIONID";

    private interface Handler {
        Reply handle(Call call) throws IOException;
    }

    private record Route(String method, Pattern path, boolean isProtected, Handler handler) {
    }

    private record Call(Matcher path, Map<String, List<String>> query, Map<String, Object> session, HttpExchange exchange,
                        byte[] body) {
        String p(int group) {
            return path.group(group);
        }

        String q(String name) {
            List<String> values = query.get(name);
            return values == null ? null : values.get(0);
        }

        Object json() throws IOException {
            return BackendData.parse(body);
        }
    }

    private record Reply(int status, String contentType, byte[] body, Map<String, List<String>> headers) {
    }

    private final HttpServer server;
    private final BackendData data;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    /** The error logs the app posted (app/network/annotation/NetworkTag), oldest first. */
    public final List<Object> logs = java.util.Collections.synchronizedList(new ArrayList<>());
    /** Every request served, as "METHOD path", oldest first. */
    public final List<String> requests = java.util.Collections.synchronizedList(new ArrayList<>());

    private BackendServer(int port, Path dataFile) throws IOException {
        data = new BackendData(dataFile);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        addRoutes();
    }

    /** Starts a stand-in seeded from dataFile; port 0 picks a free port (see port()). */
    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer backend = new BackendServer(port, dataFile);
        backend.server.start();
        return backend;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** Runs the stand-in on 127.0.0.1:8089; the optional argument is the data file. */
    public static void main(String[] args) throws IOException {
        Path dataFile = Paths.get(args.length > 0 ? args[0] : "stubs/backend/data.json");
        start(PORT, dataFile);
        System.out.println("Backend stand-in on http://127.0.0.1:" + PORT + " with " + dataFile);
    }

    private void addRoutes() {
        String tx = "/services/transaction-service/protected/accounts/([^/]+)/transactions";
        String cost = "/services/cost-allocation-service/protected";
        String alloc = "/services/transaction-allocation-service/protected/accounts/([^/]+)/transactions/([^/]+)";
        // sign-in page and keep-alive
        // As the hosted page does: the tellenix named in the query is taken, then the page shows under the bare path.
        route("GET", LOGIN, false, c -> c.q("tellenixHost") == null ? html(200, loginPage(""))
                : new Reply(302, null, null, Map.of("Location", List.of(data.base + LOGIN))));
        route("GET", LOCALES, false, c -> new Reply(200, "text/javascript", "var strings = {\"signIn\": \"Sign in\"};".getBytes(), Map.of()));
        route("POST", LOGIN, false, this::signIn);
        route("GET", DASHBOARD, false, c -> html(200, "<html><body><h1>Dashboard</h1></body></html>"));
        route("GET", "/sdng/sdngPing.do", true, c -> new Reply(200, "text/plain", ("OK " + c.q("requestId")).getBytes(), Map.of()));
        // tellenix lookup, user, roles, entities, accounts, settings
        route("GET", "/sdportal/rest/tellenix/([^/]+)", false, c -> json(200, data.tellenixLinks(c.p(1))));
        route("GET", "/services/ui-experience-service/public/ui-experiences", false, c -> json(200, data.tellenixInfos(c.q("userId"))));
        route("GET", "/services/ui-experience-service/protected/ui-experiences/self", true, c -> json(200, data.userFeatures(c.session)));
        route("GET", "/services/usersecurity-service/protected/roles", true, c -> json(200, data.userRoles(c.session, c.q("userGuid"))));
        route("PATCH", "/services/usersecurity-service/protected/session/([^/]+)", true, this::switchRole);
        route("GET", "/services/entity-service/protected/entities/([^/]+)", true, c -> json(200, data.entity(c.p(1))));
        route("GET", "/services/account-service/protected/accounts", true, c -> page(c, data.accounts(c.session)));
        route("GET", "/services/account-service/protected/accounts/([^/]+)/effective-settings", true,
                c -> json(200, data.effectiveSettings(c.p(1), c.q("name"))));
        // transactions
        route("GET", tx, true, c -> page(c, data.transactions(c.p(1), c.query.getOrDefault("status", List.of()), c.q("startDate"), c.q("endDate"))));
        route("POST", tx, true, c -> json(201, data.createTransaction(c.p(1), (Map<String, Object>) c.json())));
        route("PATCH", tx + "/([^/]+)", true, c -> json(200, data.patchTransaction(c.p(1), c.p(2), (List<Object>) c.json())));
        route("DELETE", tx + "/([^/]+)", true, c -> {
            data.deleteTransaction(c.p(1), c.p(2));
            return noContent();
        });
        route("GET", "/services/expense-management/expense", true, c -> json(200, data.details(c.q("account_guid"), c.q("transaction_guid"))));
        route("PUT", "/services/expense-management/expense/bulk-edit", true, c -> json(200, data.bulkEdit((Map<String, Object>) c.json())));
        route("POST", "/services/expense-management/expense/bulk-submit", true, c -> json(200, data.bulkSubmit((Map<String, Object>) c.json())));
        route("POST", "/services/transaction-approval-service/protected/transaction-approvals", true,
                c -> json(201, data.createApproval((Map<String, Object>) c.json())));
        route("PATCH", "/services/transaction-approval-service/protected/transaction-approvals/([^/]+)", true,
                c -> json(200, data.patchApproval(c.p(1), (List<Object>) c.json())));
        // taxes, splits, allocations
        route("GET", "/services/tax-service/protected/tax-rates", true, c -> json(200, data.taxRates));
        route("POST", "/services/tax-service/protected/transactions/([^/]+)/taxes", true, c -> json(201, data.createTax(c.p(1), (Map<String, Object>) c.json())));
        route("PATCH", "/services/tax-service/protected/transactions/([^/]+)/taxes/([^/]+)", true,
                c -> json(200, data.patchTax(c.p(1), c.p(2), (List<Object>) c.json())));
        route("DELETE", "/services/tax-service/protected/transactions/([^/]+)/taxes/([^/]+)", true, c -> {
            data.deleteTax(c.p(1), c.p(2));
            return noContent();
        });
        route("PUT", "/services/split-service/protected/transactions/([^/]+)/splits", true, c -> json(200, data.replaceSplits(c.p(1), (List<Object>) c.json())));
        route("DELETE", "/services/split-service/protected/transactions/([^/]+)/splits", true, c -> {
            data.deleteSplits(c.p(1));
            return noContent();
        });
        route("PUT", alloc + "/allocations", true, c -> json(200, data.saveAllocations(c.p(1), c.p(2), null, (List<Object>) c.json())));
        route("PUT", alloc + "/splits/([^/]+)/allocations", true, c -> json(200, data.saveAllocations(c.p(1), c.p(2), c.p(3), (List<Object>) c.json())));
        // cost allocation
        route("GET", cost + "/accounts/([^/]+)/schemes", true, c -> json(200, data.schemes(c.p(1))));
        route("GET", cost + "/schemes/([^/]+)/fields", true, c -> json(200, data.fields(c.p(1))));
        route("GET", cost + "/schemes/([^/]+)/fields/([^/]+)/values", true, c -> json(200, data.fieldValues(c.p(1), c.p(2))));
        route("GET", cost + "/schemes/([^/]+)/default-layouts", true, c -> json(200, data.defaultLayouts(c.p(1), c.q("type"), c.q("ownerGuid"))));
        // error logging (NetworkTag): kept in memory, no session needed
        route("POST", "/services/logging-service/public/logs", false, c -> {
            logs.add(c.json());
            return noContent();
        });
        // receipts and files
        String receipts = "/services/receipt-service/protected/accounts/([^/]+)/transactions/([^/]+)/receipts";
        route("POST", receipts, true, c -> json(201, data.addReceipt(c.p(1), c.p(2), (Map<String, Object>) c.json())));
        route("GET", receipts + "/([^/]+)", true, c -> json(200, data.receipt(c.p(1), c.p(2), c.p(3))));
        route("DELETE", receipts + "/([^/]+)", true, c -> {
            data.deleteReceipt(c.p(1), c.p(2), c.p(3));
            return noContent();
        });
        route("POST", "/services/file-service/protected/files/([^/]+)/content", true, this::upload);
        route("GET", "/services/file-service/protected/files/([^/]+)/content", true, c -> {
            Map<String, Object> file = data.download(c.p(1));
            return new Reply(200, (String) file.get("fileContentType"), (byte[]) file.get("bytes"), Map.of());
        });
    }

    private void route(String method, String path, boolean isProtected, Handler handler) {
        routes.add(new Route(method, Pattern.compile(path), isProtected, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String path = exchange.getRequestURI().getRawPath();
            requests.add(exchange.getRequestMethod() + " " + path);
            synchronized (data) {
                data.base = "http://" + exchange.getRequestHeaders().getFirst("Host");
                reply = dispatch(exchange, path, body);
            }
            reply.headers.forEach((name, values) -> exchange.getResponseHeaders().put(name, values));
            if (reply.contentType != null) exchange.getResponseHeaders().set("Content-Type", reply.contentType);
            boolean empty = reply.body == null || reply.body.length == 0;
            exchange.sendResponseHeaders(reply.status, empty ? -1 : reply.body.length);
            if (!empty) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(reply.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Reply dispatch(HttpExchange exchange, String path, byte[] body) {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher matcher = route.path.matcher(path);
            if (!matcher.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(exchange.getRequestMethod())) continue;
            String sessionId = cookie(exchange, SESSION_COOKIE);
            if (sessionId != null) sessionId = sessionId.replaceFirst("^0000", "").replaceFirst(":.*$", "");
            Map<String, Object> session = sessionId == null ? null : data.sessions.get(sessionId);
            if (route.isProtected && session == null) return error(401, "Not signed in");
            try {
                return route.handler.handle(new Call(matcher, query(exchange.getRequestURI().getRawQuery()), session, exchange, body));
            } catch (Fail fail) {
                return error(fail.status, fail.getMessage());
            } catch (IOException | RuntimeException e) {
                return error(400, "Bad request: " + e);
            }
        }
        return pathKnown ? error(405, "Method not allowed") : error(404, "No such endpoint " + path);
    }

    // ---- sign-in page stand-in ----------------------------------------------------------------------------------

    /** A known user id gets the session cookies and the redirect to the dashboard; anyone else is refused. */
    private Reply signIn(Call call) {
        String userId = query(new String(call.body, StandardCharsets.UTF_8)).getOrDefault("userId", List.of("")).get(0);
        String sessionId = data.signIn(userId);
        if (sessionId == null) return html(401, loginPage("Unknown user id."));
        List<String> cookies = List.of("sec-token=" + token() + "; Path=/", SESSION_COOKIE + "=0000" + sessionId + ":1; Path=/; HttpOnly",
                "XSRF-TOKEN=" + token() + "; Path=/");
        return new Reply(302, "text/html", null, Map.of("Set-Cookie", cookies, "Location", List.of(data.base + DASHBOARD)));
    }

    private static String loginPage(String message) {
        return "<html><head><script src=\"" + LOCALES + "\"></script></head><body><h1>Sign in</h1><p id=\"message\">" + message + "</p>"
                + "<form method=\"post\" action=\"" + LOGIN + "\">"
                + "<input id=\"loginUserID\" name=\"userId\"/><input type=\"password\" name=\"password\"/>"
                + "<button type=\"submit\">Sign in</button></form></body></html>";
    }

    private Reply switchRole(Call call) throws IOException {
        data.switchRole(call.session, call.p(1), BackendData.str((Map<String, Object>) call.json(), "roleGuid"));
        String now = ZonedDateTime.now().format(DateTimeFormatter.RFC_1123_DATE_TIME);
        return new Reply(204, null, null, Map.of("Set-Cookie", List.of("XSRF-TOKEN=" + token() + "; Path=/"), "userlastrefreshed", List.of(now)));
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return HexFormat.of().formatHex(bytes);
    }

    // ---- multipart upload ---------------------------------------------------------------------------------------

    /** Stores the part named "file" of a multipart/form-data body. */
    private Reply upload(Call call) {
        String type = call.exchange.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.contains("boundary=")) throw new Fail(400, "Expected multipart/form-data");
        byte[] delimiter = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = call.body;
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int next = indexOf(body, delimiter, start + delimiter.length);
            if (next < 0) break;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            if (headers.contains("name=\"file\"")) {
                byte[] content = Arrays.copyOfRange(body, headersEnd + 4, next - 2);
                Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                Matcher partType = Pattern.compile("(?i)Content-Type: *([^\\r\\n]+)").matcher(headers);
                return json(200, data.upload(call.p(1), fileName.find() ? fileName.group(1) : null, partType.find() ? partType.group(1).trim() : null, content));
            }
            start = next;
        }
        throw new Fail(400, "No part named file");
    }

    private static int indexOf(byte[] haystack, byte[] needle, int from) {
        outer:
        for (int i = from; i <= haystack.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (haystack[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---- replies and request parts ------------------------------------------------------------------------------

    /** A page of a list as page (from 0) and pageLength ask, with the whole count in x-total-count. */
    private static Reply page(Call call, List<Object> all) {
        int page = call.q("page") == null ? 0 : (int) Double.parseDouble(call.q("page"));
        int length = call.q("pageLength") == null ? all.size() : (int) Double.parseDouble(call.q("pageLength"));
        int from = Math.min(all.size(), page * length);
        List<Object> items = all.subList(from, Math.min(all.size(), from + length));
        Reply reply = json(200, items);
        return new Reply(200, reply.contentType, reply.body, Map.of("x-total-count", List.of(String.valueOf(all.size()))));
    }

    private static Reply json(int status, Object body) {
        return new Reply(status, "application/json", BackendData.JSON.toJson(body).getBytes(StandardCharsets.UTF_8), Map.of());
    }

    /** Errors carry the app's ErrorApiModel shape. */
    private static Reply error(int status, String description) {
        return json(status, BackendData.map("code", String.valueOf(status), "description", description, "scope", "backend-stand-in"));
    }

    private static Reply html(int status, String page) {
        return new Reply(status, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8), Map.of());
    }

    private static Reply noContent() {
        return new Reply(204, null, null, Map.of());
    }

    private static String cookie(HttpExchange exchange, String name) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", List.of())) {
            for (String part : header.split(";")) {
                String[] pair = part.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name)) return pair[1];
            }
        }
        return null;
    }

    private static Map<String, List<String>> query(String raw) {
        Map<String, List<String>> out = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return out;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            out.computeIfAbsent(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), k -> new ArrayList<>())
                    .add(kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return out;
    }
}
