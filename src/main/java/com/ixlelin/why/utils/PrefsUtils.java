/*
 * Reads and writes typed values in one private SharedPreferences file, fetched from the
 * application on each call. Writes use apply, so they return at once and reach the disk later,
 * while reads see the new value straight away.
 */
package com.ixlelin.why.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixlelin.why.app.MyApplication;

/**
 * The app's key-value settings (login state, user id, search history, flags), kept in one
 * SharedPreferences file of the application.
 */
public enum PrefsUtils {

    INSTANCE;

    /**
     * The file name; changing it leaves every stored value behind in the old file.
     */
    private static final String NAME = "why_prefs";

    private SharedPreferences prefs() {
        return MyApplication.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public String get(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public long get(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public boolean get(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * Named apart from get because an int default given to get would pick the long overload and
     * read with getLong.
     */
    public int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public void put(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
