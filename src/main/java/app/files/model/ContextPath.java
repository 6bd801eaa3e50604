package app.files.model;

import android.content.Context;

public final class ContextPath {

    public Context context;

    public String path = "";

    public final void setPath(String value) {
        if (value != null) {
            this.path = value;
        } else {
            n.h.b.c.e("<set-?>");
            throw null;
        }
    }

    public final void setContext(Context value) {
        if (value != null) {
            this.context = value;
        } else {
            n.h.b.c.e("<set-?>");
            throw null;
        }
    }
}
