/*
 * Integer settings only: readInteger returns defaultValue when the key has never been written, and
 * each call fetches the default preferences again instead of keeping a reference.
 */
package ns.com.babysleepsounds.Helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes settings in the app's shared preferences.
 */
public class PreferenceConnector {

    public static int readInteger(Context context, String key, int defaultValue) {
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void writeInteger(Context context, String key, int value) {
        // apply() updates the in-memory copy at once and saves to disk later, so an immediate
        // readInteger already sees the new value.
        getPreferences(context).edit().putInt(key, value).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
