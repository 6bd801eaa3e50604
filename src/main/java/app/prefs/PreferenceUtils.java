/*
 * Reads and writes settings kept in the private shared preferences file named "Main". These are
 * boolean flags, two filter strings, and saved integer positions keyed by media id. Each getter
 * reads with a default, so a key that was never written yields false, true, 0 or an empty string
 * depending on the method. The setters pass the same key strings to Helpers.putBoolean, so each
 * getter and its setter must agree on the key.
 */
package app.prefs;

import app.files.model.FileEntry;
import app.util.Helpers;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceUtils {

    /**
     * A static holder shared across the whole process; no method in this class reads or writes it.
     */
    public static FileEntry currentItem;

    public static final boolean isStretch(Context context) {
        if (context == null) {
            // Throws when context is null, so the read below never runs with a null context; the
            // other null checks here work the same way.
            Intrinsics.checkNotNullParameter(context, "context");
        }
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("isStretch", false);
    }

    public static final void setStretch(Context context, boolean isStretch) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        // Writes under the same "isStretch" key that isStretch reads.
        Helpers.putBoolean(context, "Main", Context.MODE_PRIVATE, "isStretch", isStretch);
    }

    public static final boolean isMin(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("isMin", false);
    }

    public static final void setMin(Context context, boolean isMin) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        Helpers.putBoolean(context, "Main", Context.MODE_PRIVATE, "isMin", isMin);
    }

    public static final boolean isFitEnabled(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        // Getter and setFit share the key "isFit"; changing only one of the two would make this
        // always return its default false.
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("isFit", false);
    }

    public static final void setFit(Context context, boolean fit) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        Helpers.putBoolean(context, "Main", Context.MODE_PRIVATE, "isFit", fit);
    }

    public static final boolean isCropEnabled(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("isCrop", false);
    }

    public static final void setCrop(Context context, boolean crop) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        Helpers.putBoolean(context, "Main", Context.MODE_PRIVATE, "isCrop", crop);
    }

    public static final boolean isOff(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        // "off" and "on" are separate keys, both defaulting to false, so both can be false at once
        // and nothing here makes them exclusive.
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("off", false);
    }

    public static final boolean isOn(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("on", false);
    }

    public static final boolean isAskOnStartup(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        // Defaults to true, so this reports true until a false value is stored under the key.
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("askOnStartup", true);
    }

    public static final boolean isAutoTheme(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        // Also defaults to true, while dark_theme and light_theme default to false, so with no
        // stored values only this theme flag is set.
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("auto_theme", true);
    }

    public static final boolean isDarkTheme(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("dark_theme", false);
    }

    public static final boolean isLightTheme(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("light_theme", false);
    }

    public static final int getSavedPosition(Context context, String mediaId) {
        // Here only mediaId is checked; a null context fails with a NullPointerException at the
        // next line instead.
        if (mediaId == null) {
            Intrinsics.checkNotNullParameter(mediaId, "mediaId");
        }
        // The media id itself is the key, so each item keeps its own position in the same file as
        // the flags; an unknown id returns 0.
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getInt(mediaId, 0);
    }

    public static final String getTypeFilter(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        // With no stored value this returns an empty string rather than null.
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getString("type_file", "");
    }

    public static final String getOrderFilter(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(context, "context");
        }
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getString("order_file", "");
    }

    public static final boolean isVolumeAndBrightnessSet(Context context) {
        // There is no null check here, so a null context throws a NullPointerException directly;
        // the default is true.
        return context.getSharedPreferences("Main", Context.MODE_PRIVATE).getBoolean("setVolumeAndBrightness", true);
    }
}
