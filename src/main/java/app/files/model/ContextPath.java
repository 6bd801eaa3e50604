/*
 * Pairs a Context with a path string; both setters reject null through the Kotlin null-check
 * helper, which throws before the field changes.
 */
package app.files.model;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextPath {

    public Context context;

    public String path = "";

    public final void setPath(String value) {
        if (value != null) {
            this.path = value;
        } else {
            // checkNotNullParameter throws on a null argument, so the following throw null is
            // never reached.
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public final void setContext(Context value) {
        if (value != null) {
            this.context = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }
}
