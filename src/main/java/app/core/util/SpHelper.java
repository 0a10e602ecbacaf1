/*
 * Stores string values in the app's private sp_data preferences file; put saves with apply, so
 * reads see the new value at once while the disk write finishes later.
 */
package app.core.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Key-value storage of the app, in one SharedPreferences file.
 */
public class SpHelper {
    public static final String FILE_NAME = "sp_data";

    public static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static Object get(Context context, String key, String defaultValue) {
        return getSp(context).getString(key, defaultValue);
    }

    public static void put(Context context, String key, String value) {
        getSp(context).edit().putString(key, value).apply();
    }
}
