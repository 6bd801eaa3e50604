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
        this.__insertionAdapterOfDirectory = new EntityInsertionAdapter<FileSettings>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Directory` (`internalStoragePath`,`noOfFiles`,`size`,`parentPath`,`filesType`,`lastModified`,`actualSize`,`isSelected`,`noOfVideos`,`noOfAudios`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, FileSettings value) {
                stmt.bindString(1, value.rootPath);
                stmt.bindLong(2, value.sortMode);
                stmt.bindString(3, value.filter);
                stmt.bindString(4, value.query);
                stmt.bindString(5, value.title);
                stmt.bindLong(6, value.lastOpened);
                stmt.bindLong(7, value.lastSync);
                stmt.bindLong(8, value.hidden ? 1 : 0);
                stmt.bindLong(9, value.viewMode);
                stmt.bindLong(10, value.columns);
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
        __db.assertNotSuspendingTransaction();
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
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Directory", 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"Directory"}, false, new Callable<List<FileSettings>>() {
            @Override
            public List<FileSettings> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfRootPath = CursorUtil.getColumnIndexOrThrow(_cursor, "internalStoragePath");
                    final int _cursorIndexOfSortMode = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfFiles");
                    final int _cursorIndexOfFilter = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
                    final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "parentPath");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "filesType");
                    final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    final int _cursorIndexOfLastSync = CursorUtil.getColumnIndexOrThrow(_cursor, "actualSize");
                    final int _cursorIndexOfHidden = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfViewMode = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfVideos");
                    final int _cursorIndexOfColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "noOfAudios");
                    final List<FileSettings> _result = new ArrayList<FileSettings>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final FileSettings _item = new FileSettings();
                        _item.rootPath = _cursor.getString(_cursorIndexOfRootPath);
                        _item.sortMode = _cursor.getInt(_cursorIndexOfSortMode);
                        _item.filter = _cursor.getString(_cursorIndexOfFilter);
                        _item.query = _cursor.getString(_cursorIndexOfQuery);
                        _item.title = _cursor.getString(_cursorIndexOfTitle);
                        _item.lastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
                        _item.lastSync = _cursor.getLong(_cursorIndexOfLastSync);
                        _item.hidden = _cursor.getInt(_cursorIndexOfHidden) != 0;
                        _item.viewMode = _cursor.getInt(_cursorIndexOfViewMode);
                        _item.columns = _cursor.getInt(_cursorIndexOfColumns);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
