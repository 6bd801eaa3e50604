/*
 * Replaces the stored folder list on a background thread: it empties the DAO's table, then inserts
 * the given FileSettings items, printing and swallowing any exception.
 */
package app.media.tasks;

import android.os.AsyncTask;

import java.util.List;

import app.player.ui.dao.MediaDao;
import app.files.model.FileSettings;
import kotlin.jvm.internal.Intrinsics;
import uk.hd.video.go.player.activities.localDB.AppDatabase;

public final class DatabaseInsertTask extends AsyncTask<String, Void, String> {
    public final AppDatabase database;

    public final List<FileSettings> items;

    public DatabaseInsertTask(AppDatabase database, List<FileSettings> items) {
        this.database = database;
        this.items = items;
    }

    @Override
    public String doInBackground(String... strings) {
        if (strings == null) {
            Intrinsics.checkNotNullParameter(strings, "p0");
            throw null;
        }
        try {

            AppDatabase database = this.database;
            MediaDao mediaDao = null;
            if (database != null) {
                 mediaDao = database.directoryDao();
                if (mediaDao != null) {
                    // Clearing runs first, so once both calls succeed the table holds only this
                    // batch.
                    mediaDao.clear();
                }
            }

            // A null database or DAO skips the step silently rather than failing.
            if (this.database != null){
                MediaDao insertDao = this.database.directoryDao();
                if (insertDao != null) {
                    insertDao.insert(this.items);
                }
            }


        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // The varargs strings are only null-checked; the returned empty string carries no data.
        return "";
    }

}
