/*
 * Stand-in for the platform's API server (sign-in and billing), which is not to be had here: see README.md.
 * HTTP on 127.0.0.1 on a free port; one answer per ac=, computed from the posted values and the accounts and
 * orders it has seen, in the JSON the SDK's response classes parse. It prints each request and its answer.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ApiServer {
    private final HttpServer server;
    private final String online;
    private final Integer cashierLevel;
    private final Map<String, Map<String, String>> byOpenId = new HashMap<>();
    private final Map<String, Map<String, String>> byName = new HashMap<>();
    private final Map<String, Map<String, String>> byToken = new HashMap<>();
    private final Set<String> regAsked = new HashSet<>();
    private final Map<String, Boolean> orders = new LinkedHashMap<>();
    private int nextId = 10000;

    /** Each request answered: its ac and the values it posted. */
    public final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<>());

    /**
     * @param online       is_online of the channel-online answer, "1" or "0"
     * @param cashierLevel the role level from which the pay check hands the order to the web cashier; null: never
     */
    public ApiServer(String online, Integer cashierLevel) throws IOException {
        this.online = online;
        this.cashierLevel = cashierLevel;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A test's own call: the notify of this order answers paid from now on. */
    public synchronized void markPaid(String orderSn) {
        orders.put(orderSn, true);
    }

    /** The values of the requests with this ac, oldest first. */
    public List<Map<String, String>> requests(String ac) {
        List<Map<String, String>> found = new ArrayList<>();
        synchronized (requests) {
            for (Map<String, String> r : requests) {
                if (ac.equals(r.get("ac"))) {
                    found.add(r);
                }
            }
        }
        return found;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> posted = parse(exchange.getRequestURI().getRawQuery());
        posted.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        String answer;
        try {
            synchronized (this) {
                answer = answer(posted.get("ac"), posted).toString();
            }
        } catch (JSONException e) {
            answer = "{\"state\":0,\"msg\":\"" + e.getMessage() + "\"}";
        }
        requests.add(posted);
        System.out.println("API " + posted + " -> " + answer);
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> map = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    private JSONObject answer(String ac, Map<String, String> p) throws JSONException {
        switch (String.valueOf(ac)) {
            case "checkonline":
                return ok(new JSONObject().put("is_online", online));
            case "auth":
                if (empty(p.get("access_token"))) {
                    return refused("授权失败: access_token 为空");
                }
                return ok(new JSONObject().put("reg", byOpenId.containsKey(p.get("openid")) ? "1" : "0"));
            case "otherlogin":
                if (empty(p.get("openid"))) {
                    return refused("openid 为空");
                }
                Map<String, String> account = byOpenId.get(p.get("openid"));
                if (account == null) {
                    account = newAccount(p.get("openplatform"));
                    byOpenId.put(p.get("openid"), account);
                }
                return ok(new JSONObject(account));
            case "checkreg":
                return ok(new JSONObject().put("reg", regAsked.add(p.get("openid")) ? "0" : "1"));
            case "guestlogin":
                Map<String, String> guest = newAccount("guest");
                return ok(new JSONObject().put("username", guest.get("username"))
                        .put("password", guest.get("password")).put("pic", ""));
            case "accountinfo":
                Map<String, String> owner = byToken.get(p.get("sdk_token"));
                if (owner == null) {
                    return refused("sdk_token 无效");
                }
                return ok(new JSONObject().put(p.get("sdk_token"), new JSONObject()
                        .put("username", owner.get("username")).put("password", owner.get("password"))));
            case "login":
                Map<String, String> user = byName.get(p.get("username"));
                if (user == null || !user.get("password").equals(p.get("password"))) {
                    return refused("用户名或密码错误");
                }
                return ok(new JSONObject(user));
            case "check":
                if (empty(p.get("user_id"))) {
                    return refused("user_id 为空");
                }
                boolean cashier = cashierLevel != null && Integer.parseInt(p.get("game_role_level")) >= cashierLevel;
                return ok(new JSONObject().put("o", cashier ? url() + "cashier" : ""));
            case "order":
                String orderSn = "SN" + (nextId++);
                orders.put(orderSn, false);
                String amount = new BigDecimal(p.get("money")).multiply(BigDecimal.TEN)
                        .setScale(0, RoundingMode.DOWN).toPlainString();
                return ok(new JSONObject().put("order_sn", orderSn).put("balance", "0").put("amount", amount));
            case "zfhd":
                if (!Boolean.TRUE.equals(orders.get(p.get("order_sn")))) {
                    return refused("订单未支付");
                }
                return new JSONObject().put("state", 1);
            case "createrole":
            case "roleonline":
            case "rolelevel":
            case "serverlogin":
                if (p.containsKey("game_sign") && p.get("game_sign").isEmpty()) {
                    return refused("签名错误");
                }
                return new JSONObject().put("state", 1);
            default:
                return refused("unknown ac " + ac);
        }
    }

    private Map<String, String> newAccount(String authType) {
        String id = String.valueOf(nextId++);
        Map<String, String> account = new LinkedHashMap<>();
        account.put("user_id", id);
        account.put("username", "sy" + id);
        account.put("password", UUID.randomUUID().toString().substring(0, 8));
        account.put("sdk_token", UUID.randomUUID().toString());
        account.put("token", UUID.randomUUID().toString());
        account.put("code", "0");
        account.put("auth_type", authType);
        account.put("h5_game_url", url() + "game?user_id=" + id);
        account.put("o", "");
        byName.put(account.get("username"), account);
        byToken.put(account.get("sdk_token"), account);
        return account;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    private static JSONObject ok(JSONObject data) throws JSONException {
        return new JSONObject().put("state", 1).put("data", data);
    }

    private static JSONObject refused(String msg) throws JSONException {
        return new JSONObject().put("state", 0).put("msg", msg);
    }
}
