package app.files.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class FileSettings implements Serializable {

    public String rootPath = "";

    public String filter = "";

    public String query = "";

    public String title = "";
    public boolean hidden;
    public int sortMode;
    public int columns;
    public int viewMode;
    public long lastOpened;
    public long lastSync;

    public final String getRootPath() {
        return this.rootPath;
    }

    public final void setLastOpened(long value) {
        this.lastOpened = value;
    }

    public final void setRootPath(String value) {
        if (value != null) {
            this.rootPath = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public final void setFilter(String value) {
        if (value != null) {
            this.filter = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public final void setQuery(String value) {
        if (value != null) {
            this.query = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public final void setTitle(String value) {
        if (value != null) {
            this.title = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }
}
