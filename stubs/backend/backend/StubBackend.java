package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the app's backend server, which can't be had here. It answers the calls of
 * com.koudai.core.AppActionImpl from a data file: the home data ("home"), and the follow-order list
 * ("follow_orders") filtered by product and level and sorted by the requested field; it records
 * follows (every row of that user followed, its count up) and orders, and refuses both without a
 * login token with the logout answer. Start: StubBackend [port] [data file].
 */
public class StubBackend {
    private final HttpServer mServer;
    private final File mImages;
    private final JsonObject mHome;
    private final JsonArray mFollowOrders;
    private int mOrderCount;

    private StubBackend(int port, File data) throws IOException {
        JsonObject file = JsonParser.parseString(Files.readString(data.toPath())).getAsJsonObject();
        mHome = file.getAsJsonObject("home");
        mFollowOrders = file.getAsJsonArray("follow_orders");
        mImages = new File(data.getAbsoluteFile().getParentFile(), "img");
        mServer = HttpServer.create(new InetSocketAddress(port), 0);
        mServer.createContext("/", this::handle);
        mServer.start();
    }

    public static StubBackend start(int port, File data) throws IOException {
        return new StubBackend(port, data);
    }

    public void stop() {
        mServer.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8360;
        File data = new File(args.length > 1 ? args[1] : "stubs/backend/home.json");
        start(port, data);
        System.out.println("stub backend on port " + port + " with " + data);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (path.startsWith("/img/")) {
            // the data's images, from the img folder beside the data file
            File image = new File(mImages, new File(path).getName());
            send(exchange, image.isFile() ? 200 : 404, image.isFile() ? Files.readAllBytes(image.toPath()) : new byte[0], "image/png");
            return;
        }
        JsonObject answer;
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement params = JsonParser.parseReader(reader);
            answer = answer(path, exchange.getRequestHeaders().getFirst("token"), params);
        } catch (RuntimeException e) {
            answer = reply("500", e.toString(), null);
        }
        send(exchange, 200, new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private synchronized JsonObject answer(String path, String token, JsonElement params) {
        switch (path) {
            case "/home":
                return reply("0", "成功", mHome);
            case "/followOrderList":
                return reply("0", "成功", followOrders(params.getAsJsonObject()));
            case "/followUser":
            case "/createOrder":
                if (token == null || token.isEmpty()) {
                    return reply("401", "请先登录", null);
                }
                return path.equals("/followUser")
                        ? followUser(params.getAsJsonObject().get("userId").getAsString())
                        : createOrder(params.getAsJsonObject());
            default:
                return reply("404", "没有这个接口：" + path, null);
        }
    }

    private JsonArray followOrders(JsonObject request) {
        String proCode = request.get("pro_code").getAsString();
        int level = request.get("level").getAsInt();
        String order = request.get("order").getAsString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : mFollowOrders) {
            JsonObject row = e.getAsJsonObject();
            if ((proCode.isEmpty() || proCode.equals(row.get("pro_code").getAsString()))
                    && (level == 0 || level == row.get("level").getAsInt())) {
                rows.add(row);
            }
        }
        if (!order.isEmpty()) {
            rows.sort(Comparator.comparingDouble((JsonObject row) -> row.get(order).getAsDouble()).reversed());
        }
        JsonArray result = new JsonArray();
        rows.forEach(result::add);
        return result;
    }

    private JsonObject followUser(String userId) {
        for (JsonElement e : mFollowOrders) {
            JsonObject row = e.getAsJsonObject();
            if (userId.equals(row.get("user_id").getAsString())) {
                row.addProperty("is_user_follow", true);
                row.addProperty("follow_me_count", row.get("follow_me_count").getAsInt() + 1);
            }
        }
        System.out.println("stub backend: followed user " + userId);
        return reply("0", "成功", null);
    }

    private JsonObject createOrder(JsonObject order) {
        String proCode = order.get("pro_code").getAsString();
        for (JsonElement e : mHome.getAsJsonArray("pro_group")) {
            if (proCode.equals(e.getAsJsonObject().get("pro_code").getAsString())) {
                System.out.println("stub backend: order " + (++mOrderCount) + " " + order);
                return reply("0", "成功", null);
            }
        }
        return reply("1", "没有这个产品：" + proCode, null);
    }

    private static JsonObject reply(String code, String msg, JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.add("data", data);
        return answer;
    }
}
