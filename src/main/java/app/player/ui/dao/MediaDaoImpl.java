/*
 * Implements MediaDao against the Directory table of a Room database. The constructor prepares one
 * insert adapter and one shared delete statement. insert and clear each run in their own
 * transaction, while getAll returns LiveData that re-runs its query whenever Room reports that the
 * Directory table changed. The ten FileSettings fields map to columns by position, and several
 * column names differ from the field names, so the bind order in insert and the column lookups in
 * getAll must stay in step.
 */
package app.player.ui.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.files.model.FileSettings;

public final class MediaDaoImpl implements MediaDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FileSettings> __insertionAdapterOfDirectory;

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public MediaDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Columns are bound 1 to 10 in the order of the column list. folderPath goes to
        // internalStoragePath and folderName goes to parentPath, so renaming a field or a column
        // means changing both here and in getAll.
        this.__insertionAdapterOfDirectory = new EntityInsertionAdapter<FileSettings>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Directory` (`internalStoragePath`,`noOfFiles`,`size`,`parentPath`,`filesType`,`lastModified`,`actualSize`,`isSelected`,`noOfVideos`,`noOfAudios`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileSettings value) {
                stmt.bindString(1, value.folderPath);
                stmt.bindLong(2, value.fileCount);
                stmt.bindString(3, value.sizeText);
                stmt.bindString(4, value.folderName);
                stmt.bindString(5, value.mediaType);
                stmt.bindLong(6, value.ageMillis);
                stmt.bindLong(7, value.sizeBytes);
                // The flag is stored as 1 or 0 and read back as true for any nonzero value.
                stmt.bindLong(8, value.selected ? 1 : 0);
                stmt.bindLong(9, value.videoCount);
                stmt.bindLong(10, value.audioCount);
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM Directory";
            }
        };
    }

    @Override
    public void insert(final List<FileSettings> directories) {
        // Blocking calls are refused inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any row throws, setTransactionSuccessful is
        // skipped and endTransaction rolls back every row, and an empty list commits nothing.
        __db.beginTransaction();
        try {
            __insertionAdapterOfDirectory.insert(directories);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction and released in finally after it
        // ends, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    @Override
    public LiveData<List<FileSettings>> getAll() {
        // The query takes no arguments, hence 0 bind slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Directory", 0);
        // The LiveData re-runs call whenever the Directory table is invalidated. The false means
        // the query is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Directory"}, false, new Callable<List<FileSettings>>() {
            @Override
            public List<FileSettings> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFolderPath = CursorUtil.getColumnIndexOrThrow(_cursor, "internalStoragePath");
                    final int _cursorIndexOfFileCount = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfFiles");
                    final int _cursorIndexOfSizeText = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfFolderName = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath");
                    final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "filesType");
                    final int _cursorIndexOfAgeMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    final int _cursorIndexOfSizeBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSize");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfVideoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfVideos");
                    final int _cursorIndexOfAudioCount = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfAudios");
                    // The capacity is sized from the row count, and each row becomes a new
                    // FileSettings.
                    final List<FileSettings> _result = new ArrayList<FileSettings>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileSettings _item = new FileSettings();
                        _item.folderPath = _cursor.getString(_cursorIndexOfFolderPath);
                        _item.fileCount = _cursor.getInt(_cursorIndexOfFileCount);
                        _item.sizeText = _cursor.getString(_cursorIndexOfSizeText);
                        _item.folderName = _cursor.getString(_cursorIndexOfFolderName);
                        _item.mediaType = _cursor.getString(_cursorIndexOfMediaType);
                        _item.ageMillis = _cursor.getLong(_cursorIndexOfAgeMillis);
                        _item.sizeBytes = _cursor.getLong(_cursorIndexOfSizeBytes);
                        _item.selected = _cursor.getInt(_cursorIndexOfSelected) != 0;
                        _item.videoCount = _cursor.getInt(_cursorIndexOfVideoCount);
                        _item.audioCount = _cursor.getInt(_cursorIndexOfAudioCount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if a column is missing, which
                    // getColumnIndexOrThrow reports by throwing.
                    _cursor.close();
                }
            }

            // The acquired query is released only when this callable is garbage collected, so it
            // stays held for the LiveData's lifetime.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
