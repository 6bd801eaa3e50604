/*
 * Runs the controller's directory scan against a media store filled from a temporary tree holding
 * one video and one song in two folders, then reads the saved rows straight from the database.
 * Async tasks of the code under test go to one background executor, so each test waits on that
 * executor instead of on the main thread. One test checks that a rescan writes the rows again only
 * after the media store changes. The other checks that a failing scan reports through a toast.
 */
package app.ui.directories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import media.store.MediaStoreStandIn;
import uk.hd.video.go.player.activities.localDB.AppDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdControllerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * One thread, so tasks run in the order they are queued and drain can wait for everything
     * queued before it.
     */
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private Application app;
    private AdController controller;
    private File movies;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Sends every async task started by the code under test to the single background thread.
        ShadowPausedAsyncTask.overrideExecutor(background);
        movies = tmp.newFolder("movies");
        Files.write(new File(movies, "a.mp4").toPath(), new byte[100]);
        Files.write(new File(tmp.newFolder("music"), "b.mp3").toPath(), new byte[200]);
        // Serves the media store authority from MediaStoreStandIn, which the next line fills from
        // the temporary tree's files.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MediaStoreStandIn.fill(app, tmp.getRoot());
        // Clears the database singleton so this test opens its own database instead of one an
        // earlier test closed.
        AppDatabase.instance = null;
        controller = new AdController(app);
        controller.loadDirectories();
    }

    @After
    public void tearDown() {
        // Closes this test's database and clears the singleton again, so the next test starts from
        // nothing.
        controller.database.close();
        AppDatabase.instance = null;
        background.shutdown();
    }

    /** Waits until the scan and the save it queued on the single background thread have run. */
    private void drain() throws Exception {
        // The first wait lets a running scan finish. The save that scan queues lands behind it, so
        // a second empty task is needed to wait for the save as well.
        background.submit(() -> { }).get();
        background.submit(() -> { }).get();
    }

    private List<String> sizes() {
        SupportSQLiteDatabase db = controller.database.getOpenHelper().getReadableDatabase();
        List<String> sizes = new ArrayList<>();
        // Ordered by parent path so the movies folder's size always comes before the music
        // folder's.
        try (Cursor cursor = db.query("SELECT size FROM Directory ORDER BY parentPath")) {
            while (cursor.moveToNext()) {
                sizes.add(cursor.getString(0));
            }
        }
        return sizes;
    }

    @Test
    public void rescanSavesAgainOnlyWhenTheCountsChange() throws Exception {
        // The first scan runs with nothing saved and saves both folders.
        controller.onNoDirectories(app, controller);
        drain();
        // Overwrites every saved size with a marker, so a later save shows up as the marker
        // disappearing.
        controller.database.getOpenHelper().getWritableDatabase().execSQL("UPDATE Directory SET size = ?", new Object[]{"stale"});

        // A rescan with the media unchanged writes nothing, so both rows keep the marker.
        controller.onDirectoriesLoaded(2, 2, app, controller);
        drain();
        assertEquals(List.of("stale", "stale"), sizes());

        File added = new File(movies, "c.mp4");
        Files.write(added.toPath(), new byte[300]);
        // A new video row in the movies folder changes the counts, so the same call now saves
        // again and replaces the marker.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, added.getPath());
        row.put(MediaStore.Video.Media.DURATION, 0);
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        controller.onDirectoriesLoaded(2, 2, app, controller);
        drain();
        assertFalse(sizes().contains("stale"));
    }

    // A row without a path makes the scan fail; the error shows in a toast instead of ending the task.
    @Test
    public void scanErrorsShowAToast() throws Exception {
        // The row has a duration but no path, since DATA is never set.
        ContentValues row = new ContentValues();
        row.put(MediaStore.Audio.Media.DURATION, 0);
        app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        controller.onNoDirectories(app, controller);
        drain();
        // The toast is posted to the main looper; idling it makes the toast the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error occured while loading audio", ShadowToast.getTextOfLatestToast());

        // The same pathless values go into the video table; a failing video scan shows the shorter
        // message.
        app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        controller.onNoDirectories(app, controller);
        drain();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Error occured", ShadowToast.getTextOfLatestToast());
    }
}
