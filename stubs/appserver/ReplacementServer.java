// Replacement for the app's own server (not to be had): JDK HttpServer on 127.0.0.1 answering the app's endpoints.
// Plain stand-in for the ad, sign-in and billing parts: ad config without ad codes, sign-in from the given name, VIP never paid.
package appserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

public class ReplacementServer {
    private static final Map<String, String> PAGES = Map.of("privacy.html", "隐私政策", "sdk.html", "第三方信息共享清单");
    private final HttpServer server;
    private final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();

    private ReplacementServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        api("api/queryAdIdByPackage", f -> map("code", 200, "status", 1, "closeAd", 0, "isShowSplashAd", 0,
                "packageName", f.get("packageName"), "adAppId", "", "splashCodeId", "", "videoCodeId", "",
                "dialogCodeId", "", "bannerCodeId", ""));
        api("api/getPolicyInfo", f -> policy(f, "privacy.html"));
        api("api/getPrivateSdkInfo", f -> policy(f, "sdk.html"));
        api("api/doLoginOnNew", f -> isEmpty(f.get("username")) || isEmpty(f.get("pwd"))
                ? map("code", 400, "msg", "username and pwd are required")
                : map("code", 200, "msg", "ok", "obj", map("id", Integer.toUnsignedString(f.get("username").hashCode()),
                "username", f.get("username"), "nickName", f.get("username"), "loginType", f.get("loginType"), "isVip", 0)));
        api("api/updateVip", f -> map("code", 402, "msg", "order " + f.get("orderNo") + " is not paid"));
        api("api/feedback", f -> map("code", 200, "msg", "ok"));
        api("api/checkVersion", f -> map("code", 200, "msg", "ok", "obj", map("versionName", "2.0.1")));
        server.createContext("/m/", ex -> {
            String title = PAGES.get(ex.getRequestURI().getPath().substring(3));
            if (title == null) send(ex, 404, "text/plain", "no such page");
            else send(ex, 200, "text/html; charset=utf-8", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                    + title + "</title></head><body><h1>" + title + "</h1></body></html>");
        });
        server.start();
    }

    public static ReplacementServer start() throws IOException {
        return new ReplacementServer();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Replaces the handler of one path, e.g. handle("api/updateVip", ex -> send(ex, 200, JSON, "...")). */
    public void handle(String path, HttpHandler handler) {
        try {
            server.removeContext("/" + path);
        } catch (IllegalArgumentException notRegistered) {
        }
        server.createContext("/" + path, handler);
    }

    /** The last form posted to a path, e.g. lastForm("api/feedback"). */
    public Map<String, String> lastForm(String path) {
        return received.get(path);
    }

    public static final String JSON = "application/json; charset=utf-8";

    public static Map<String, String> form(HttpExchange ex) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) form.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    public static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private void api(String path, Function<Map<String, String>, Map<String, Object>> answer) {
        server.createContext("/" + path, ex -> {
            Map<String, String> form = form(ex);
            received.put(path, form);
            send(ex, 200, JSON, new Gson().toJson(answer.apply(form)));
        });
    }

    private static Map<String, Object> policy(Map<String, String> f, String page) {
        return map("code", 200, "msg", "ok", "obj", map("channelId", f.get("channelId"), "pageUrl", page));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }
}
