// Stand-in for the maker's playlist portal (https://portal.example): POST /api/edit-playlist and
// /api/delete-playlist with the flat JSON bodies ChangePlaylistActivity sends, and GET /mylist (a tiny page).
// It is not the real thing: playlists are kept per MAC address in memory only.
package stubs;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PortalServer implements HttpHandler {
    public record Playlist(String playlistId, String playlistName, String url) { }

    private final Map<String, List<Playlist>> byMac = new LinkedHashMap<>();
    private int nextId = 1;

    /** A copy of the playlists kept, per MAC address. */
    public synchronized Map<String, List<Playlist>> playlistsByMac() {
        Map<String, List<Playlist>> copy = new LinkedHashMap<>();
        byMac.forEach((mac, list) -> copy.put(mac, List.copyOf(list)));
        return copy;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/mylist")) {
                ProviderServer.reply(ex, 200, "text/html; charset=utf-8",
                        "<!DOCTYPE html><html><head><title>My list</title></head><body><h1>My playlists</h1>"
                                + "<p>Playlist portal stand-in.</p></body></html>");
            } else if (!ex.getRequestMethod().equals("POST")) {
                ProviderServer.reply(ex, 405, ProviderServer.JSON, error("POST only").toString());
            } else {
                JsonObject body;
                try {
                    body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                } catch (RuntimeException e) {
                    ProviderServer.reply(ex, 400, ProviderServer.JSON, error("invalid JSON body").toString());
                    return;
                }
                JsonObject answer = path.equals("/api/edit-playlist") ? edit(body) : delete(body);
                ProviderServer.reply(ex, 200, ProviderServer.JSON, answer.toString());
            }
        } finally {
            ex.close();
        }
    }

    /** Without playlist_id: adds a playlist with a new id; with one: edits that playlist of this MAC. */
    private synchronized JsonObject edit(JsonObject b) {
        String mac = str(b, "mac_address"), url = str(b, "url"), name = str(b, "playlist_name"), id = str(b, "playlist_id");
        if (mac.isEmpty() || url.isEmpty() || name.isEmpty()) return error("mac_address, url and playlist_name are required");
        if (id.isEmpty()) {
            id = String.valueOf(nextId++);
            byMac.computeIfAbsent(mac, k -> new ArrayList<>()).add(new Playlist(id, name, url));
            return ok("Playlist added", id);
        }
        List<Playlist> list = byMac.getOrDefault(mac, new ArrayList<>());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).playlistId().equals(id)) {
                list.set(i, new Playlist(id, name, url));
                return ok("Playlist updated", id);
            }
        }
        return error("playlist not found");
    }

    private synchronized JsonObject delete(JsonObject b) {
        String mac = str(b, "mac_address"), id = str(b, "playlist_id");
        List<Playlist> list = byMac.get(mac);
        if (list != null && list.removeIf(p -> p.playlistId().equals(id))) return ok("Playlist deleted", id);
        return error("playlist not found");
    }

    private static String str(JsonObject b, String key) {
        JsonElement e = b.get(key);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    private static JsonObject ok(String msg, String id) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "success");
        o.addProperty("msg", msg);
        o.addProperty("playlist_id", id);
        return o;
    }

    /** No playlist_id here, so an edit error leaves the app on its screen (it reads playlist_id before restarting). */
    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "error");
        o.addProperty("msg", msg);
        return o;
    }
}
