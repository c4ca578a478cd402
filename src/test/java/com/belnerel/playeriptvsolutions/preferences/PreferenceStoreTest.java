package com.belnerel.playeriptvsolutions.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;

import com.belnerel.playeriptvsolutions.App;
import com.belnerel.playeriptvsolutions.Models.PlayListData;
import com.belnerel.playeriptvsolutions.Models.StoredCategory;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PreferenceStoreTest {

    // Stands for an activity: built without a base context, which is attached later.
    static class UnattachedContext extends ContextWrapper {
        UnattachedContext() {
            super(null);
        }

        void attach(Context base) {
            attachBaseContext(base);
        }
    }

    // A playlist stored by one screen (field-initialised store) is the one the next start reads back.
    @Test
    public void storedPlaylistIsReadBackOnNextStart() {
        UnattachedContext screen = new UnattachedContext();
        PreferenceStore storage = new PreferenceStore(screen);
        screen.attach(RuntimeEnvironment.getApplication());
        assertNull(storage.getObject("selected_playlist_data", PlayListData.class));

        storage.putObject("selected_playlist_data", new PlayListData("7", "http://h/get.php", "Mine",
                "http://h/", "user", "pass", "ts"));

        PlayListData read = (PlayListData) new PreferenceStore(RuntimeEnvironment.getApplication())
                .getObject("selected_playlist_data", PlayListData.class);
        assertEquals("7", read.getId());
        assertEquals("http://h/ user pass ts", read.getDomain() + " " + read.getUsername() + " " + read.getPassword() + " " + read.getExtension());
    }

    // Hidden categories are saved as JSON and found again by value: same category and domain tag.
    @Test
    public void hiddenCategoryIsMatchedByValueAndDomain() {
        PreferenceStore preferences = new PreferenceStore(RuntimeEnvironment.getApplication());
        assertTrue(App.loadStoredCategories(preferences, "live_category_data").isEmpty());
        ArrayList<StoredCategory> hidden = new ArrayList<>();
        hidden.add(new StoredCategory(3, "Adult XXX", 0, "http://h/"));
        preferences.putString("live_category_data", new Gson().toJson(hidden));

        ArrayList stored = App.loadStoredCategories(preferences, "live_category_data");

        assertFalse(stored.contains(new StoredCategory(3, "Adult XXX", 0, "http://other/")));
        assertTrue(stored.contains(new StoredCategory(3, "Adult XXX", 0, "http://h/")));
        stored.remove(new StoredCategory(3, "Adult XXX", 0, "http://h/"));
        assertTrue(stored.isEmpty());
    }
}
