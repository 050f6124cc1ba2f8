/* Stand-in for the game's aggregate server and channel server, used by tests and scripted runs.
   It is NOT the real servers: it only keeps accounts and orders in memory and answers the
   requests the SDK makes, computing every answer from the request. */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {

    public static class Account {
        public final String uid;
        public final String username;
        public final String password;
        public volatile String token;
        public final int userId;

        Account(String uid, String username, String password, int userId) {
            this.uid = uid;
            this.username = username;
            this.password = password;
            this.userId = userId;
        }
    }

    public static class Order {
        public final String id;
        public final String username;
        public final String kind;
        public final String amount;
        public final String goodsId;
        public volatile boolean paid;

        Order(String id, String username, String kind, String amount, String goodsId) {
            this.id = id;
            this.username = username;
            this.kind = kind;
            this.amount = amount;
            this.goodsId = goodsId;
        }
    }

    private static final String[] PAGES = {"user", "game", "news", "gift", "service", "faq",
            "idVerification", "agreement", "privacy"};

    public final String appId, appKey;
    public final String channelAppId;
    public volatile String channelKey;
    public final Map<String, Account> accounts = new ConcurrentHashMap<>();
    public final Map<String, Order> orders = new ConcurrentHashMap<>();
    public final List<JSONObject> extraData = Collections.synchronizedList(new ArrayList<>());
    public final List<Map<String, String>> gameData = Collections.synchronizedList(new ArrayList<>());
    public volatile String notice;

    private final HttpServer http;
    private final AtomicInteger accountCount = new AtomicInteger();
    private final AtomicInteger orderCount = new AtomicInteger();

    private GameServer(String appId, String appKey) throws IOException {
        this.appId = appId;
        this.appKey = appKey;
        this.channelAppId = appId + "01";
        this.channelKey = md5hex(appKey + "channel");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.createContext("/", this::handle);
    }

    public static GameServer start(String appId, String appKey) throws IOException {
        GameServer server = new GameServer(appId, appKey);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((ExecutorService) http.getExecutor()).shutdownNow();
    }

    private static String md5hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> form = parseForm(ex.getRequestURI().getRawQuery());
            form.putAll(parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            if (path.startsWith("/page/")) {
                String key = path.substring("/page/".length());
                send(ex, "text/html", "<html><head><title>" + key + "</title></head><body><h1>" + key + "</h1></body></html>");
            } else if (path.equals("/pay")) {
                send(ex, "text/html", payPage(form.get("order_id")));
            } else {
                JSONObject answer;
                try {
                    answer = path.equals("/") ? channel(form) : aggregate(path, form);
                } catch (JSONException | RuntimeException e) {
                    answer = fail("bad request: " + e.getMessage());
                }
                send(ex, "application/json", answer.toString());
            }
        } finally {
            ex.close();
        }
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> form = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return form;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("state", new JSONObject().put("code", 1).put("msg", "success")).put("data", data);
    }

    private static JSONObject fail(String msg) {
        try {
            return new JSONObject().put("state", new JSONObject().put("code", 0).put("msg", msg));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private String payPage(String orderId) {
        if (orderId == null || !orders.containsKey(orderId)) {
            return "<html><head><title>pay</title></head><body><h1>Order not found: " + orderId + "</h1></body></html>";
        }
        return "<html><head><title>pay</title></head><body><h1>Pay order " + orderId + "</h1>"
                + "<button onclick='AndroidWebView.paySuccess(JSON.stringify({order_id:\"" + orderId + "\"}))'>Pay</button>"
                + "</body></html>";
    }

    private synchronized Account createAccount(String username, String password) {
        if (accounts.containsKey(username)) {
            return null;
        }
        int n = accountCount.incrementAndGet();
        Account account = new Account(String.valueOf(100000 + n), username, password, 5000 + n);
        accounts.put(username, account);
        return account;
    }

    private Account byUid(String uid) {
        for (Account account : accounts.values()) {
            if (account.uid.equals(uid)) {
                return account;
            }
        }
        return null;
    }

    private Order newOrder(String prefix, String username, String kind, String amount, String goodsId) {
        Order order = new Order(prefix + orderCount.incrementAndGet(), username, kind, amount, goodsId);
        orders.put(order.id, order);
        return order;
    }

    private JSONObject loggedIn(Account account) throws JSONException {
        account.token = UUID.randomUUID().toString().replace("-", "");
        return ok(new JSONObject().put("uid", account.uid).put("user_name", account.username).put("token", account.token));
    }

    private JSONObject channel(Map<String, String> form) throws JSONException {
        String service = form.getOrDefault("service", "");
        String appid = form.getOrDefault("appid", "");
        String text = form.getOrDefault("data", "");
        if (!channelAppId.equals(appid)) {
            return fail("unknown app");
        }
        if (!md5hex(service + appid + text + channelKey).equals(form.get("sign"))) {
            return fail("sign error");
        }
        JSONObject data = new JSONObject(text);
        String username = data.optString("username");
        switch (service) {
            case "sdk.game.init": {
                JSONObject urls = new JSONObject();
                for (String key : PAGES) {
                    urls.put(key, url() + "/page/" + key);
                }
                JSONObject answer = new JSONObject()
                        .put("floatConfig", new JSONObject().put("showAllFloat", true)
                                .put("showCafe", true).put("showGifts", true).put("showKf", true))
                        .put("urls", urls);
                String content = notice;
                if (content != null) {
                    answer.put("notice", new JSONObject().put("messageId", "n" + md5hex(content)).put("content", content));
                }
                return ok(answer);
            }
            case "sdk.user.register": {
                String password = data.optString("password");
                if (username.isEmpty() || password.isEmpty()) {
                    return fail("account and password required");
                }
                Account account = createAccount(username, password);
                if (account == null) {
                    return fail("account already exists");
                }
                return ok(new JSONObject().put("uid", account.uid).put("user_name", account.username));
            }
            case "sdk.user.login": {
                Account account = accounts.get(username);
                if (account == null || !account.password.equals(data.optString("password"))) {
                    return fail("wrong account or password");
                }
                return loggedIn(account);
            }
            case "sdk.user.thirdLogin": {
                String platform = data.optString("platform");
                String openid = data.optString("openid");
                if (openid.isEmpty()) {
                    return fail("openid required");
                }
                String name = platform + "_" + openid;
                createAccount(name, "");
                return loggedIn(accounts.get(name));
            }
            case "sdk.user.extraData":
                if (byUid(data.optString("uid")) == null) {
                    return fail("unknown user");
                }
                extraData.add(data);
                return ok(new JSONObject());
            case "sdk.pay.fororder": {
                if (!accounts.containsKey(username)) {
                    return fail("unknown user");
                }
                Order order = newOrder("H", username, "h5", "", data.optString("goodsID"));
                return ok(new JSONObject().put("order_id", order.id).put("pay_url", url() + "/pay?order_id=" + order.id));
            }
            case "sdk.pay.query": {
                Order order = orders.get(data.optString("order_id"));
                if (order == null) {
                    return fail("order not found");
                }
                if (!order.paid) {
                    return fail("order not paid");
                }
                return ok(new JSONObject());
            }
            case "sdk.pay.getAppOrder": {
                if (!accounts.containsKey(username)) {
                    return fail("unknown user");
                }
                String price = data.optString("price");
                if (number(price) == null || number(price).signum() <= 0) {
                    return fail("invalid price");
                }
                Order order = newOrder("G", username, "google", price, data.optString("goodsID"));
                return ok(new JSONObject().put("order_id", order.id).put("amount", price));
            }
            case "sdk.pay.google":
                return payGoogle(username, number(data.optString("currencyamount")), form.getOrDefault("mSku", ""));
            default:
                return fail("unknown service");
        }
    }

    private static BigDecimal number(String text) {
        try {
            return new BigDecimal(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private synchronized JSONObject payGoogle(String username, BigDecimal amount, String sku) throws JSONException {
        Order found = null;
        for (Order order : orders.values()) {
            if (order.kind.equals("google") && !order.paid && order.username.equals(username)
                    && amount != null && amount.compareTo(number(order.amount)) == 0
                    && (sku.isEmpty() || sku.equals(order.goodsId))
                    && (found == null || seq(order) < seq(found))) {
                found = order;
            }
        }
        if (found == null) {
            return fail("no matching order");
        }
        found.paid = true;
        return ok(new JSONObject().put("alreadyPayOrder", found.id).put("amount", number(found.amount).intValue()));
    }

    public static int seq(Order order) {
        return Integer.parseInt(order.id.replaceAll("\\D", ""));
    }

    private JSONObject aggregate(String path, Map<String, String> form) throws JSONException {
        switch (path) {
            case "/channel/info": {
                if (!appId.equals(form.get("appID")) || !appKey.equals(form.get("appKey"))) {
                    return fail("invalid app");
                }
                String extension = new JSONObject().put("appid", channelAppId).put("cpLoginKey", channelKey).toString();
                return ok(new JSONObject().put("sdkChannelID", 2).put("isCheckAccountPwd", "0").put("extension", extension));
            }
            case "/user/verify": {
                JSONObject ext = new JSONObject(form.getOrDefault("extension", "{}"));
                Account account = byUid(ext.optString("uid"));
                if (account == null || account.token == null || !account.token.equals(ext.optString("token"))) {
                    return fail("login verify failed");
                }
                return ok(new JSONObject().put("userID", String.valueOf(account.userId)).put("sdkUserID", account.uid)
                        .put("username", account.username).put("extension", "{}"));
            }
            case "/order": {
                Account account = null;
                for (Account a : accounts.values()) {
                    if (String.valueOf(a.userId).equals(form.get("uid"))) {
                        account = a;
                    }
                }
                if (account == null) {
                    return fail("not logged in");
                }
                Order order = newOrder("HW", account.username, "game", form.getOrDefault("money", ""), form.getOrDefault("productID", ""));
                return ok(new JSONObject().put("orderID", order.id).put("extension", form.getOrDefault("extension", "")));
            }
            case "/game/data":
                gameData.add(form);
                return ok(new JSONObject());
            default:
                return fail("unknown path");
        }
    }
}
