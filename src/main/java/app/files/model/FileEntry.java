package app.files.model;

import java.io.Serializable;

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

    public final void setName(String value) {
        if (value != null) {
            this.name = value;
        } else {
            n.h.b.c.e("<set-?>");
            throw null;
        }
    }

    public final void setExtension(String value) {
        if (value != null) {
            this.extension = value;
        } else {
            n.h.b.c.e("<set-?>");
            throw null;
        }
    }

    public final void setParentPath(String value) {
        if (value != null) {
            this.parentPath = value;
        } else {
            n.h.b.c.e("<set-?>");
            throw null;
        }
    }

    public final void setPath(String value) {
        if (value != null) {
            this.path = value;
        } else {
            n.h.b.c.e("<set-?>");
            throw null;
        }
    }
}
