/*
 * Serializable per-folder summary: path, name, size text and media type strings, a selection flag,
 * file, audio and video counts, and age and size numbers. Only folderPath has a getter. The four
 * string setters reject null through the Kotlin null-check helper, and setAgeMillis stores its
 * value as given. The counts, selected and sizeBytes are changed only through their public fields.
 */
package app.files.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class FileSettings implements Serializable {

    public String folderPath = "";

    public String sizeText = "";

    public String folderName = "";

    public String mediaType = "";
    public boolean selected;
    /**
     * All three counts start at zero, and nothing here keeps audioCount plus videoCount in line
     * with fileCount.
     */
    public int fileCount;
    public int audioCount;
    public int videoCount;
    public long ageMillis;
    public long sizeBytes;

    public final String getFolderPath() {
        return this.folderPath;
    }

    public final void setAgeMillis(long value) {
        this.ageMillis = value;
    }

    public final void setFolderPath(String value) {
        if (value != null) {
            this.folderPath = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public final void setSizeText(String value) {
        if (value != null) {
            this.sizeText = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public final void setFolderName(String value) {
        if (value != null) {
            this.folderName = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }

    public final void setMediaType(String value) {
        if (value != null) {
            this.mediaType = value;
        } else {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            throw null;
        }
    }
}
