/*
 * Serializable record for one entry: raw size, duration and age numbers kept next to their display
 * text, plus name, folder name, path, resolution, artist, media type, a directory flag and a media
 * id. String fields start empty. The setters for name, folder name, resolution and path throw on
 * null, while the other setters store whatever they are given.
 */
package app.files.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class FileEntry implements Serializable {

    /**
     * Raw numeric values; sizeText and durationText hold display forms that are set separately and
     * are never derived from these fields here.
     */
    public long durationMillis;
    public long sizeBytes;
    public long ageMillis;

    public String mediaType = "";

    public boolean directory;

    public String sizeText = "";

    public String durationText = "";

    public String name = "";

    public String folderName = "";

    public String resolution = "";

    public String path = "";

    public String artist = "";
    public long mediaId;

    public final void setSizeBytes(long value) { this.sizeBytes = value; }

    public final void setMediaId(long value) { this.mediaId = value; }

    public final void setAgeMillis(long value) { this.ageMillis = value; }

    /**
     * Unlike setName and the other checked setters below, this stores null as given, so sizeText
     * can become null despite its empty default.
     */
    public final void setSizeText(String value) { this.sizeText = value; }

    public final void setDurationMillis(long value) { this.durationMillis = value; }

    public final void setDurationText(String value) { this.durationText = value; }

    public final void setMediaType(String value) { this.mediaType = value; }

    /**
     * Also unchecked, so artist may hold null after this call.
     */
    public final void setArtist(String value) { this.artist = value; }

    public final void setName(String value) {
        if (value != null) {
            this.name = value;
        } else {
            // The helper throws for the null value, so name keeps its previous value and the throw
            // null after it is never reached.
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

    public final void setResolution(String value) {
        if (value != null) {
            this.resolution = value;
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
