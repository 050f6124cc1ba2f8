/*
 * Wraps one Android SharedPreferences file for typed reads and writes of booleans, strings and
 * ints. The constructor or initialize opens the named file and keeps a single Editor. Each put
 * writes through that editor and commits before returning.
 */
package com.sdk.inner.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesHelper {

    private SharedPreferences sp;
    private Context context;
    private SharedPreferences.Editor editor;

    public SharedPreferencesHelper(Context context, String prefsName) {
        this.context = context;
        sp = this.context.getSharedPreferences(prefsName, Context.MODE_APPEND);
        editor = sp.edit();
    }

    /**
     * Rebinds this helper to another context and file, replacing the old editor, so later puts and
     * gets use the new file.
     */
    public void initialize(Context context, String prefsName) {
        this.context = context;
        sp = this.context.getSharedPreferences(prefsName, Context.MODE_APPEND);
        editor = sp.edit();
    }

    public void putBoolean(String key, Boolean value) {
        editor.putBoolean(key, value);
        // commit writes synchronously and blocks the calling thread until the write finishes.
        editor.commit();
    }

    /**
     * A null defaultValue throws NullPointerException when it is unboxed.
     */
    public boolean getBoolean(String key, Boolean defaultValue) {
        return sp.getBoolean(key, defaultValue);
    }

    public void putString(String key, String value) {
        // Writes with a null key are dropped without error.
        if (key == null) {
            return;
        }
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return sp.getString(key, defaultValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public int getInt(String key, int defaultValue) {
        return sp.getInt(key, defaultValue);
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

}
