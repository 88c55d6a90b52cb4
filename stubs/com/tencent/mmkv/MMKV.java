/* Stand-in for MMKV (com.tencent.mmkv), whose native library does not load on the JVM: the values are kept in the
   app's SharedPreferences file "mmkv". The running Application is used; initialize(Context) keeps a fallback. */
package com.tencent.mmkv;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;

public class MMKV {
    private static Context sContext;

    private final SharedPreferences mPrefs;

    private MMKV(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static String initialize(Context context) {
        sContext = context.getApplicationContext();
        return context.getFilesDir() + "/mmkv";
    }

    /**
     * Unlike MMKV, whose defaultMMKV() throws IllegalStateException when initialize was never
     * called, this stub works without it whenever an Application is running; with neither present
     * the context is null and the call fails on it.
     */
    public static MMKV defaultMMKV() {
        Context context = ActivityThread.currentApplication();
        if (context == null) {
            context = sContext;
        }
        return new MMKV(context.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
    }

    public int getInt(String key, int def) {
        return mPrefs.getInt(key, def);
    }

    public long getLong(String key, long def) {
        return mPrefs.getLong(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public String getString(String key, String def) {
        return mPrefs.getString(key, def);
    }

    public void putInt(String key, int value) {
        mPrefs.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        mPrefs.edit().putLong(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).apply();
    }

    public void putString(String key, String value) {
        mPrefs.edit().putString(key, value).apply();
    }

    public boolean decodeBool(String key, boolean def) {
        return mPrefs.getBoolean(key, def);
    }

    public boolean encode(String key, boolean value) {
        return mPrefs.edit().putBoolean(key, value).commit();
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).apply();
    }
}
