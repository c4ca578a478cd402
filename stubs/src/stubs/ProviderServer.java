// Stand-in for an IPTV provider's player_api.php server (Xtream-style API), for local runs and tests.
// It is not the real thing: plain HTTP on 127.0.0.1, one account and a small catalogue read from its own
// data file (stubs/provider-data.json). Answers are built from that data; nothing is canned per request.
package stubs;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProviderServer {
    /** Data file used by the no-argument constructor: -Dstubs.providerData, else stubs/provider-data.json (relative to the working directory). */
    public static final Path DEFAULT_DATA = Path.of(System.getProperty("stubs.providerData", "stubs/provider-data.json"));
    static final String JSON = "application/json; charset=utf-8";
    private static final Pattern STREAM = Pattern.compile(".*/(live|movie|series)/([^/]+)/([^/]+)/(\\d+)\\.(\\w+)");
    private static final DateTimeFormatter EPG_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneOffset.UTC);

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject data;
    private final JsonObject account;
    private final List<String> requested = new CopyOnWriteArrayList<>();
    private HttpServer server;

    public ProviderServer() throws IOException {
        this(DEFAULT_DATA);
    }

    public ProviderServer(Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        account = data.getAsJsonObject("account");
    }

    /** Binds 127.0.0.1:port (0 = a free port) and starts serving. */
    public synchronized ProviderServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    public int port() { return server.getAddress().getPort(); }

    /** Base URL as a playlist would give it, ending in "/". */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public String username() { return account.get("username").getAsString(); }

    public String password() { return account.get("password").getAsString(); }

    /** Every request seen, in order: the path plus "?" and the raw query when there is one. */
    public List<String> requestedPaths() { return List.copyOf(requested); }

    public void clearRequestedPaths() { requested.clear(); }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String rawQuery = ex.getRequestURI().getRawQuery();
            requested.add(rawQuery == null ? path : path + "?" + rawQuery);
            if (path.endsWith("/player_api.php")) {
                reply(ex, 200, JSON, GSON.toJson(answer(query(rawQuery))));
                return;
            }
            Matcher m = STREAM.matcher(path);
            if (m.matches() && authorised(m.group(2), m.group(3)) && streamExists(m.group(1), m.group(4))) {
                String ext = m.group(5);
                // A known stream answers with 1024 zero bytes, under a content type picked from
                // the extension, rather than playable media as a real provider sends; the player
                // tests serve their own media for playback.
                reply(ex, 200, ext.equals("mp4") ? "video/mp4" : ext.equals("mkv") ? "video/x-matroska" : "video/mp2t",
                        new byte[1024]);
            } else {
                reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            ex.close();
        }
    }

    private JsonElement answer(Map<String, String> q) {
        String action = q.getOrDefault("action", "");
        if (!authorised(q.get("username"), q.get("password"))) {
            if (action.isEmpty()) return JsonParser.parseString("{\"user_info\":{\"auth\":0}}");
            return action.endsWith("_info") || action.equals("get_simple_data_table") ? new JsonObject() : new JsonArray();
        }
        switch (action) {
            case "": return login();
            case "get_live_categories": return data.get("live_categories");
            case "get_vod_categories": return data.get("vod_categories");
            case "get_series_categories": return data.get("series_categories");
            case "get_live_streams": return byCategory("live_streams", q.get("category_id"));
            case "get_vod_streams": return byCategory("vod_streams", q.get("category_id"));
            case "get_series": return byCategory("series", q.get("category_id"));
            case "get_vod_info": return vodInfo(q.getOrDefault("vod_id", ""));
            case "get_series_info": return seriesInfo(q.getOrDefault("series_id", ""));
            case "get_simple_data_table": return epg(q.getOrDefault("stream_id", ""), q.get("limit"));
            default: return new JsonArray();
        }
    }

    private JsonObject login() {
        JsonObject user = account.deepCopy();
        user.addProperty("auth", 1);
        user.addProperty("message", "");
        JsonObject info = new JsonObject();
        long now = System.currentTimeMillis() / 1000;
        info.addProperty("url", "127.0.0.1");
        info.addProperty("port", String.valueOf(port()));
        info.addProperty("https_port", "");
        info.addProperty("server_protocol", "http");
        info.addProperty("timezone", "UTC");
        info.addProperty("timestamp_now", now);
        info.addProperty("time_now", EPG_TIME.format(java.time.Instant.ofEpochSecond(now)));
        JsonObject root = new JsonObject();
        root.add("user_info", user);
        root.add("server_info", info);
        return root;
    }

    private JsonArray byCategory(String list, String categoryId) {
        JsonArray out = new JsonArray();
        for (JsonElement row : data.getAsJsonArray(list)) {
            if (categoryId == null || categoryId.isEmpty()
                    || categoryId.equals(row.getAsJsonObject().get("category_id").getAsString())) out.add(row);
        }
        return out;
    }

    private JsonObject find(String list, String idField, String id) {
        for (JsonElement row : data.getAsJsonArray(list)) {
            if (row.getAsJsonObject().get(idField).getAsString().equals(id)) return row.getAsJsonObject();
        }
        return null;
    }

    private JsonElement vodInfo(String vodId) {
        JsonObject stream = find("vod_streams", "stream_id", vodId);
        JsonObject info = data.getAsJsonObject("vod_info").getAsJsonObject(vodId);
        if (stream == null || info == null) return JsonParser.parseString("{\"info\":[],\"movie_data\":[]}");
        JsonObject movie = new JsonObject();
        for (String f : new String[]{"stream_id", "name", "added", "category_id", "container_extension", "custom_sid", "direct_source"}) {
            movie.add(f, stream.get(f));
        }
        JsonObject root = new JsonObject();
        root.add("info", info);
        root.add("movie_data", movie);
        return root;
    }

    private JsonElement seriesInfo(String seriesId) {
        JsonObject series = data.getAsJsonObject("series_info").getAsJsonObject(seriesId);
        return series != null ? series : JsonParser.parseString("{\"seasons\":[],\"info\":[],\"episodes\":[]}");
    }

    /** Listings not yet ended, by start time; row times are minutes from the start of the current UTC hour. */
    private JsonObject epg(String streamId, String limit) {
        JsonArray out = new JsonArray();
        JsonObject stream = find("live_streams", "stream_id", streamId);
        JsonArray rows = data.getAsJsonObject("epg").getAsJsonArray(streamId);
        long now = System.currentTimeMillis() / 1000;
        long hour = now - now % 3600;
        int max = Integer.MAX_VALUE;
        try { if (limit != null && Integer.parseInt(limit) > 0) max = Integer.parseInt(limit); } catch (NumberFormatException ignored) { }
        List<JsonObject> listings = new ArrayList<>();
        for (int i = 0; stream != null && rows != null && i < rows.size(); i++) {
            JsonObject row = rows.get(i).getAsJsonObject();
            long start = hour + row.get("start_min").getAsLong() * 60;
            long stop = start + row.get("length_min").getAsLong() * 60;
            if (stop <= now) continue;
            JsonObject l = new JsonObject();
            l.addProperty("id", streamId + i);
            l.addProperty("epg_id", "1");
            l.addProperty("title", b64(row.get("title").getAsString()));
            l.addProperty("lang", "en");
            l.addProperty("start", EPG_TIME.format(java.time.Instant.ofEpochSecond(start)));
            l.addProperty("end", EPG_TIME.format(java.time.Instant.ofEpochSecond(stop)));
            l.addProperty("description", b64(row.get("description").getAsString()));
            l.addProperty("channel_id", stream.get("epg_channel_id").getAsString());
            l.addProperty("start_timestamp", String.valueOf(start));
            l.addProperty("stop_timestamp", String.valueOf(stop));
            l.addProperty("stream_id", streamId);
            listings.add(l);
        }
        listings.sort((a, b) -> Long.compare(a.get("start_timestamp").getAsLong(), b.get("start_timestamp").getAsLong()));
        listings.stream().limit(max).forEach(out::add);
        JsonObject root = new JsonObject();
        root.add("epg_listings", out);
        return root;
    }

    private boolean streamExists(String kind, String id) {
        if (kind.equals("live")) return find("live_streams", "stream_id", id) != null;
        if (kind.equals("movie")) return find("vod_streams", "stream_id", id) != null;
        for (Map.Entry<String, JsonElement> series : data.getAsJsonObject("series_info").entrySet()) {
            for (Map.Entry<String, JsonElement> season : series.getValue().getAsJsonObject().getAsJsonObject("episodes").entrySet()) {
                for (JsonElement episode : season.getValue().getAsJsonArray()) {
                    if (episode.getAsJsonObject().get("id").getAsString().equals(id)) return true;
                }
            }
        }
        return false;
    }

    private boolean authorised(String user, String pass) {
        return username().equals(user) && password().equals(pass);
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    /** Lenient query parsing: the app does not encode values, so '+' stays '+' and bad escapes stay as sent. */
    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            q.putIfAbsent(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return s;
        }
    }

    static void reply(HttpExchange ex, int status, String type, String body) throws IOException {
        reply(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getRequestBody().readAllBytes();
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.sendResponseHeaders(status, head ? -1 : body.length);
        if (!head) ex.getResponseBody().write(body);
    }
}
