/*
 * Sets up app-wide state once the process starts. onCreate stores the application and its context
 * in static fields, opens the Room database and registers activity callbacks. Those callbacks set
 * the keep-screen-on flag on every activity window as it is created. A static helper rebuilds a
 * typed list of StoredCategory from JSON held in a PreferenceStore. The static fields stay null
 * until onCreate has run, so anything that reads them earlier gets null.
 */
package com.belnerel.playeriptvsolutions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.belnerel.playeriptvsolutions.preferences.PreferenceStore;
import com.google.gson.reflect.TypeToken;
import com.belnerel.playeriptvsolutions.Database.RoomDatabase.RoomDb;
import com.belnerel.playeriptvsolutions.Models.StoredCategory;
import com.google.gson.Gson;

import java.util.ArrayList;

public class App extends MultiDexApplication {
	/**
	 * Stays null until onCreate assigns it, so static access to it is only valid after the
	 * Application has been created.
	 */
	public static App instance = null;
	public static Context appContext;
	RoomDb database;

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = getApplicationContext();
		instance = this;
		// The database is opened in onCreate after instance and appContext are set, so it exists
		// before any activity starts.
		database = RoomDb.getInstance(this);
		// Only onActivityCreated does any work; the other callbacks are empty because the
		// interface requires all of them.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle bundle) {
				// The flag is added to each activity's window at creation, so the display stays
				// awake while any of the app's screens is showing.
				activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			}

			@Override
			public void onActivityStarted(Activity activity) {}

			@Override
			public void onActivityResumed(Activity activity) {}

			@Override
			public void onActivityPaused(Activity activity) {}

			@Override
			public void onActivityStopped(Activity activity) {}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

			@Override
			public void onActivityDestroyed(Activity activity) {}
		});
	}

	// Reads the JSON list stored under the key; an empty list when nothing is stored.
	public static ArrayList loadStoredCategories(PreferenceStore preferenceStore, String key) {
		// The anonymous TypeToken keeps the generic type ArrayList<StoredCategory>, so Gson builds
		// StoredCategory objects instead of generic maps; malformed JSON makes Gson throw, and
		// that exception is not caught here.
		ArrayList<StoredCategory> storedCategories = new Gson()
			.fromJson(
				preferenceStore.getString(key),
				new TypeToken<ArrayList<StoredCategory>>() {}.getType()
			);
		// Returns a raw ArrayList, so callers cast or use it unchecked.
		return storedCategories == null ? new ArrayList() : storedCategories;
	}
}
