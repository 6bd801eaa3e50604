package uk.hd.video.go.player.activities.localDB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.room.Room;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.files.model.FileSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {
    @Test
    public void directoryRowsRoundTripThroughTheDao() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppDatabase database = Room.inMemoryDatabaseBuilder(app, AppDatabase.class).allowMainThreadQueries().build();
        FileSettings folder = new FileSettings();
        folder.rootPath = "/sdcard/Movies";
        folder.sortMode = 5;
        folder.filter = "1.2 MB";
        folder.query = "Movies";
        folder.title = "Video";
        folder.lastOpened = 42L;
        folder.lastSync = 1234567L;
        folder.hidden = true;
        folder.viewMode = 3;
        folder.columns = 2;

        database.directoryDao().insert(Collections.singletonList(folder));
        LiveData<List<FileSettings>> all = database.directoryDao().getAll();
        List<List<FileSettings>> seen = new ArrayList<>();
        all.observeForever(seen::add);
        for (int i = 0; i < 500 && seen.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(database instanceof AppDatabase_Impl);
        FileSettings back = seen.get(0).get(0);
        assertEquals("/sdcard/Movies 5 1.2 MB Movies Video 42 1234567 true 3 2",
                back.rootPath + " " + back.sortMode + " " + back.filter + " " + back.query + " " + back.title + " "
                        + back.lastOpened + " " + back.lastSync + " " + back.hidden + " " + back.viewMode + " " + back.columns);
        database.directoryDao().clear();
        for (int i = 0; i < 500 && !seen.get(seen.size() - 1).isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(seen.get(seen.size() - 1).isEmpty());
        database.close();
    }
}
