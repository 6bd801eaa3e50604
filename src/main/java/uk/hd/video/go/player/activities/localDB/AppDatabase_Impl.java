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

import l.t.e;
import l.t.f;
import l.t.g;

public final class AppDatabase_Impl extends AppDatabase {
    public volatile MediaDao _directoryDao;


    @Override
    public e e() {
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>();
        Map<String, Set<String>> _viewTables = Collections.emptyMap();
        return new e(this, _shadowTablesMap, _viewTables,"Directory" );

    }

    @Override
    public l.u.a.c f(l.t.a_2 configuration) {
        g helper = new g(configuration, new g.a_2(7) {
            @Override
            public void a(l.u.a.b db) {
                ((l.u.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS `Directory` (`internalStoragePath` TEXT NOT NULL, `noOfFiles` INTEGER NOT NULL, `size` TEXT NOT NULL, `parentPath` TEXT NOT NULL, `filesType` TEXT NOT NULL, `lastModified` INTEGER NOT NULL, `actualSize` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, `noOfVideos` INTEGER NOT NULL, `noOfAudios` INTEGER NOT NULL, PRIMARY KEY(`internalStoragePath`))");
                ((l.u.a.f.a_2) db).b.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                ((l.u.a.f.a_2) db).b.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9f4c266dabb4a7d55ad05fe63eb6f511\")");
            }

            @Override
            public void b(l.u.a.b db) {
                ((l.u.a.f.a_2) db).b.execSQL("DROP TABLE IF EXISTS `Directory`");
            }

            @Override
            public void c(l.u.a.b db) {
                final List<f.b> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).getClass();
                    }
                }
            }

            @Override
            public void d(l.u.a.b db) {
                AppDatabase_Impl.this.a = db;
                AppDatabase_Impl.this.i(db);
                final List<f.b> _callbacks = AppDatabase_Impl.this.g;
                if (_callbacks != null) {
                    for (int _i = 0, _size = _callbacks.size(); _i < _size; _i++) {
                        _callbacks.get(_i).a(db);
                    }
                }
            }

            @Override
            public void g(l.u.a.b db) {
                final HashMap<String, l.t.k.b.a_2> _columnsDirecory = new HashMap<String, l.t.k.b.a_2>(10);
                _columnsDirecory.put("internalStoragePath", new l.t.k.b.a_2("internalStoragePath", "TEXT", true, 1));
                _columnsDirecory.put("noOfFiles", new l.t.k.b.a_2("noOfFiles", "INTEGER", true, 0));
                _columnsDirecory.put("size", new l.t.k.b.a_2("size", "TEXT", true, 0));
                _columnsDirecory.put("parentPath", new l.t.k.b.a_2("parentPath", "TEXT", true, 0));
                _columnsDirecory.put("filesType", new l.t.k.b.a_2("filesType", "TEXT", true, 0));
                _columnsDirecory.put("lastModified", new l.t.k.b.a_2("lastModified", "INTEGER", true, 0));
                _columnsDirecory.put("actualSize", new l.t.k.b.a_2("actualSize", "INTEGER", true, 0));
                _columnsDirecory.put("isSelected", new l.t.k.b.a_2("isSelected", "INTEGER", true, 0));
                _columnsDirecory.put("noOfVideos", new l.t.k.b.a_2("noOfVideos", "INTEGER", true, 0));
                _columnsDirecory.put("noOfAudios", new l.t.k.b.a_2("noOfAudios", "INTEGER", true, 0));
                final HashSet<l.t.k.b.b_2> _foreignKeysDirecory = new HashSet<l.t.k.b.b_2>(0);
                final HashSet<l.t.k.b.d> _indicesDirecory = new HashSet<l.t.k.b.d>(0);
                final l.t.k.b _infoDirecory = new l.t.k.b("Directory", _columnsDirecory, _foreignKeysDirecory, _indicesDirecory);
                final l.t.k.b _existingDirecory = l.t.k.b.a(db, "Directory");
                if (!_infoDirecory.equals(_existingDirecory)) {
                    throw new IllegalStateException("Migration didn't properly handle Directory(uk.hd.video.go.player.activities.model.Directory).\n"
                            + " Expected:\n" + _infoDirecory + "\n"
                            + " Found:\n" + _existingDirecory);
                }
            }
        }, "9f4c266dabb4a7d55ad05fe63eb6f511", "d8079fe85631bc56ee571885e5cd1162");
        final Context _context = configuration.b;
        final String _name = configuration.c;
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        ((l.u.a.f.c) configuration.a).getClass();
        return new l.u.a.f.b(_context, _name, helper);
    }

    @Override
    public MediaDao directoryDao() {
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
