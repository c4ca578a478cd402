// Stand-in for the maker's activation (licence/trial) server, POST https://media-hub.example/api/playlist_information.
// It is not the real thing and it ALWAYS refuses: every request gets HTTP 403 with an error body, whatever it
// carries (no key, date, setting, file or flag changes that). The app then takes its own error path
// (SplashActivity's Volley ErrorListener: "Response error" toast, the splash screen stays).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;

public final class ActivationServer implements HttpHandler {
    static final String REFUSAL = "{\"status\":\"error\",\"message\":\"activation refused by stand-in\"}";

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            ProviderServer.reply(ex, 403, ProviderServer.JSON, REFUSAL);
        } finally {
            ex.close();
        }
    }
}
