/*
 * Stand-in for the app's backend services: the in-memory state behind BackendServer and the work each
 * endpoint does on it. It is seeded from the plain data file stubs/backend/data.json; the JSON it reads and writes
 * uses the field names of the app's API models (their Moshi adapters under com/sylatix/smartdata/api).
 */
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Every record is a plain Map, either parsed from JSON or built with map(). Endpoints read and
 * change these maps in place. The rendering methods copy a record before adding _links, so stored
 * records never carry links.
 */
@SuppressWarnings("unchecked")
final class BackendData {
    /**
     * Path templates. Each %s takes a guid, in order, and link() prefixes the result with base.
     * ACCOUNT and SCHEME are also extended with suffixes such as /effective-settings and /fields
     * before formatting.
     */
    static final String TRANSACTIONS = "/services/transaction-service/protected/accounts/%s/transactions";
    static final String ALLOCATIONS = "/services/transaction-allocation-service/protected/accounts/%s/transactions/%s";
    static final String TAXES = "/services/tax-service/protected/transactions/%s/taxes";
    static final String SPLITS = "/services/split-service/protected/transactions/%s/splits";
    static final String RECEIPTS = "/services/receipt-service/protected/accounts/%s/transactions/%s/receipts/%s";
    static final String FILE = "/services/file-service/protected/files/%s/content";
    static final String SCHEME = "/services/cost-allocation-service/protected/schemes/%s";
    static final String ENTITY = "/services/entity-service/protected/entities/%s";
    static final String ACCOUNT = "/services/account-service/protected/accounts/%s";
    static final String APPROVALS = "/services/transaction-approval-service/protected/transaction-approvals/%s";
    /** Keys kept beside a transaction's API fields; they are served through their own endpoints. */
    private static final Set<String> INTERNAL = new HashSet<>(Arrays.asList(
            "primaryTax", "splits", "allocations", "receipt", "transactionApprovalGuid", "reviewDetails"));

    /**
     * Moshi's adapter for Object reads JSON into Maps, Lists, Strings, Doubles and Booleans and
     * writes such trees back. parse() then turns whole Doubles into Longs.
     */
    static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    /** An answer with an error status; BackendServer turns it into an ErrorApiModel body. */
    static final class Fail extends RuntimeException {
        /**
         * The HTTP status the server answers with, such as 404 for an unknown guid, 409 for a
         * locked transaction or 422 for a missing required field. The message is the description.
         */
        final int status;

        Fail(int status, String description) {
            super(description);
            this.status = status;
        }
    }

    /**
     * Each map is keyed by its records' id field, as named in the constructor. Iteration follows
     * the file's order until records are added or removed.
     */
    final Map<String, Map<String, Object>> tellenixes = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> entities = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> accounts = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> schemes = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> transactions = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> files = new LinkedHashMap<>();
    final Map<String, Map<String, Object>> receipts = new LinkedHashMap<>();
    /**
     * Tax rates stay a plain list and are searched by taxRateGuid in taxRate().
     */
    final List<Object> taxRates;
    /** Session id (in the SD_JSESSIONID cookie) to {userGuid, roleGuid}. */
    final Map<String, Map<String, Object>> sessions = new LinkedHashMap<>();
    /**
     * The prefix of every href and of the absolute receipt URLs in details(). Changing it changes
     * every link this backend hands out.
     */
    String base = "http://127.0.0.1:8089";

    BackendData(Path dataFile) throws IOException {
        // The seed must be a JSON object. Each named array is indexed below, and a kind missing
        // from the file leaves its map empty because list() yields an empty list for an absent
        // key.
        Map<String, Object> seed = (Map<String, Object>) parse(Files.readAllBytes(dataFile));
        // Indexing stores the parsed maps themselves, not copies. Every kind is indexed before the
        // loop below because that loop looks up accounts and schemes.
        index(seed, "tellenixes", "tellenixId", tellenixes);
        index(seed, "users", "userId", users);
        index(seed, "entities", "entityGuid", entities);
        index(seed, "accounts", "accountGuid", accounts);
        index(seed, "schemes", "schemeGuid", schemes);
        index(seed, "transactions", "transactionGuid", transactions);
        taxRates = list(seed, "taxRates");
        for (Map<String, Object> tx : transactions.values()) {
            // Transactions inherit corpGuid and issuerGuid from their account unless the file sets
            // them. An unknown accountGuid fails here with a 404.
            tx.putIfAbsent("corpGuid", account(str(tx, "accountGuid")).get("corpGuid"));
            tx.putIfAbsent("issuerGuid", account(str(tx, "accountGuid")).get("issuerGuid"));
            Map<String, Object> tax = (Map<String, Object>) tx.get("primaryTax");
            // A seeded tax is rebuilt through newTax, so it gets a fresh taxGuid on every start
            // and, when it has no amount, one computed from its rate.
            if (tax != null) tx.put("primaryTax", newTax(tx, tax));
            for (Object s : list(tx, "splits")) {
                Map<String, Object> split = (Map<String, Object>) s;
                // Seeded allocations are completed from the account's scheme the same way saved
                // ones are, both per split and for the whole transaction.
                split.put("allocations", appliedValues(tx, str(split, "splitGuid"), list(split, "allocations")));
            }
            // Always stores a list, empty when the file has none, so later list() calls return the
            // stored list rather than a detached one.
            tx.put("allocations", appliedValues(tx, null, list(tx, "allocations")));
            // The receipt is taken out of the transaction and kept in receipts, which is where
            // receiptOf looks. Its inline contentBase64 becomes the file's bytes, so the file can
            // be downloaded at once.
            Map<String, Object> receipt = (Map<String, Object>) tx.remove("receipt");
            if (receipt != null) {
                Map<String, Object> made = addReceipt(tx, receipt);
                fileOf(made).put("bytes", Base64.getDecoder().decode(str(receipt, "contentBase64")));
            }
        }
    }

    // ---- sign-in, session, user ---------------------------------------------------------------------------------

    /** Opens a session for a user id of the data file; null for an unknown user. */
    String signIn(String userId) {
        Map<String, Object> user = users.get(userId);
        if (user == null) return null;
        // A random UUID without dashes. The session starts in the first role listed on the user.
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sessionId, map("userGuid", user.get("userGuid"), "roleGuid", roleGuids(user).get(0)));
        return sessionId;
    }

    Map<String, Object> userOf(Map<String, Object> session) {
        // A linear scan by userGuid. A session whose user cannot be found answers 401.
        for (Map<String, Object> user : users.values()) if (user.get("userGuid").equals(session.get("userGuid"))) return user;
        throw new Fail(401, "No user for this session");
    }

    List<Object> tellenixInfos(String userId) {
        List<Object> out = new ArrayList<>();
        Map<String, Object> user = users.get(userId);
        // An unknown userId gives an empty list rather than an error.
        if (user != null) for (Object t : list(user, "tellenixes")) out.add(map("userGuid", user.get("userGuid"), "tellenix", t));
        return out;
    }

    Map<String, Object> tellenixLinks(String tellenixId) {
        Map<String, Object> t = find(tellenixes, tellenixId, "tellenix");
        // A copy, so removing tellenixId leaves the stored record intact.
        Map<String, Object> out = new LinkedHashMap<>(t);
        out.remove("tellenixId");
        return out;
    }

    Map<String, Object> userFeatures(Map<String, Object> session) {
        Map<String, Object> user = userOf(session);
        // userGuid and authenticatedUserGuid carry the same value. roleGuid is the session's
        // active role, which switchRole can change.
        return map("userGuid", user.get("userGuid"), "roleGuid", session.get("roleGuid"), "entityGuid", user.get("entityGuid"),
                "authenticatedUserGuid", user.get("userGuid"), "features", user.get("features"));
    }

    List<Object> userRoles(Map<String, Object> session, String userGuid) {
        Map<String, Object> user = userOf(session);
        // Only the signed-in user's own roles are listed. Each role is copied before userGuid is
        // added, so stored roles stay unchanged.
        if (!user.get("userGuid").equals(userGuid)) throw new Fail(403, "Roles of another user");
        List<Object> out = new ArrayList<>();
        for (Object r : list(user, "roles")) {
            Map<String, Object> role = new LinkedHashMap<>((Map<String, Object>) r);
            role.put("userGuid", userGuid);
            out.add(role);
        }
        return out;
    }

    /** Makes roleGuid the session's active role. */
    void switchRole(Map<String, Object> session, String sessionId, String roleGuid) {
        // Compares by identity: the session map must be the very one stored under sessionId, so
        // one session cannot switch the role of another id.
        if (sessions.get(sessionId) != session) throw new Fail(404, "No session " + sessionId);
        // Only a role listed on the user may become active. The change is kept in the shared
        // session map and is seen by later userFeatures calls.
        if (!roleGuids(userOf(session)).contains(roleGuid)) throw new Fail(403, "Role " + roleGuid + " is not the user's");
        session.put("roleGuid", roleGuid);
    }

    Map<String, Object> entity(String entityGuid) {
        // Copied so that adding _links does not touch the stored entity.
        Map<String, Object> e = new LinkedHashMap<>(find(entities, entityGuid, "entity"));
        Map<String, Object> links = map("self", link(ENTITY, entityGuid));
        if (e.get("parentGuid") != null) links.put("parent", link(ENTITY, e.get("parentGuid")));
        // the corporate entity is the nearest one of type C, this one included
        for (Map<String, Object> up = e; up != null; up = up.get("parentGuid") == null ? null : entities.get(str(up, "parentGuid"))) {
            // The walk starts at this entity. An entity of type C links to itself as corporate;
            // one whose parent is type C links to that parent. A parentGuid not found in entities
            // ends the walk with no corporate link.
            if ("C".equals(up.get("entityType"))) {
                links.put("corporate", link(ENTITY, up.get("entityGuid")));
                break;
            }
        }
        e.put("_links", links);
        return e;
    }

    List<Object> accounts(Map<String, Object> session) {
        List<Object> out = new ArrayList<>();
        for (Object a : list(userOf(session), "accounts")) {
            // Each guid listed on the user must name a stored account, or the whole listing fails
            // with 404.
            Map<String, Object> acc = account((String) a);
            out.add(map("accountGuid", a, "accountNumber", acc.get("accountNumber"), "accountName", acc.get("accountName"),
                    "firstName", acc.get("firstName"), "lastName", acc.get("lastName"),
                    "_links", map("self", link(ACCOUNT, a), "settings", link(ACCOUNT + "/effective-settings", a),
                            "transactions", link(TRANSACTIONS, a))));
        }
        return out;
    }

    /** The account's effective settings; names is a comma-separated filter, empty for all. */
    List<Object> effectiveSettings(String accountGuid, String names) {
        // Example: names "TaxRequired,ExpenseDescReqd" keeps just those two settings, while null
        // or empty keeps all. Values are passed on as stored, in the settings' key order.
        List<String> wanted = names == null || names.isEmpty() ? null : Arrays.asList(names.split(","));
        List<Object> out = new ArrayList<>();
        ((Map<String, Object>) account(accountGuid).get("settings")).forEach((name, values) -> {
            if (wanted == null || wanted.contains(name)) out.add(map("name", name, "values", values));
        });
        return out;
    }

    // ---- transactions -------------------------------------------------------------------------------------------

    /** The account's transactions whose status is one of statuses (codes, comma-joined or not), newest first. */
    List<Object> transactions(String accountGuid, List<String> statuses, String startDate, String endDate) {
        // Called only so that an unknown account answers 404 before any filtering.
        account(accountGuid);
        Set<String> codes = new HashSet<>();
        // Query values may repeat or be comma-joined: ["O,S", "A"] gives {O, S, A}. An empty list
        // means no status filter.
        for (String s : statuses) codes.addAll(Arrays.asList(s.split(",")));
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> tx : transactions.values()) {
            String date = str(tx, "transactionDate");
            // Dates are compared as strings, so both bounds are inclusive. The order is only
            // chronological when all dates are written in the same fixed-width year-month-day
            // form.
            if (tx.get("accountGuid").equals(accountGuid) && (codes.isEmpty() || codes.contains(str(tx, "status")))
                    && (startDate == null || date.compareTo(startDate) >= 0) && (endDate == null || date.compareTo(endDate) <= 0)) {
                found.add(tx);
            }
        }
        // Newest first, using the same string comparison. List.sort is stable, so transactions
        // with equal dates keep their store order.
        found.sort(Comparator.comparing((Map<String, Object> tx) -> str(tx, "transactionDate")).reversed());
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> tx : found) out.add(render(tx));
        return out;
    }

    Map<String, Object> details(String accountGuid, String transactionGuid) {
        Map<String, Object> tx = transaction(accountGuid, transactionGuid);
        // Unlike the listing, details also carries the internal parts: allocations, splits, tax,
        // review details and, when a receipt exists, absolute receipt URLs.
        Map<String, Object> receipt = receiptOf(tx);
        return map("transaction", render(tx), "allocations", renderAll(list(tx, "allocations")), "splits", renderSplits(tx),
                "primaryTax", tx.get("primaryTax") == null ? null : renderTax(tx),
                "receiptFile", receipt == null ? null : base + String.format(FILE, receipt.get("fileGuid")),
                "receiptLink", receipt == null ? null : base + receiptPath(tx, receipt), "reviewDetails", tx.get("reviewDetails"));
    }

    /** Applies [{attribute, action, value}] to the transaction; submitted and approved ones are locked. */
    Map<String, Object> patchTransaction(String accountGuid, String transactionGuid, List<Object> patches) {
        Map<String, Object> tx = transaction(accountGuid, transactionGuid);
        // Submitted (S) and approved (A) transactions refuse every patch. Any other status may
        // change.
        if (locked(tx)) throw new Fail(409, "Transaction " + transactionGuid + " is " + tx.get("status") + " and cannot change");
        for (Object p : patches) {
            Map<String, Object> patch = (Map<String, Object>) p;
            String attribute = str(patch, "attribute");
            // A remove action writes null under the attribute rather than deleting the key.
            Object value = "remove".equalsIgnoreCase(str(patch, "action")) ? null : patch.get("value");
            // description is matched in any case and replaces the whole transactionDetails map.
            // The other attributes must match exactly.
            if ("description".equalsIgnoreCase(attribute)) tx.put("transactionDetails", map("description", value));
            else if ("name".equals(attribute) || "amount".equals(attribute) || "transactionDate".equals(attribute)) {
                // Amounts go through BigDecimal, so text such as "12.50" and plain numbers both
                // become the double 12.5. When an attribute is rejected, patches earlier in the
                // list stay applied.
                tx.put(attribute, "amount".equals(attribute) && value != null ? new BigDecimal(value.toString()).doubleValue() : value);
            } else throw new Fail(400, "Attribute " + attribute + " cannot be patched");
        }
        return render(tx);
    }

    /** Deletes an out-of-pocket transaction that is open or rejected, as the app offers. */
    void deleteTransaction(String accountGuid, String transactionGuid) {
        Map<String, Object> tx = transaction(accountGuid, transactionGuid);
        // Only type O can be deleted, and only while it is not locked.
        if (!"O".equals(tx.get("type")) || locked(tx)) throw new Fail(409, "Only open or rejected out-of-pocket expenses can be deleted");
        // The receipt record is removed too, but its file record stays in files.
        transactions.remove(transactionGuid);
        Map<String, Object> receipt = receiptOf(tx);
        if (receipt != null) receipts.remove(str(receipt, "receiptGuid"));
    }

    /** Records an out-of-pocket expense; name (not blank) and amount are required. */
    Map<String, Object> createTransaction(String accountGuid, Map<String, Object> body) {
        Map<String, Object> acc = account(accountGuid);
        // A name of only spaces counts as missing. amount may be any non-null value.
        if (body.get("name") == null || body.get("name").toString().isBlank() || body.get("amount") == null) {
            throw new Fail(400, "name and amount are required");
        }
        Map<String, Object> tx = new LinkedHashMap<>(body);
        // Internal keys sent by the client are dropped, so a new expense starts with no tax,
        // splits, receipt, approval or review details.
        INTERNAL.forEach(tx::remove);
        // Server-set fields overwrite anything in the body. Currency and date are only defaults.
        tx.put("transactionGuid", UUID.randomUUID().toString());
        tx.put("accountGuid", accountGuid);
        tx.put("corpGuid", acc.get("corpGuid"));
        tx.put("issuerGuid", acc.get("issuerGuid"));
        tx.putIfAbsent("currencyCode", acc.get("currencyCode"));
        // The default date is the server's local date in ISO form.
        tx.putIfAbsent("transactionDate", java.time.LocalDate.now().toString());
        tx.put("type", "O");
        tx.put("status", "O");
        // A stored empty list, so later list() calls and saves see the same list.
        tx.put("allocations", new ArrayList<>());
        transactions.put(str(tx, "transactionGuid"), tx);
        return render(tx);
    }

    /** Sets the business justification of each named transaction; returns the guids that could not change. */
    Map<String, Object> bulkEdit(Map<String, Object> body) {
        List<Object> failed = new ArrayList<>();
        for (Object guid : list(body, "transactionGuids")) {
            Map<String, Object> tx = transactions.get(guid);
            // A guid fails when it is unknown, belongs to an account other than the body's
            // accountGuid, or is locked. The others get the justification as their new
            // description.
            if (tx == null || !tx.get("accountGuid").equals(body.get("accountGuid")) || locked(tx)) failed.add(guid);
            else tx.put("transactionDetails", map("description", body.get("businessJustification")));
        }
        return map("failedTransactionGuids", failed);
    }

    /** Submits each named transaction; unknown or locked ones cannot be retried, incomplete ones need attention. */
    Map<String, Object> bulkSubmit(Map<String, Object> body) {
        List<Object> succeeded = new ArrayList<>(), nonRetryable = new ArrayList<>(), attention = new ArrayList<>();
        for (Object entry : list(body, "transactions")) {
            Object guid = ((Map<String, Object>) entry).get("guid");
            Map<String, Object> tx = transactions.get(guid);
            // Missing fields are only checked for known transactions. Unknown or locked ones go to
            // nonRetryable before that result is used.
            String missing = tx == null ? null : missingForSubmit(tx);
            if (tx == null || locked(tx)) nonRetryable.add(guid);
            else if (missing != null) attention.add(map("transactionGuid", guid, "violations", List.of(missing)));
            else {
                submit(tx);
                succeeded.add(guid);
            }
        }
        // retryableGuids is always empty here.
        return map("succeededGuids", succeeded, "retryableGuids", new ArrayList<>(), "nonretryableGuids", nonRetryable,
                "requireAttentionTransactions", attention);
    }

    /** Creates the approval of a transaction and submits it. */
    Map<String, Object> createApproval(Map<String, Object> body) {
        Map<String, Object> tx = find(transactions, str(body, "transactionGuid"), "transaction");
        // The checks run in order: locked (409), then incomplete (422). The approval guid is
        // stored only after both pass.
        if (locked(tx)) throw new Fail(409, "Transaction is already " + tx.get("status"));
        requireComplete(tx);
        // The client's approval guid is kept when one is sent, otherwise a random one is used.
        // Once it is stored, render links transactionApproval.
        tx.put("transactionApprovalGuid", body.get("transactionApprovalGuid") != null ? body.get("transactionApprovalGuid") : UUID.randomUUID().toString());
        submit(tx);
        return map("transactionGuid", tx.get("transactionGuid"), "transactionApprovalGuid", tx.get("transactionApprovalGuid"),
                "entityGuid", body.get("entityGuid"));
    }

    /** Patches the approval of a transaction: a Status of Submitted submits it again. */
    Map<String, Object> patchApproval(String transactionGuid, List<Object> patches) {
        Map<String, Object> tx = find(transactions, transactionGuid, "transaction");
        // An approval exists only after createApproval has stored a guid.
        if (tx.get("transactionApprovalGuid") == null) throw new Fail(404, "No approval for transaction " + transactionGuid);
        for (Object p : patches) {
            Map<String, Object> patch = (Map<String, Object>) p;
            // Every patch must set status to Submitted, matched in any case. Any other patch fails
            // the request with 400, but earlier patches in the list have already submitted.
            if (!"status".equalsIgnoreCase(str(patch, "attribute")) || !"Submitted".equalsIgnoreCase(str(patch, "value"))) {
                throw new Fail(400, "Only the status can be set to Submitted");
            }
            // submitting again is a no-op, so a create followed by this patch also works
            if ("A".equals(tx.get("status"))) throw new Fail(409, "Transaction is already approved");
            requireComplete(tx);
            submit(tx);
        }
        return map("transactionGuid", transactionGuid, "transactionApprovalGuid", tx.get("transactionApprovalGuid"));
    }

    private void submit(Map<String, Object> tx) {
        // Moving to S locks the transaction against the editing endpoints. The review details are
        // dropped, so details() reports none after a resubmit.
        tx.put("status", "S");
        tx.remove("reviewDetails");
    }

    private void requireComplete(Map<String, Object> tx) {
        String missing = missingForSubmit(tx);
        if (missing != null) throw new Fail(422, "Required before submitting: " + missing);
    }

    private String missingForSubmit(Map<String, Object> tx) {
        Map<String, Object> settings = (Map<String, Object>) account(str(tx, "accountGuid")).get("settings");
        Map<String, Object> details = (Map<String, Object>) tx.get("transactionDetails");
        boolean described = details != null && details.get("description") != null && !str(details, "description").isBlank();
        // Settings hold lists of values, so a rule is on only when its list is exactly ["Y"]. The
        // description rule is checked first, so a transaction lacking both reports only
        // ExpenseDescReqd.
        if (List.of("Y").equals(settings.get("ExpenseDescReqd")) && !described) return "ExpenseDescReqd";
        if (List.of("Y").equals(settings.get("TaxRequired")) && tx.get("primaryTax") == null) return "TaxRequired";
        return null;
    }

    /**
     * Only these two statuses lock. The editing endpoints answer 409 for them.
     */
    private static boolean locked(Map<String, Object> tx) {
        return "S".equals(tx.get("status")) || "A".equals(tx.get("status"));
    }

    // ---- taxes, splits, allocations -----------------------------------------------------------------------------

    Map<String, Object> createTax(String transactionGuid, Map<String, Object> body) {
        Map<String, Object> tx = find(transactions, transactionGuid, "transaction");
        // One primary tax per transaction: to replace it, patch it or delete it first.
        if (tx.get("primaryTax") != null) throw new Fail(409, "Transaction already has a tax");
        tx.put("primaryTax", newTax(tx, body));
        return renderTax(tx);
    }

    Map<String, Object> patchTax(String transactionGuid, String taxGuid, List<Object> patches) {
        Map<String, Object> tax = taxOf(transactionGuid, taxGuid);
        for (Object p : patches) {
            Map<String, Object> patch = (Map<String, Object>) p;
            String attribute = str(patch, "attribute");
            // The value is read as text and parsed with BigDecimal, so "3.20" becomes 3.2.
            if ("amount".equals(attribute)) tax.put("amount", new BigDecimal(str(patch, "value")).doubleValue());
            else if ("taxRateGuid".equals(attribute)) {
                // The rate is looked up first, so an unknown taxRateGuid fails with 400 before
                // this patch stores anything. The tax keeps the rate's percentage beside its guid.
                tax.put("taxRatePercent", taxRate(str(patch, "value")).get("percentage"));
                tax.put("taxRateGuid", patch.get("value"));
            } else throw new Fail(400, "Attribute " + attribute + " cannot be patched");
        }
        return renderTax(transactions.get(transactionGuid));
    }

    void deleteTax(String transactionGuid, String taxGuid) {
        taxOf(transactionGuid, taxGuid);
        // taxOf has checked the guid, so this only removes a matching tax.
        transactions.get(transactionGuid).remove("primaryTax");
    }

    /** A tax from {amount, type, currencyCode, taxRateGuid}; with no amount it is the rate's share of the gross amount. */
    private Map<String, Object> newTax(Map<String, Object> tx, Map<String, Object> body) {
        // A taxRateGuid wins over a raw percentage. With neither, the tax has no percent and keeps
        // whatever amount is sent, including none.
        Object percent = body.get("taxRateGuid") == null ? body.get("percentage") : taxRate(str(body, "taxRateGuid")).get("percentage");
        Object amount = body.get("amount");
        if (amount == null && percent != null) {
            BigDecimal p = new BigDecimal(percent.toString()), gross = new BigDecimal(tx.get("amount").toString());
            // The amount is the tax contained in a gross amount: gross × p / (100 + p), rounded
            // half up to two decimals. Gross 120 at 20 gives 2400/120 = 20.00; gross 100 at 10
            // gives 1000/110 = 9.0909…, which rounds to 9.09.
            amount = gross.multiply(p).divide(p.add(BigDecimal.valueOf(100)), 2, RoundingMode.HALF_UP).doubleValue();
        }
        // type defaults to P, and the currency defaults to the transaction's.
        return map("taxGuid", UUID.randomUUID().toString(), "amount", amount, "type", body.getOrDefault("type", "P"),
                "taxRateGuid", body.get("taxRateGuid"), "taxRatePercent", percent,
                "currencyCode", body.get("currencyCode") != null ? body.get("currencyCode") : tx.get("currencyCode"));
    }

    private Map<String, Object> taxOf(String transactionGuid, String taxGuid) {
        Map<String, Object> tax = (Map<String, Object>) find(transactions, transactionGuid, "transaction").get("primaryTax");
        // Answers 404 both when the transaction has no tax and when taxGuid names a different one.
        if (tax == null || !tax.get("taxGuid").equals(taxGuid)) throw new Fail(404, "No tax " + taxGuid);
        return tax;
    }

    private Map<String, Object> taxRate(String taxRateGuid) {
        for (Object r : taxRates) if (((Map<String, Object>) r).get("taxRateGuid").equals(taxRateGuid)) return (Map<String, Object>) r;
        // An unknown rate is a bad request (400), not a missing resource.
        throw new Fail(400, "No tax rate " + taxRateGuid);
    }

    /** Replaces the transaction's splits; a split keeps its guid (or gets one) and, when none are sent, its allocations. */
    List<Object> replaceSplits(String transactionGuid, List<Object> body) {
        Map<String, Object> tx = find(transactions, transactionGuid, "transaction");
        if (locked(tx)) throw new Fail(409, "Transaction is " + tx.get("status"));
        List<Object> splits = new ArrayList<>();
        for (int i = 0; i < body.size(); i++) {
            Map<String, Object> split = new LinkedHashMap<>((Map<String, Object>) body.get(i));
            // A missing or empty splitGuid gets a new one. sequence defaults to the split's
            // position as a Long, matching how parsed whole numbers are stored.
            if (split.get("splitGuid") == null || str(split, "splitGuid").isEmpty()) split.put("splitGuid", UUID.randomUUID().toString());
            split.putIfAbsent("sequence", (long) i);
            Map<String, Object> old = splitOf(tx, str(split, "splitGuid"));
            // Sent allocations are completed from the scheme. Without them, a split with a known
            // guid keeps its old allocations and a new split starts empty; for example, resending
            // [{splitGuid: g}] keeps g's allocations.
            split.put("allocations", split.get("allocations") != null ? appliedValues(tx, str(split, "splitGuid"), list(split, "allocations"))
                    : old != null ? old.get("allocations") : new ArrayList<>());
            splits.add(split);
        }
        // The whole list is replaced, so splits that are not sent are dropped. An empty body
        // leaves no splits, and render then stops linking them.
        tx.put("splits", splits);
        return renderSplits(tx);
    }

    void deleteSplits(String transactionGuid) {
        Map<String, Object> tx = find(transactions, transactionGuid, "transaction");
        // Answers 404 when there are no splits, so deleting twice fails the second time.
        if (list(tx, "splits").isEmpty()) throw new Fail(404, "Transaction " + transactionGuid + " has no splits");
        tx.remove("splits");
    }

    /** Replaces the allocations of a transaction, or of one of its splits when splitGuid is given. */
    List<Object> saveAllocations(String accountGuid, String transactionGuid, String splitGuid, List<Object> body) {
        Map<String, Object> tx = transaction(accountGuid, transactionGuid);
        if (locked(tx)) throw new Fail(409, "Transaction is " + tx.get("status"));
        // Without a splitGuid the allocations belong to the whole transaction.
        Map<String, Object> owner = splitGuid == null ? tx : splitOf(tx, splitGuid);
        if (owner == null) throw new Fail(404, "No split " + splitGuid);
        owner.put("allocations", appliedValues(tx, splitGuid, body));
        return renderAll(list(owner, "allocations"));
    }

    /** Applied values completed from the scheme: field name and sequence, and the value and description of a value guid. */
    private List<Object> appliedValues(Map<String, Object> tx, String splitGuid, List<Object> sent) {
        // The scheme comes from the account, not the request. If the account has no scheme or the
        // fieldGuid is not in it, the value is kept with only its guid and owner fields set.
        Map<String, Object> scheme = schemes.get(account(str(tx, "accountGuid")).get("schemeGuid"));
        List<Object> out = new ArrayList<>();
        for (Object s : sent) {
            Map<String, Object> v = new LinkedHashMap<>((Map<String, Object>) s);
            // A sent appliedValueGuid is kept. The owner fields are always overwritten.
            v.putIfAbsent("appliedValueGuid", UUID.randomUUID().toString());
            v.put("transactionGuid", tx.get("transactionGuid"));
            v.put("splitGuid", splitGuid);
            Map<String, Object> field = scheme == null ? null : byKey(list(scheme, "fields"), "fieldGuid", v.get("fieldGuid"));
            if (field != null) {
                v.put("schemeGuid", scheme.get("schemeGuid"));
                v.put("schemeName", scheme.get("schemeName"));
                // Sent field descriptions and sequence ids win over the scheme's. value and
                // valueDescription below are always taken from the scheme.
                v.putIfAbsent("fieldDescription", field.get("fieldName"));
                v.putIfAbsent("sequenceId", field.get("sequence"));
                if (v.get("valueGuid") != null) {
                    Map<String, Object> value = byKey(list(field, "values"), "valueGuid", v.get("valueGuid"));
                    // A valueGuid not among the field's values is a 400, and none of the sent
                    // values is saved.
                    if (value == null) throw new Fail(400, "No value " + v.get("valueGuid") + " for field " + v.get("fieldGuid"));
                    v.put("value", value.get("value"));
                    v.put("valueDescription", value.get("description"));
                }
            }
            out.add(v);
        }
        return out;
    }

    // ---- cost allocation ----------------------------------------------------------------------------------------

    List<Object> schemes(String accountGuid) {
        List<Object> out = new ArrayList<>();
        // An account lists at most its own scheme; an account without one gives an empty list.
        Object schemeGuid = account(accountGuid).get("schemeGuid");
        if (schemeGuid != null) {
            Map<String, Object> s = schemes.get(schemeGuid);
            out.add(map("corpGuid", s.get("corpGuid"), "schemeGuid", schemeGuid, "schemeName", s.get("schemeName"), "status", s.get("status"),
                    "_links", map("self", link(SCHEME, schemeGuid), "fields", link(SCHEME + "/fields", schemeGuid))));
        }
        return out;
    }

    List<Object> fields(String schemeGuid) {
        List<Object> out = new ArrayList<>();
        for (Object f : list(find(schemes, schemeGuid, "scheme"), "fields")) {
            Map<String, Object> field = new LinkedHashMap<>((Map<String, Object>) f);
            // Values are left out here and served by fieldValues. Because this is a copy, the
            // stored field stays whole.
            field.remove("values");
            field.put("schemeGuid", schemeGuid);
            // The two %s take the scheme and field guids. The values link extends this path.
            String self = String.format(SCHEME + "/fields/%s", schemeGuid, field.get("fieldGuid"));
            field.put("_links", map("self", link(self), "values", link(self + "/values")));
            out.add(field);
        }
        return out;
    }

    List<Object> fieldValues(String schemeGuid, String fieldGuid) {
        // An unknown scheme gives 404 from find, and an unknown field gives 404 here.
        Map<String, Object> field = byKey(list(find(schemes, schemeGuid, "scheme"), "fields"), "fieldGuid", fieldGuid);
        if (field == null) throw new Fail(404, "No field " + fieldGuid);
        List<Object> out = new ArrayList<>();
        for (Object v : list(field, "values")) {
            Map<String, Object> value = new LinkedHashMap<>((Map<String, Object>) v);
            value.put("fieldGuid", fieldGuid);
            value.put("_links", map("self", link(String.format(SCHEME + "/fields/%s/values/%s", schemeGuid, fieldGuid, value.get("valueGuid")))));
            out.add(value);
        }
        return out;
    }

    /** The default values of the owner's layout; an owner without one has none. */
    Map<String, Object> defaultLayouts(String schemeGuid, String type, String ownerGuid) {
        List<Object> allocations = new ArrayList<>();
        // Every layout matching both type and owner contributes, in order. Each default is copied
        // and tagged with the scheme guid.
        for (Object l : list(find(schemes, schemeGuid, "scheme"), "defaultLayouts")) {
            Map<String, Object> layout = (Map<String, Object>) l;
            if (layout.get("type").equals(type) && layout.get("ownerGuid").equals(ownerGuid)) {
                for (Object a : list(layout, "allocations")) {
                    Map<String, Object> d = new LinkedHashMap<>((Map<String, Object>) a);
                    d.put("schemeGuid", schemeGuid);
                    allocations.add(d);
                }
            }
        }
        // No match gives an empty allocations list, not an error.
        return map("type", type, "allocations", allocations);
    }

    // ---- receipts and files -------------------------------------------------------------------------------------

    /** Creates the receipt of a transaction (replacing an earlier one) and the empty file its content is uploaded to. */
    Map<String, Object> addReceipt(String accountGuid, String transactionGuid, Map<String, Object> body) {
        Map<String, Object> tx = transaction(accountGuid, transactionGuid);
        // A locked transaction cannot get a new receipt.
        if (locked(tx)) throw new Fail(409, "Transaction is " + tx.get("status"));
        return renderReceipt(tx, addReceipt(tx, body));
    }

    private Map<String, Object> addReceipt(Map<String, Object> tx, Map<String, Object> body) {
        Map<String, Object> old = receiptOf(tx);
        // A transaction keeps one receipt: the earlier record is removed, though its file record
        // stays.
        if (old != null) receipts.remove(str(old, "receiptGuid"));
        // The content type defaults to image/jpeg. The default file name takes the part after the
        // slash, so image/png gives receipt.png. A type without a slash is used whole, because
        // indexOf returns -1.
        String type = body.get("fileContentType") != null ? str(body, "fileContentType") : "image/jpeg";
        String fileGuid = UUID.randomUUID().toString();
        files.put(fileGuid, map("fileGuid", fileGuid, "fileName", body.get("fileName") != null ? body.get("fileName") : "receipt." + type.substring(type.indexOf('/') + 1),
                "fileContentType", type, "created", java.time.LocalDateTime.now().withNano(0).toString()));
        // The file starts without bytes, so download answers 404 until upload stores content.
        Map<String, Object> receipt = map("receiptGuid", UUID.randomUUID().toString(), "fileGuid", fileGuid, "transactionGuid", tx.get("transactionGuid"),
                "timeToLive", body.get("timeToLive"));
        receipts.put(str(receipt, "receiptGuid"), receipt);
        return receipt;
    }

    Map<String, Object> receipt(String accountGuid, String transactionGuid, String receiptGuid) {
        Map<String, Object> tx = transaction(accountGuid, transactionGuid);
        Map<String, Object> receipt = receipts.get(receiptGuid);
        // The receipt must belong to this transaction, and transaction() has already checked that
        // the transaction is in this account.
        if (receipt == null || !receipt.get("transactionGuid").equals(transactionGuid)) throw new Fail(404, "No receipt " + receiptGuid);
        return renderReceipt(tx, receipt);
    }

    void deleteReceipt(String accountGuid, String transactionGuid, String receiptGuid) {
        // Validates account, transaction and ownership before removing. The file record stays.
        receipt(accountGuid, transactionGuid, receiptGuid);
        receipts.remove(receiptGuid);
    }

    /** Stores uploaded content in a file record made by addReceipt. */
    Map<String, Object> upload(String fileGuid, String fileName, String contentType, byte[] bytes) {
        Map<String, Object> file = find(files, fileGuid, "file");
        // Bytes always replace earlier content. The name and type change only when given.
        file.put("bytes", bytes);
        if (fileName != null) file.put("fileName", fileName);
        if (contentType != null) file.put("fileContentType", contentType);
        return renderFile(file);
    }

    Map<String, Object> download(String fileGuid) {
        Map<String, Object> file = find(files, fileGuid, "file");
        // Returns the stored record itself, bytes included, not a rendered copy.
        if (file.get("bytes") == null) throw new Fail(404, "File " + fileGuid + " has no content yet");
        return file;
    }

    private Map<String, Object> receiptOf(Map<String, Object> tx) {
        // A linear scan; the first match wins. addReceipt removes any earlier receipt, so through
        // the endpoints a transaction has at most one.
        for (Map<String, Object> r : receipts.values()) if (r.get("transactionGuid").equals(tx.get("transactionGuid"))) return r;
        return null;
    }

    private Map<String, Object> fileOf(Map<String, Object> receipt) {
        return files.get(str(receipt, "fileGuid"));
    }

    private String receiptPath(Map<String, Object> tx, Map<String, Object> receipt) {
        return String.format(RECEIPTS, tx.get("accountGuid"), tx.get("transactionGuid"), receipt.get("receiptGuid"));
    }

    // ---- rendering as the app's API models ----------------------------------------------------------------------

    private Map<String, Object> render(Map<String, Object> tx) {
        Map<String, Object> out = new LinkedHashMap<>(tx);
        INTERNAL.forEach(out::remove);
        // self is the transactions path plus the guid. The optional links are added only for parts
        // that exist.
        String self = String.format(TRANSACTIONS, tx.get("accountGuid")) + "/" + tx.get("transactionGuid");
        Map<String, Object> links = map("self", link(self),
                "allocations", link(String.format(ALLOCATIONS, tx.get("accountGuid"), tx.get("transactionGuid")) + "/allocations"));
        Map<String, Object> tax = (Map<String, Object>) tx.get("primaryTax");
        if (tax != null) links.put("primaryTax", link(String.format(TAXES, tx.get("transactionGuid")) + "/" + tax.get("taxGuid")));
        // A transaction with no splits, or an empty list, gets no splits link.
        if (!list(tx, "splits").isEmpty()) links.put("splits", link(SPLITS, tx.get("transactionGuid")));
        Map<String, Object> receipt = receiptOf(tx);
        if (receipt != null) {
            links.put("receipt", link(receiptPath(tx, receipt)));
            links.put("receiptFile", link(FILE, receipt.get("fileGuid")));
        }
        if (tx.get("transactionApprovalGuid") != null) links.put("transactionApproval", link(APPROVALS, tx.get("transactionGuid")));
        out.put("_links", links);
        return out;
    }

    private Map<String, Object> renderTax(Map<String, Object> tx) {
        // A copy, so adding transactionGuid and _links leaves the stored tax unchanged.
        Map<String, Object> out = new LinkedHashMap<>((Map<String, Object>) tx.get("primaryTax"));
        out.put("transactionGuid", tx.get("transactionGuid"));
        out.put("_links", map("self", link(String.format(TAXES, tx.get("transactionGuid")) + "/" + out.get("taxGuid"))));
        return out;
    }

    private List<Object> renderSplits(Map<String, Object> tx) {
        List<Object> out = new ArrayList<>();
        for (Object s : list(tx, "splits")) {
            Map<String, Object> split = new LinkedHashMap<>((Map<String, Object>) s);
            split.put("transactionGuid", tx.get("transactionGuid"));
            split.put("accountGuid", tx.get("accountGuid"));
            split.put("corpGuid", tx.get("corpGuid"));
            // Split copies carry the transaction's guids, and their allocations are copied as
            // well.
            split.put("allocations", renderAll(list(split, "allocations")));
            out.add(split);
        }
        return out;
    }

    private Map<String, Object> renderReceipt(Map<String, Object> tx, Map<String, Object> receipt) {
        Map<String, Object> file = fileOf(receipt);
        byte[] bytes = (byte[]) file.get("bytes");
        return map("receiptGuid", receipt.get("receiptGuid"), "fileGuid", file.get("fileGuid"), "fileName", file.get("fileName"),
                "fileSize", bytes == null ? null : (long) bytes.length, "fileContentType", file.get("fileContentType"),
                "timeToLive", receipt.get("timeToLive"),
                "_links", map("fileUpload", link(FILE, file.get("fileGuid")), "self", link(receiptPath(tx, receipt))));
    }

    private Map<String, Object> renderFile(Map<String, Object> file) {
        Map<String, Object> out = new LinkedHashMap<>(file);
        // Expects bytes to be present, as they are after upload. The bytes themselves are left out
        // of the rendered record.
        out.put("fileSize", (long) ((byte[]) file.get("bytes")).length);
        out.remove("bytes");
        Map<String, Object> content = link(FILE, file.get("fileGuid"));
        // One content URL serves as upload, download and _self.
        out.put("_links", map("upload", content, "download", content, "_self", content));
        return out;
    }

    /** Copies of the maps, so callers can not change the stored ones. */
    private static List<Object> renderAll(List<Object> maps) {
        List<Object> out = new ArrayList<>();
        // Copies only the top level of each map; nested values are shared.
        for (Object m : maps) out.add(new LinkedHashMap<>((Map<String, Object>) m));
        return out;
    }

    // ---- helpers ------------------------------------------------------------------------------------------------

    private Map<String, Object> account(String accountGuid) {
        return find(accounts, accountGuid, "account");
    }

    private Map<String, Object> transaction(String accountGuid, String transactionGuid) {
        Map<String, Object> tx = find(transactions, transactionGuid, "transaction");
        // A transaction from another account answers 404, as if it did not exist.
        if (!tx.get("accountGuid").equals(accountGuid)) throw new Fail(404, "No transaction " + transactionGuid + " in account " + accountGuid);
        return tx;
    }

    private static Map<String, Object> splitOf(Map<String, Object> tx, String splitGuid) {
        return byKey(list(tx, "splits"), "splitGuid", splitGuid);
    }

    private static List<Object> roleGuids(Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Object r : list(user, "roles")) out.add(((Map<String, Object>) r).get("roleGuid"));
        return out;
    }

    private Map<String, Object> link(String format, Object... args) {
        return map("href", base + String.format(format, args));
    }

    private static Map<String, Object> find(Map<String, Map<String, Object>> all, String key, String what) {
        // A null key answers 404, with the word null in the message.
        Map<String, Object> found = key == null ? null : all.get(key);
        if (found == null) throw new Fail(404, "No " + what + " " + key);
        return found;
    }

    private static Map<String, Object> byKey(List<Object> maps, String key, Object value) {
        // Every map must hold the key. The first equal value wins, compared with equals, so a Long
        // and a String of the same digits do not match.
        for (Object m : maps) if (((Map<String, Object>) m).get(key).equals(value)) return (Map<String, Object>) m;
        return null;
    }

    private static void index(Map<String, Object> seed, String name, String key, Map<String, Map<String, Object>> into) {
        // Records are stored as parsed. A record missing its key field is stored under null.
        for (Object o : list(seed, name)) into.put(str((Map<String, Object>) o, key), (Map<String, Object>) o);
    }

    static List<Object> list(Map<String, Object> map, String key) {
        Object value = map.get(key);
        // A missing key gives a new list that is not stored in the map, so adding to it changes
        // nothing; callers store lists with put.
        return value == null ? new ArrayList<>() : (List<Object>) value;
    }

    static String str(Map<String, Object> map, String key) {
        Object value = map.get(key);
        // toString turns numbers into text, so Long 5 becomes "5".
        return value == null ? null : value.toString();
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> out = new LinkedHashMap<>();
        // Takes key, value pairs in order. Keys must be Strings, and the insertion order is kept.
        for (int i = 0; i < keysAndValues.length; i += 2) out.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return out;
    }

    /** Parses JSON into maps and lists; whole numbers become Long, so they are written back without ".0". */
    static Object parse(byte[] json) throws IOException {
        return wholeNumbers(JSON.fromJson(new String(json, StandardCharsets.UTF_8)));
    }

    private static Object wholeNumbers(Object value) {
        // Moshi reads every number as a Double: 3.0 becomes 3L, while 2.5 stays a Double. Lists
        // and maps are rewritten in place, so nested numbers change too.
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) return ((Double) value).longValue();
        if (value instanceof List) ((List<Object>) value).replaceAll(BackendData::wholeNumbers);
        if (value instanceof Map) ((Map<String, Object>) value).replaceAll((k, v) -> wholeNumbers(v));
        return value;
    }
}
