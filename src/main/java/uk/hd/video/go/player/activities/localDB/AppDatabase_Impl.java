/*
 * Concrete Room database for the schema AppDatabase declares: a single Directory table keyed by
 * internalStoragePath. Room calls createOpenHelper and createInvalidationTracker during setup,
 * then drives the delegate's create, drop, open and validation callbacks. The open callback stores
 * the live connection and starts invalidation tracking before any registered callbacks run.
 * directoryDao hands out one lazily built MediaDaoImpl.
 */
package uk.hd.video.go.player.activities.localDB;

import android.content.Context;

import app.player.ui.dao.MediaDao;
import app.player.ui.dao.MediaDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Volatile, so the unlocked fast-path read in directoryDao sees a fully published DAO even
     * when another thread built it.
     */
    public volatile MediaDao _directoryDao;


    /**
     * Tracks only the Directory table; there are no shadow tables or views, so both maps are
     * empty.
     */
    @Override
    public InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,"Directory" );

    }

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version is 7. The first trailing hash equals the value createAllTables writes
        // into room_master_table, and RoomOpenHelper compares the stored value against these on
        // open to detect a schema mismatch.
        RoomOpenHelper helper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Every column is NOT NULL, and internalStoragePath is the primary key, so two
                // rows cannot share a path.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Directory` (`internalStoragePath` TEXT NOT NULL, `noOfFiles` INTEGER NOT NULL, `size` TEXT NOT NULL, `parentPath` TEXT NOT NULL, `filesType` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `actualSize` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `noOfVideos` INTEGER NOT NULL, `noOfAudios` INTEGER NOT NULL, PRIMARY KEY(`internalStoragePath`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema hash under the fixed row id 42; OR REPLACE keeps a single row
                // with that id.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9f4c266dabb4a7d55ad05fe63eb6f511\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only Directory is dropped here; Room calls this when it rebuilds the schema
                // destructively.
                db.execSQL("DROP TABLE IF EXISTS `Directory`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Callbacks registered on the database builder are told once the tables exist; a
                // null list means none were added.
                final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // The connection must be stored and tracking started before user callbacks run, so
                // a callback that queries the database already has a live handle.
                AppDatabase_Impl.this.mDatabase = db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(db);
                final List<RoomDatabase.Callback> _callbacks = AppDatabase_Impl.this.mCallbacks;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void validateMigration(SupportSQLiteDatabase db) {
                // Expected shape of Directory: ten columns, no foreign keys and no indices. The
                // last Column argument is the primary-key position, 1 only for internalStoragePath
                // and 0 for the rest.
                final HashMap<String, TableInfo.Column> _columnsDirecory = new HashMap<String, TableInfo.Column>(10);
                _columnsDirecory.put("internalStoragePath", new TableInfo.Column("internalStoragePath", "TEXT", true, 1));
                _columnsDirecory.put("noOfFiles", new TableInfo.Column("noOfFiles", "INTEGER", true, 0));
                _columnsDirecory.put("size", new TableInfo.Column("size", "TEXT", true, 0));
                _columnsDirecory.put("parentPath", new TableInfo.Column("parentPath", "TEXT", true, 0));
                _columnsDirecory.put("filesType", new TableInfo.Column("filesType", "TEXT", true, 0));
                _columnsDirecory.put("lastModified", new TableInfo.Column("lastModified", "INTEGER", true, 0));
                _columnsDirecory.put("actualSize", new TableInfo.Column("actualSize", "INTEGER", true, 0));
                _columnsDirecory.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0));
                _columnsDirecory.put("noOfVideos", new TableInfo.Column("noOfVideos", "INTEGER", true, 0));
                _columnsDirecory.put("noOfAudios", new TableInfo.Column("noOfAudios", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysDirecory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDirecory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDirecory = new TableInfo("Directory", _columnsDirecory, _foreignKeysDirecory, _indicesDirecory);
                // Reads the real table from the migrated file. Any difference in columns, types,
                // nullability, keys or indices aborts opening with both descriptions in the
                // message.
                final TableInfo _existingDirecory = TableInfo.read(db, "Directory");
                if (!_infoDirecory.equals(_existingDirecory)) {
                    throw new IllegalStateException("Migration didn't properly handle Directory(uk.hd.video.go.player.activities.model.Directory).\n"
                            + " Expected:\n" + _infoDirecory + "\n"
                            + " Found:\n" + _existingDirecory);
                }
            }
        }, "9f4c266dabb4a7d55ad05fe63eb6f511", "d8079fe85631bc56ee571885e5cd1162");
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Checked before building the SQLite configuration, because the helper factory needs a
        // context to locate the database file.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context).name(_name).callback(helper).build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    /**
     * Deletes every Directory row in one transaction and rejects calls on the main thread.
     * endTransaction in finally rolls back if the delete throws before the transaction is marked
     * successful.
     */
    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `Directory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    public MediaDao directoryDao() {
        // Double-checked locking: the unlocked read returns the cached DAO quickly, and the second
        // check under the lock stops two racing threads from each building one.
        if (_directoryDao != null) {
            return _directoryDao;
        } else {
            synchronized(this) {
                if(_directoryDao == null) {
                    _directoryDao = new MediaDaoImpl(this);
                }
                return _directoryDao;
            }
        }
    }
}
