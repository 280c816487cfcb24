/*
 * Stand-in for the Prefs library, which no registry serves: only the members this app calls,
 * stored for real in the app's default SharedPreferences.
 */
package es.dmoral.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Prefs {

    private final SharedPreferences preferences;

    private Prefs(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    /**
     * Builds a new instance on each call over the default SharedPreferences, whereas the library
     * hands back one shared instance.
     */
    public static Prefs with(Context context) {
        return new Prefs(context);
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int readInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public long readLong(String key) {
        return preferences.getLong(key, 0);
    }

    public void write(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void writeInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void writeBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void writeLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
