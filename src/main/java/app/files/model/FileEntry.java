package app.files.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class FileEntry implements Serializable {

    public long lastAccessed;
    public long lastModified;
    public long size;

    public String uriString = "";

    public boolean directory;

    public String mimeType = "";

    public String owner = "";

    public String name = "";

    public String extension = "";

    public String parentPath = "";

    public String path = "";

    public String uri = "";
    public long permissions;

    public final void setLastModified(long value) { this.lastModified = value; }

    public final void setPermissions(long value) { this.permissions = value; }

    public final void setSize(long value) { this.size = value; }

    public final void setMimeType(String value) { this.mimeType = value; }

    public final void setLastAccessed(long value) { this.lastAccessed = value; }

    public final void setOwner(String value) { this.owner = value; }

    public final void setUriString(String value) { this.uriString = value; }

    public final void setUri(String value) { this.uri = value; }

    public final void setName(String value) {
        if (value != null) {
            this.name = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public final void setExtension(String value) {
        if (value != null) {
            this.extension = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public final void setParentPath(String value) {
        if (value != null) {
            this.parentPath = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public final void setPath(String value) {
        if (value != null) {
            this.path = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }
}
