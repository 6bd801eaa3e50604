package uk.hd.video.go.player.activities.localDB;

import app.player.ui.dao.MediaDao;

import l.t.f;

public abstract class AppDatabase extends f {

    abstract public MediaDao directoryDao();

    static public  AppDatabase instance = null;
}
