/*
 * Stand-in for the app's content server (https://content.example/app/), which can't be had here.
 * A small HTTP server on 127.0.0.1 that answers the endpoints the app calls, computed from a JSON
 * data file: {"settings": {...}, "stream": {...}, "categories": [...], "videos": [...]}.
 */
package example.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContentServer {

    public final JsonObject data;

    private final HttpServer server;

    public ContentServer(File dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/app/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/app/";
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestMethod().equals("POST")
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : exchange.getRequestURI().getRawQuery();
        Map<String, String> params = params(query);
        List<JsonObject> videos = videos();
        JsonObject answer = new JsonObject();
        answer.add("Streams", data.get("stream"));
        switch (exchange.getRequestURI().getPath()) {
            case "/app/getSettings.php":
                JsonArray settings = new JsonArray();
                settings.add(data.get("settings"));
                answer.add("Settings", settings);
                break;
            case "/app/getStream.php":
                break;
            case "/app/getRandomVideos.php":
                Collections.shuffle(videos);
                answer.add("RandomVideos", array(videos));
                break;
            case "/app/getLatestVideos.php":
                videos.sort(Comparator.comparingInt((JsonObject v) -> number(v, "video_id")).reversed());
                answer.add("LatestVideos", array(videos));
                break;
            case "/app/getTrendingVideos.php":
                videos.sort(Comparator.comparingInt((JsonObject v) -> number(v, "video_views")).reversed());
                answer.add("TrendingVideos", array(videos));
                break;
            case "/app/getCategories.php":
                answer.add("Categories", data.get("categories"));
                break;
            case "/app/getCategoryVideos.php":
                videos.removeIf(v -> !v.get("category_id").getAsString().equals(params.get("cat_id")));
                answer.add("CategoryVideos", array(videos));
                break;
            case "/app/updateViews.php":
                answer = find(data.getAsJsonArray("videos"), "video_id", params.get("vid"));
                if (answer == null) {
                    send(exchange, 404, "{}");
                    return;
                }
                answer.addProperty("video_views", String.valueOf(number(answer, "video_views") + 1));
                break;
            default:
                send(exchange, 404, "{}");
                return;
        }
        send(exchange, 200, answer.toString());
    }

    private List<JsonObject> videos() {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("videos")) {
            JsonObject video = element.getAsJsonObject().deepCopy();
            JsonObject category = find(data.getAsJsonArray("categories"), "category_id", video.get("category_id").getAsString());
            if (category != null) {
                video.add("category_name", category.get("category_name"));
                video.add("category_thumb", category.get("category_thumb"));
            }
            videos.add(video);
        }
        return videos;
    }

    private static JsonObject find(JsonArray array, String key, String value) {
        for (JsonElement element : array) {
            if (element.getAsJsonObject().get(key).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonArray array(List<JsonObject> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static int number(JsonObject object, String key) {
        return Integer.parseInt(object.get(key).getAsString());
    }

    private static Map<String, String> params(String query) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] keyValue = pair.split("=", 2);
                params.put(URLDecoder.decode(keyValue[0], "UTF-8"), keyValue.length > 1 ? URLDecoder.decode(keyValue[1], "UTF-8") : "");
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
