/*
 * Room database holding the Directory table, exposed through a lazily created process-wide
 * singleton stored in directories.db and built on the application context.
 */
package uk.hd.video.go.player.activities.localDB;

import app.player.ui.dao.MediaDao;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {

    abstract public MediaDao directoryDao();

    static public  AppDatabase instance = null;

    /**
     * Synchronized, so concurrent first calls still build only one instance.
     */
    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "directories.db").build();
        }
        return instance;
    }
}
