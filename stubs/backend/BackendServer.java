/*
 * Stand-in for the plug-in's backend server, which cannot be had here: a small working replacement
 * on com.sun.net.httpserver serving every endpoint the plug-in posts to (ApiUtils plus getStsToken)
 * with the backend's rules, on in-memory data seeded from seed.json beside this file, and the object
 * storage that UploadFileUtil's OSS client puts pictures into. Answers are the AES envelope
 * {code, msg, data} that AesCallBack opens. Storage requests come for the host named by getStsToken;
 * the http.proxyHost/http.proxyPort settings route that host to this server.
 *
 * Run: java -cp <class path> backend.BackendServer [port]
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import sybeto.huozhu.core.utils.AESUtil;

public class BackendServer {
    public static final int SUCCESS = 200;
    public static final int FAILURE = 400;
    public static final String OSS_HOST = System.getProperty("invoice.oss.host", "oss.invoice.test");
    private static final float POSTAGE = 12f;
    private static final float FREE_POSTAGE_FROM = 500f;

    private final HttpServer server;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Set<String> securityTokens = ConcurrentHashMap.newKeySet();
    private JsonObject db;

    /**
     * A refusal: reaches the app as a failure code with this message.
     */
    static class Refusal extends Exception {
        Refusal(String msg) {
            super(msg);
        }
    }

    private BackendServer(int port) throws IOException {
        reset();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            try {
                URI uri = exchange.getRequestURI();
                String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
                if (host != null && host.split(":")[0].equals(OSS_HOST)) {
                    storage(exchange, uri.getPath().substring(1));
                } else {
                    api(exchange, uri.getPath().substring(1));
                }
            } catch (Exception e) {
                e.printStackTrace();
                send(exchange, 500, new byte[0], "text/plain");
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
    }

    /**
     * Starts a server on this machine; port 0 takes a free one.
     */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /**
     * Back to the seeded data, with the storage emptied.
     */
    public synchronized void reset() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("seed.json")) {
            db = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        objects.clear();
        securityTokens.clear();
    }

    /**
     * The live data, for arranging a case by hand.
     */
    public synchronized JsonObject data() {
        return db;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("backend stand-in on http://localhost:" + backend.getPort() + "/");
    }

    // ---------------------------------------------------------------- storage

    private void storage(HttpExchange exchange, String key) throws Exception {
        String method = exchange.getRequestMethod();
        String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
        // Lets a PUT in on the x-oss-security-token header alone, for any token stsToken handed
        // out since the last reset, with no expiry. OSS also verifies the request's Authorization
        // signature, made with the AccessKeySecret, which this stub never reads, and it refuses
        // expired tokens.
        if ("PUT".equals(method) && (token == null || !securityTokens.contains(token))) {
            String error = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Error><Code>InvalidSecurityToken</Code>"
                    + "<Message>The security token is not valid.</Message><RequestId>" + UUID.randomUUID()
                    + "</RequestId><HostId>" + OSS_HOST + "</HostId></Error>";
            send(exchange, 403, error.getBytes(StandardCharsets.UTF_8), "application/xml");
        } else if ("PUT".equals(method)) {
            byte[] body = readAll(exchange.getRequestBody());
            objects.put(key, body);
            String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(body)));
            exchange.getResponseHeaders().add("ETag", "\"" + md5.toUpperCase(Locale.US) + "\"");
            exchange.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
            send(exchange, 200, new byte[0], "text/plain");
        } else if ("GET".equals(method) && objects.containsKey(key)) {
            // Serves every object as image/jpeg, whatever was put; OSS answers with the
            // Content-Type stored with the object.
            send(exchange, 200, objects.get(key), "image/jpeg");
        } else {
            // HEAD, DELETE and every other method also land here, and a missing key gets a 404
            // with no body. OSS serves HEAD and DELETE on objects and reports a missing key with
            // an XML NoSuchKey error.
            send(exchange, 404, new byte[0], "text/plain");
        }
    }

    // ---------------------------------------------------------------- api

    private void api(HttpExchange exchange, String endpoint) throws Exception {
        Map<String, String> p = form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        JsonObject envelope = new JsonObject();
        try {
            JsonElement data;
            synchronized (this) {
                data = call(endpoint, p);
            }
            envelope.addProperty("code", SUCCESS);
            envelope.addProperty("msg", "成功");
            envelope.add("data", data);
        } catch (Refusal r) {
            envelope.addProperty("code", FAILURE);
            envelope.addProperty("msg", r.getMessage());
            envelope.add("data", JsonNull.INSTANCE);
        }
        send(exchange, 200, AESUtil.encrypt(envelope.toString()).getBytes(StandardCharsets.UTF_8), "text/plain");
    }

    private JsonElement call(String endpoint, Map<String, String> p) throws Refusal {
        switch (endpoint) {
            case "entTaxOrder":
                return orderPage(p, uninvoiced(str(p, "carrier_id")));
            case "entInvoiceInfoTrip":
                return orderPage(p, where(table("orders"), "invoice_id", required(p, "invoice_id")));
            case "allElection":
                return allElection(p);
            case "submission":
                return submission(p);
            case "entInvoiceList":
                return listOf(page(p, newestFirst(where(table("invoices"), "status", str(p, "status")), "invoice_id")));
            case "entInvoiceInfo":
                return find("invoices", "invoice_id", str(p, "invoice_id"), "发票不存在");
            case "invoiceCarrier":
                return listOf(page(p, carriers(str(p, "search"))));
            case "entTaxList":
                return listOf(page(p, newestFirst("1".equals(str(p, "status"))
                        ? where(table("licenses"), "status", "1") : table("licenses"), "tax_id")));
            case "entTaxInfo":
                return taxInfo(p);
            case "entTaxLicense":
                return saveLicense(p);
            case "entTaxLicenseEdit":
                return deleteLicense(p);
            case "entHistoryList":
                return toArray(page(p, table("histories")));
            case "entHistoryEdit":
                return deleteHistories(p);
            case "isQuota":
                return isQuota(p);
            case "InvoicePay":
                return invoicePay(p);
            case "balanceInvoicePay":
                return balancePay(p);
            case "getStsToken":
                return stsToken();
            default:
                throw new Refusal("接口不存在");
        }
    }

    /**
     * One page of orders plus cnt, the number on all pages.
     */
    private JsonObject orderPage(Map<String, String> p, List<JsonObject> orders) {
        JsonObject out = listOf(page(p, orders));
        out.addProperty("cnt", orders.size());
        return out;
    }

    private List<JsonObject> uninvoiced(String carrierId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : where(table("orders"), "invoice_id", "")) {
            if (carrierId.isEmpty() || carrierId.equals(str(o, "carrier_id"))) {
                out.add(o);
            }
        }
        return out;
    }

    private static float sum(List<JsonObject> orders) {
        float total = 0;
        for (JsonObject o : orders) {
            total += o.get("money").getAsFloat();
        }
        return total;
    }

    private JsonObject allElection(Map<String, String> p) {
        List<JsonObject> orders = uninvoiced(str(p, "carrier_id"));
        List<String> codes = new ArrayList<>();
        for (JsonObject o : orders) {
            codes.add(str(o, "order_code"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("total", sum(orders));
        out.addProperty("order_code", String.join(",", codes));
        out.addProperty("cnt", orders.size());
        return out;
    }

    /**
     * Makes a pending invoice of the chosen orders, which then leave the list of orders to invoice.
     * A paper invoice under 500 owes the postage; an electronic one keeps its title in the history.
     */
    private JsonObject submission(Map<String, String> p) throws Refusal {
        String type = required(p, "type");
        List<JsonObject> orders = new ArrayList<>();
        for (String code : required(p, "order_codes").split(",")) {
            JsonObject order = findOrNull("orders", "order_code", code);
            if (order == null || !str(order, "invoice_id").isEmpty()) {
                throw new Refusal("订单不存在或已开票：" + code);
            }
            orders.add(order);
        }
        if ("1".equals(type)) {
            required(p, "invoice_title");
            required(p, "email");
        } else if ("2".equals(type)) {
            for (String key : new String[]{"invoice_title", "tax_num", "addressee", "phone", "city", "address"}) {
                required(p, key);
            }
        } else {
            throw new Refusal("发票类型错误");
        }
        float money = sum(orders);
        boolean owesPostage = "2".equals(type) && money < FREE_POSTAGE_FROM;
        String id = nextId("invoices", "invoice_id");
        JsonObject invoice = new JsonObject();
        invoice.addProperty("invoice_id", id);
        invoice.addProperty("invoice_num", String.format(Locale.US, "0440019%05d", Integer.parseInt(id)));
        invoice.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()));
        invoice.addProperty("money", String.format(Locale.US, "%.2f", money));
        invoice.addProperty("type", type);
        invoice.addProperty("status", "0");
        invoice.addProperty("ad_remark", "");
        for (String key : new String[]{"invoice_title", "tax_num", "email", "remark", "addressee", "phone", "address",
                "register_address", "register_tel", "open_bank", "bank_card"}) {
            invoice.addProperty(key, str(p, key));
        }
        String cityCode = str(p, "city_code");
        JsonObject provinces = db.getAsJsonObject("provinces");
        invoice.addProperty("province", cityCode.length() >= 2 && provinces.has(cityCode.substring(0, 2))
                ? provinces.get(cityCode.substring(0, 2)).getAsString() : "");
        invoice.addProperty("city", str(p, "city"));
        invoice.addProperty("county", "");
        invoice.addProperty("city_code", cityCode);
        invoice.addProperty("postage", owesPostage ? String.valueOf(POSTAGE) : "0");
        invoice.addProperty("postage_paid", !owesPostage);
        db.getAsJsonArray("invoices").add(invoice);
        for (JsonObject order : orders) {
            order.addProperty("invoice_id", id);
        }
        if ("1".equals(type)) {
            keepHistory(p);
        }
        JsonObject out = new JsonObject();
        out.addProperty("invoice_id", id);
        out.addProperty("total", money);
        return out;
    }

    private void keepHistory(Map<String, String> p) {
        for (JsonObject h : table("histories")) {
            if (str(h, "invoice_title").equals(str(p, "invoice_title")) && str(h, "tax_num").equals(str(p, "tax_num"))) {
                return;
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("ent_history_id", nextId("histories", "ent_history_id"));
        for (String key : new String[]{"invoice_title", "tax_num", "email", "remark"}) {
            h.addProperty(key, str(p, key));
        }
        db.getAsJsonArray("histories").add(h);
    }

    /**
     * Carriers whose name, contact or phone holds the search text, each with the money of its
     * orders not invoiced yet.
     */
    private List<JsonObject> carriers(String search) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : table("carriers")) {
            if (search.isEmpty() || str(c, "enterprise_name").contains(search) || str(c, "name").contains(search)
                    || str(c, "mobile").contains(search)) {
                JsonObject row = c.deepCopy();
                row.addProperty("total", String.format(Locale.US, "%.2f", sum(uninvoiced(str(c, "carrier_id")))));
                out.add(row);
            }
        }
        return out;
    }

    /**
     * The qualification asked for by tax_id; without one, the shipper's qualification: the newest
     * certified one, else the newest of any status, else a record whose status is "" (nothing filed).
     */
    private JsonObject taxInfo(Map<String, String> p) throws Refusal {
        if (!str(p, "tax_id").isEmpty()) {
            return find("licenses", "tax_id", str(p, "tax_id"), "资质不存在");
        }
        List<JsonObject> certified = newestFirst(where(table("licenses"), "status", "1"), "tax_id");
        if (!certified.isEmpty()) {
            return certified.get(0);
        }
        List<JsonObject> all = newestFirst(table("licenses"), "tax_id");
        if (all.isEmpty()) {
            JsonObject none = new JsonObject();
            none.addProperty("status", "");
            return none;
        }
        return all.get(0);
    }

    /**
     * Files a new qualification, or refiles the one named by license_id; either way it goes under
     * review.
     */
    private JsonArray saveLicense(Map<String, String> p) throws Refusal {
        String[] keys = {"enterprise_name", "tax_num", "register_address", "register_tel", "open_bank", "bank_card", "pic"};
        for (String key : keys) {
            required(p, key);
        }
        JsonObject license;
        if (str(p, "license_id").isEmpty()) {
            license = new JsonObject();
            license.addProperty("tax_id", nextId("licenses", "tax_id"));
            db.getAsJsonArray("licenses").add(license);
        } else {
            license = find("licenses", "tax_id", str(p, "license_id"), "资质不存在");
            if ("0".equals(str(license, "status"))) {
                throw new Refusal("资质审核中，不能修改");
            }
        }
        for (String key : keys) {
            license.addProperty(key, p.get(key));
        }
        license.addProperty("status", "0");
        license.addProperty("remark", "");
        return new JsonArray();
    }

    private JsonArray deleteLicense(Map<String, String> p) throws Refusal {
        JsonObject license = find("licenses", "tax_id", required(p, "license_id"), "资质不存在");
        if ("0".equals(str(license, "status"))) {
            throw new Refusal("审核中的资质不能被删除");
        }
        db.getAsJsonArray("licenses").remove(license);
        return new JsonArray();
    }

    private JsonArray deleteHistories(Map<String, String> p) throws Refusal {
        List<String> ids = Arrays.asList(required(p, "ent_history_id").split(","));
        for (JsonObject h : table("histories")) {
            if (ids.contains(str(h, "ent_history_id"))) {
                db.getAsJsonArray("histories").remove(h);
            }
        }
        return new JsonArray();
    }

    /**
     * pay_type "1" when the balance covers the money, "0" when it does not.
     */
    private JsonObject isQuota(Map<String, String> p) throws Refusal {
        JsonObject out = new JsonObject();
        out.addProperty("pay_type", balance() >= money(p) ? "1" : "0");
        return out;
    }

    /**
     * The invoice whose postage is being paid; only an unpaid postage of exactly that money.
     */
    private JsonObject postageDue(Map<String, String> p) throws Refusal {
        JsonObject invoice = find("invoices", "invoice_id", required(p, "invoice_id"), "发票不存在");
        if (invoice.get("postage_paid").getAsBoolean()) {
            throw new Refusal("该发票无需支付邮费");
        }
        if (money(p) != Float.parseFloat(str(invoice, "postage"))) {
            throw new Refusal("支付金额错误");
        }
        return invoice;
    }

    /**
     * A prepaid order for WeChat (trade_type 1) or a signed order for Alipay (trade_type 2); the
     * postage stays unpaid until the payment service confirms it, which never happens here.
     */
    private JsonObject invoicePay(Map<String, String> p) throws Refusal {
        JsonObject invoice = postageDue(p);
        String orderCode = "PAY" + str(invoice, "invoice_id") + "_" + UUID.randomUUID().toString().substring(0, 8);
        JsonObject out = new JsonObject();
        if ("1".equals(str(p, "trade_type"))) {
            out.addProperty("appid", "wx-stand-in");
            out.addProperty("partnerid", "1000000000");
            out.addProperty("prepayid", orderCode);
            out.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            out.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            out.addProperty("package", "Sign=WXPay");
            // appid, partnerid and sign are fixed here, with sign being the word "unsigned". In
            // WeChat Pay, the first two come from the merchant's account, and sign is computed
            // over the other fields with the merchant's key.
            out.addProperty("sign", "unsigned");
        } else if ("2".equals(str(p, "trade_type"))) {
            // This carries only the trade number and the amount; an Alipay app-pay order string
            // also carries app_id, method and a sign over its parameters.
            out.addProperty("order_info", "out_trade_no=" + orderCode + "&total_amount=" + str(p, "money"));
            out.addProperty("order_code", orderCode);
        } else {
            throw new Refusal("支付方式错误");
        }
        return out;
    }

    private JsonArray balancePay(Map<String, String> p) throws Refusal {
        JsonObject invoice = postageDue(p);
        JsonObject user = db.getAsJsonObject("user");
        if (!str(user, "pay_password_md5").equalsIgnoreCase(str(p, "orderpassword"))) {
            throw new Refusal("支付密码错误");
        }
        if (balance() < money(p)) {
            throw new Refusal("余额不足");
        }
        user.addProperty("balance", balance() - money(p));
        invoice.addProperty("postage_paid", true);
        return new JsonArray();
    }

    /**
     * Temporary storage credentials; the storage takes puts only with a security token handed out
     * here.
     */
    private JsonObject stsToken() {
        String token = UUID.randomUUID().toString();
        securityTokens.add(token);
        JsonObject out = new JsonObject();
        out.addProperty("AccessKeyId", "STS.standin");
        out.addProperty("AccessKeySecret", UUID.randomUUID().toString());
        out.addProperty("SecurityToken", token);
        out.addProperty("EndPoint", "http://" + OSS_HOST);
        out.addProperty("bucket", "invoice");
        out.addProperty("bucketUrl", "http://" + OSS_HOST);
        out.addProperty("directory", "license/");
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private float balance() {
        return db.getAsJsonObject("user").get("balance").getAsFloat();
    }

    private static float money(Map<String, String> p) throws Refusal {
        try {
            return Float.parseFloat(required(p, "money"));
        } catch (NumberFormatException e) {
            throw new Refusal("金额错误");
        }
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(name)) {
            rows.add(e.getAsJsonObject());
        }
        return rows;
    }

    private static List<JsonObject> where(List<JsonObject> rows, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) {
            if (value.equals(str(row, key))) {
                out.add(row);
            }
        }
        return out;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String idKey) {
        rows.sort((a, b) -> Integer.compare(Integer.parseInt(str(b, idKey)), Integer.parseInt(str(a, idKey))));
        return rows;
    }

    private JsonObject findOrNull(String table, String key, String value) {
        List<JsonObject> rows = where(table(table), key, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private JsonObject find(String table, String key, String value, String missing) throws Refusal {
        JsonObject row = findOrNull(table, key, value);
        if (row == null) {
            throw new Refusal(missing);
        }
        return row;
    }

    private String nextId(String table, String key) {
        int max = 0;
        for (JsonObject row : table(table)) {
            max = Math.max(max, Integer.parseInt(str(row, key)));
        }
        return String.valueOf(max + 1);
    }

    /**
     * page (from 1) of pageSize rows; an empty page means the first, an empty pageSize all rows.
     */
    private static List<JsonObject> page(Map<String, String> p, List<JsonObject> rows) {
        int page = str(p, "page").isEmpty() ? 1 : Integer.parseInt(str(p, "page"));
        int size = str(p, "pageSize").isEmpty() ? Math.max(rows.size(), 1) : Integer.parseInt(str(p, "pageSize"));
        int from = Math.min((page - 1) * size, rows.size());
        return rows.subList(from, Math.min(from + size, rows.size()));
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        for (JsonObject row : rows) {
            array.add(row);
        }
        return array;
    }

    private static JsonObject listOf(List<JsonObject> rows) {
        JsonObject out = new JsonObject();
        out.add("list", toArray(rows));
        return out;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static String str(Map<String, String> p, String key) {
        return p.containsKey(key) ? p.get(key) : "";
    }

    private static String required(Map<String, String> p, String key) throws Refusal {
        if (str(p, key).isEmpty()) {
            throw new Refusal("缺少参数：" + key);
        }
        return p.get(key);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> p = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return p;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
