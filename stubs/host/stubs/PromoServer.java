/*
 * Stand-in for the promotion server, which can't be had here: an HTTP server on 127.0.0.1 (a free
 * port) that answers the app's posts from a data file, stubs/data/promo.json, keyed by package:
 * the promoted apps (with the icons it serves from stubs/data/icons), the app config, and install
 * counts that it keeps per package.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PromoServer {

    private static final String DATA = "stubs/data/";

    private final JSONObject data;
    private final Map<String, Integer> counts = new ConcurrentHashMap<>();
    private final HttpServer server;

    public PromoServer(JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static PromoServer withDataFile() throws IOException, JSONException {
        return new PromoServer(new JSONObject(new String(Files.readAllBytes(Paths.get(DATA + "promo.json")),
                StandardCharsets.UTF_8)));
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public int count(String packageName) {
        return counts.getOrDefault(packageName, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        int status = 200;
        byte[] body;
        try {
            if (path.startsWith("icons/")) {
                body = Files.readAllBytes(Paths.get(DATA + path));
            } else {
                String packageName = formField(exchange, "packagename");
                body = answer(path, packageName).getBytes(StandardCharsets.UTF_8);
            }
        } catch (IOException | JSONException e) {
            status = 404;
            body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private String answer(String path, String packageName) throws IOException, JSONException {
        JSONObject entry = data.optJSONObject(packageName);
        switch (path) {
            case "turning_service_point.php":
                if (entry == null) {
                    return "{\"success\":0}";
                }
                JSONArray listed = entry.getJSONArray("apps");
                JSONArray apps = new JSONArray();
                for (int i = 0; i < listed.length(); i++) {
                    JSONObject app = listed.getJSONObject(i);
                    apps.put(new JSONObject(app.toString()).put("app_icon", url() + "icons/" + app.getString("app_icon")));
                }
                return new JSONObject().put("success", 1).put("data", apps).toString();
            case "turning_app_count_point.php":
                return String.valueOf(counts.merge(packageName, 1, Integer::sum));
            case "turning_app_config_point.php":
                return entry == null ? "{}" : entry.getJSONObject("config").toString();
            default:
                throw new IOException("no such endpoint: " + path);
        }
    }

    private static String formField(HttpExchange exchange, String name) throws IOException {
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            if (parts.length == 2 && URLDecoder.decode(parts[0], "UTF-8").equals(name)) {
                return URLDecoder.decode(parts[1], "UTF-8");
            }
        }
        return "";
    }
}
