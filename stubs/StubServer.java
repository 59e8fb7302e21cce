/*
 * Stand-in for the servers the app calls, which are not part of this code: the app's server
 * (withdraw requests and their history; the app finds it through the JVM property sara777.server)
 * and the support chat bot (GET /get?...&msg=X, reached through the JVM's http.proxyHost and
 * http.proxyPort, so the app's request line keeps the bot's address).
 * Start it by hand with: java stubs/StubServer.java [port]   (port 8080 by default)
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    /** Each user's records (by number), as JSON objects, with their type. */
    private final Map<String, List<String[]>> records = new ConcurrentHashMap<>();

    public static HttpServer start(int port) throws IOException {
        StubServer stub = new StubServer();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/get", stub::bot);
        server.createContext("/membership", stub::membership);
        server.createContext("/payments", stub::payments);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** The bot answers the question in msg= with {"cnt": reply}. */
    private void bot(HttpExchange exchange) throws IOException {
        String question = "";
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith("msg=")) {
                question = URLDecoder.decode(pair.substring(4), StandardCharsets.UTF_8);
            }
        }
        send(exchange, "{\"cnt\":" + quote("About \"" + question + "\": our team has your query and will answer it here soon.") + "}");
    }

    /** A withdraw request is recorded for its user as pending, and accepted. */
    private void membership(HttpExchange exchange) throws IOException {
        Map<String, String> body = fields(exchange);
        if (!"withdraw".equals(body.get("type"))) {
            send(exchange, "{\"status\":false,\"message\":" + quote("Unknown request " + body.get("type")) + "}");
            return;
        }
        String mode = body.getOrDefault("mode", "");
        String record = "{\"remark\":" + quote("Withdraw to " + mode) + ",\"date\":" + quote(LocalDate.now().toString())
                + ",\"time\":" + quote(LocalTime.now().withNano(0).toString()) + ",\"amount\":" + quote(body.get("points"))
                + ",\"type\":\"withdraw\",\"status\":\"pending\",\"mode\":" + quote(mode) + "}";
        records.computeIfAbsent(body.get("number"), number -> new ArrayList<>()).add(new String[]{"withdraw", record});
        send(exchange, "{\"status\":true,\"message\":" + quote("Withdraw request of " + body.get("points") + " sent") + "}");
    }

    /** The history: the user's records of the asked type. */
    private void payments(HttpExchange exchange) throws IOException {
        Map<String, String> body = fields(exchange);
        List<String> data = new ArrayList<>();
        for (String[] record : records.getOrDefault(body.get("number"), new ArrayList<>())) {
            if (record[0].equals(body.get("type"))) {
                data.add(record[1]);
            }
        }
        send(exchange, "{\"status\":true,\"data\":[" + String.join(",", data) + "]}");
    }

    private static Map<String, String> fields(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new HashMap<>();
        Matcher matcher = FIELD.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        while (matcher.find()) {
            fields.put(matcher.group(1), matcher.group(2));
        }
        return fields;
    }

    private static String quote(String text) {
        return "\"" + String.valueOf(text).replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
