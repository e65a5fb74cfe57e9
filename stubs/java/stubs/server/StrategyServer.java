// Stand-in for the ad-strategy server (getAdConfigV2 endpoint, plus a date endpoint): serves the strategy in a data file
// from the class path on 127.0.0.1. Started by tests and examples: StrategyServer.start(0, "/stubs/strategy-start.json").
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quadalio.core.des.ParamsSignUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StrategyServer {

    private final HttpServer server;
    private final JsonObject strategy;

    private StrategyServer(int port, String dataResource) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(StrategyServer.class.getResourceAsStream(dataResource), StandardCharsets.UTF_8)) {
            strategy = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getAdConfigV2", this::strategy);
        server.createContext("/date", exchange -> answer(exchange, String.valueOf(System.currentTimeMillis())));
        server.start();
    }

    public static StrategyServer start(int port, String dataResource) {
        try {
            return new StrategyServer(port, dataResource);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public String url(String path) {
        return "http://127.0.0.1:" + getPort() + path;
    }

    /**
     * Params come form-encoded (FtHttpCore) or as a JSON object of URL-encoded strings (HttpURLConnection path).
     */
    private void strategy(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, Object> params = new HashMap<>();
        if (body.startsWith("{")) {
            Map<?, ?> json = new Gson().fromJson(body, Map.class);
            for (Map.Entry<?, ?> entry : json.entrySet()) {
                params.put(decode(entry.getKey()), decode(entry.getValue()));
            }
        } else if (!body.isEmpty()) {
            for (String pair : body.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        JsonObject answer = new JsonObject();
        if (params.containsKey("app_no") && !params.get("app_no").equals(strategy.get("appNo").getAsString())) {
            answer.addProperty("errCode", "100001");
            answer.addProperty("msg", "unknown app_no");
        } else if (params.containsKey("sign") && !ParamsSignUtils.checkSign(params, strategy.get("authKey").getAsString())) {
            answer.addProperty("errCode", "100002");
            answer.addProperty("msg", "bad sign");
        } else {
            JsonObject data = new JsonObject();
            data.add("adVersion", strategy.get("adVersion"));
            data.add("positionList", strategy.get("positionList"));
            answer.addProperty("errCode", "000000");
            answer.addProperty("msg", "ok");
            answer.add("data", data);
        }
        answer(exchange, answer.toString());
    }

    private static String decode(Object value) {
        return URLDecoder.decode(String.valueOf(value), StandardCharsets.UTF_8);
    }

    private static void answer(HttpExchange exchange, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
