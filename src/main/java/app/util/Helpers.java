/*
 * Writes one boolean into the named shared preferences file, saving it asynchronously through
 * apply.
 */
package app.util;

import android.content.Context;

public final class Helpers {

    public static void putBoolean(Context context, String prefsName, int mode, String key, boolean value) {
        context.getSharedPreferences(prefsName, mode).edit().putBoolean(key, value).apply();
    }
}
