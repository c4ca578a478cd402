package com.belnerel.playeriptvsolutions.Activities;

import com.belnerel.playeriptvsolutions.Database.RoomDatabase.RoomDb;
import com.belnerel.playeriptvsolutions.Models.Content;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import app.settings.AppConstants;
import stubs.ProviderServer;

/** Starts the provider stand-in and sets the shared values the activation and playlist would have set. */
abstract class ProviderScreenTest {
    ProviderServer server;
    String domain;

    @Before
    public void startProvider() throws Exception {
        server = new ProviderServer().start(0);
        AppConstants.portalUrl = server.baseUrl();
        AppConstants.providerUsername = server.username();
        AppConstants.providerPassword = server.password();
        // These are static fields shared by every test, so each is set here to keep one test's
        // values from reaching the next.
        AppConstants.currentLanguage = null;
        // Concatenation of URL, username and password; tests compare stored domain names against
        // it.
        domain = AppConstants.portalUrl + AppConstants.providerUsername + AppConstants.providerPassword;
        BehindTheCheck.installPicasso();
    }

    @After
    public void stopProvider() throws Exception {
        server.stop();
        RoomDb.getInstance(RuntimeEnvironment.getApplication()).close();
        SettingsFixture.forgetDatabase();
    }

    /** The stand-in's default data, to change before restartWith. */
    static JsonObject defaultData() throws Exception {
        return JsonParser.parseString(Files.readString(ProviderServer.DEFAULT_DATA)).getAsJsonObject();
    }

    /** Starts the stand-in again on the given data, at the shared server URL. */
    void restartWith(JsonObject data) throws Exception {
        Path file = Files.createTempFile("provider", ".json");
        Files.writeString(file, new Gson().toJson(data));
        server.stop();
        server = new ProviderServer(file).start(0);
        // The new server may answer at another base URL, so the shared URL follows it; username
        // and password stay as set.
        AppConstants.portalUrl = server.baseUrl();
    }

    RoomDb db() {
        return RoomDb.getInstance(RuntimeEnvironment.getApplication());
    }

    /** The stand-in's row of a stream list (get_vod_streams, get_series), as the list screens pass it on. */
    Content row(String action, int id) throws Exception {
        URL url = new URL(server.baseUrl() + "player_api.php?username=stubuser&password=stubpass&action=" + action);
        try (InputStreamReader in = new InputStreamReader(url.openStream())) {
            for (Content c : new Gson().fromJson(in, Content[].class)) {
                // Matches either id, so one lookup serves both actions; the first match wins.
                if (c.getStream_id() == id || c.getSeries_id() == id) return c;
            }
        }
        throw new AssertionError("no row " + id);
    }

    /** Room refuses the main thread, as the screens know. */
    static <T> T onWorker(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        new Thread(task).start();
        try {
            // Waits at most 10 seconds; a timeout or any failure of the call comes back wrapped in
            // a RuntimeException.
            return task.get(10, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
