package com.belnerel.playeriptvsolutions.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Stores strings and Gson-serialised objects in one private preferences file,
 * "default_shared_prefs"; every method opens that same file.
 */
public class PreferenceStore {
    private final Context mContext;
    private final Gson mGson;

    // Only keeps the context: activities build this in field initialisers, before they have a base
    // context, so the context is first used by a method call.
    public PreferenceStore(Context context) {
        // Gson here holds no per-call state, so one instance serves every read and write.
        mGson = new Gson();
        mContext = context;
    }

    public void putString(String key, String value) {
        // Opened by name on each call. Android keeps one instance per name, so every
        // PreferenceStore reads and writes the same data.
        SharedPreferences settings = mContext.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        // apply() writes to disk later, but a getString right after already sees the new value.
        editor.apply();
    }

    public String getString(String key) {
        SharedPreferences settings = mContext.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
        // A key that was never set reads as "", so an absent key and a stored empty string look
        // the same.
        return settings.getString(key, "");
    }

    /**
     * Save to pref an object
     *
     * @param key    String key
     * @param object Object object
     */
    public void putObject(String key, Object object) {
        SharedPreferences settings = mContext.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The object is kept as its Gson JSON text, so getObject must be given a class that JSON
        // maps back onto.
        editor.putString(key, mGson.toJson(object));
        editor.apply();
    }

    /**
     * get the object from pref
     *
     * @param key   String key
     * @param clazz Class<?> clazz
     * @return Object
     */
    public Object getObject(String key, Class<?> clazz) {
        SharedPreferences settings = mContext.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
        // Null is the default here, unlike getString, so an absent key can be told apart and
        // returns null below.
        String object = settings.getString(key, null);
        if (object == null) return null;
        // Gson throws if the stored text is not valid JSON for clazz. The caller has to cast the
        // returned Object to clazz itself.
        return mGson.fromJson(object, clazz);
    }

    /**
     * Wipes every key in the shared file, including ones written through other PreferenceStore
     * instances, since they all share the file.
     */
    public void clear() {
        SharedPreferences settings = mContext.getSharedPreferences("default_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // apply() commits in the background, so a read right after still sees the cleared
        // in-memory state.
        editor.clear();
        editor.apply();
    }


}
