/*
 * Runs BackgroundPlayService under Robolectric with two temporary audio files that are known to
 * the shadow media player and listed in SelectionState.items; setup starts the service on the
 * first file. RoutedSession records the callback the service sets on its MediaSession and counts
 * releases. RoutedControls sends pause, skip-to-next and stop from transport controls to that
 * callback. Tests send actions through startCommand, idle the main looper and inspect notification
 * 100, the player, the release count or the stop records. Because the notification waits on art
 * that loads off the main thread, most tests first poll for it.
 */
package uk.hd.video.go.player.activities.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.SelectionState;
import app.files.model.FileEntry;
import uk.hd.video.go.player.activities.HomeScreen;

import com.media.app.mbplayer.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaSession;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {BackgroundPlayServiceTest.RoutedSession.class, BackgroundPlayServiceTest.RoutedControls.class})
public class BackgroundPlayServiceTest {
    /** Stands in for the system's session service, which passes transport controls to the session's callback. */
    @Implements(MediaSession.class)
    public static class RoutedSession extends ShadowMediaSession {
        /**
         * Static so that the controls shadow, which holds no reference to a session, can reach it;
         * it keeps only the callback from the latest setCallback, so a newer session replaces the
         * older one.
         */
        static MediaSession.Callback callback;
        /**
         * Counts release() calls across every session and is never reset by this class, so tests
         * compare against a reading taken just before the action.
         */
        static int released;

        @Implementation
        protected void setCallback(MediaSession.Callback sessionCallback, Handler handler) {
            callback = sessionCallback;
        }

        @Implementation
        protected void release() {
            released++;
        }
    }

    @Implements(MediaController.TransportControls.class)
    public static class RoutedControls {
        @Implementation
        protected void pause() {
            // This dereferences the recorded callback, so a transport command only works once the
            // service has set a session callback.
            RoutedSession.callback.onPause();
        }

        @Implementation
        protected void skipToNext() {
            RoutedSession.callback.onSkipToNext();
        }

        @Implementation
        protected void stop() {
            RoutedSession.callback.onStop();
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    private FileEntry first;
    private FileEntry second;
    private ServiceController<BackgroundPlayService> controller;
    private BackgroundPlayService service;

    private FileEntry media(String name) throws Exception {
        File file = folder.newFile(name);
        // Registers a 60000 ms (one minute) duration with no preparation delay for this path, so
        // the shadow player can prepare and play the file although it is empty.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        FileEntry entry = new FileEntry();
        entry.name = name;
        entry.path = file.getPath();
        return entry;
    }

    /** Runs the main looper until the service's notification is up (its art is loaded off the main thread). */
    private Notification awaitNotification() throws InterruptedException {
        // Up to 200 rounds, each advancing looper time 100 ms and sleeping 20 ms of real time so
        // background art work can post back; that is about 20 s of looper time before giving up
        // with null.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            // Every lookup here uses id 100 for the service's notification; null means it is not
            // posted yet or has been cancelled.
            Notification posted = shadowOf(notifications).getNotification(100);
            if (posted != null) {
                return posted;
            }
            Thread.sleep(20);
        }
        return null;
    }

    private void send(String action) {
        // Each action goes in with start id 2, after setup's id 1; idling afterwards runs whatever
        // the service posted while handling it.
        controller.withIntent(new Intent(app, BackgroundPlayService.class).setAction(action)).startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void startWithFirstFile() throws Exception {
        first = media("first.mp3");
        second = media("second.mp3");
        // The list is static and shared with the service, so it is rebuilt before each test; next
        // is expected to step from index 0 to index 1 of it.
        SelectionState.items = new ArrayList<>();
        SelectionState.items.add(first);
        SelectionState.items.add(second);
        Intent intent = new Intent(app, BackgroundPlayService.class).putExtra("mediaFile", first)
                .putExtra("type", "audio").putExtra("directoryPath", "music").putExtra("media", "audio")
                .putExtra("storagePath", folder.getRoot().getPath()).putExtra("clickedIndex", 0);
        // create() then a single startCommand with start id 1 hands the extras to the service;
        // nothing is idled here, so posted work waits for each test's own polling.
        controller = Robolectric.buildService(BackgroundPlayService.class, intent).create().startCommand(0, 1);
        service = controller.get();
    }

    @Test
    public void startingPostsTheNotificationWithTheFileName() throws Exception {
        Notification notification = awaitNotification();
        assertNotNull(notification);
        TextView name = notification.contentView.apply(app, new FrameLayout(app)).findViewById(R.id.fileName);
        assertEquals("first.mp3", name.getText().toString());
    }

    @Test
    public void nextThenTheNotificationReopensTheAppOnTheNextItem() throws Exception {
        awaitNotification();
        send(BackgroundPlayService.ACTION_NEXT);
        Intent open = null;
        // Polls until the content intent carries clickedIndex 1, meaning the notification was
        // rebuilt for the second item; the old intent still says 0, and the default -1 covers a
        // missing extra. The notification must stay posted, because getNotification(100) is
        // dereferenced on every round.
        for (int i = 0; i < 200 && (open == null || open.getIntExtra("clickedIndex", -1) != 1); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            open = shadowOf(shadowOf(notifications).getNotification(100).contentIntent).getSavedIntent();
            Thread.sleep(20);
        }
        // assertSame requires the service to hold the very entry object from SelectionState.items,
        // not an equal copy.
        assertSame(second, service.getFileEntry());
        assertEquals(HomeScreen.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("clickedIndex", -1));
    }

    @Test
    public void pausePauses() throws Exception {
        awaitNotification();
        send(BackgroundPlayService.ACTION_PAUSE);
        // The pause must reach the player within the single idle that send() runs.
        assertFalse(service.getMediaPlayer().isPlaying());
    }

    @Test
    public void stopCancelsTheNotificationAndStops() throws Exception {
        awaitNotification();
        send(BackgroundPlayService.ACTION_STOP);
        // After stop, notification 100 and the player reference are both expected gone, and the
        // shadow application must have recorded a stop request for this service class.
        assertNull(shadowOf(notifications).getNotification(100));
        assertNull(service.getMediaPlayer());
        assertEquals(BackgroundPlayService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void closingWhileTheArtLoadsLeavesTheLateArtAlone() throws Exception {
        new File(first.path).delete(); // Glide cannot draw it: the art is read from the file off the main thread
        List<Runnable> artTasks = new ArrayList<>();
        // AsyncTask work is captured into the list instead of run, so the test decides when the
        // art finishes; the loop then waits until the first task is queued.
        ShadowPausedAsyncTask.overrideExecutor(artTasks::add);
        for (int i = 0; i < 200 && artTasks.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        send(BackgroundPlayService.ACTION_STOP);
        // The captured art task runs only after the stop, modelling art that finishes late; it
        // must not bring notification 100 back.
        artTasks.get(0).run();
        assertNull(shadowOf(notifications).getNotification(100));
    }

    @Test
    public void eachCommandReleasesTheSessionItReplacesAndDestroyTheLast() throws Exception {
        awaitNotification();
        // Reading the counter first keeps earlier releases out of the sum: a pause command
        // replaces the session and releases the old one (+1), and destroy releases the last (+2).
        int released = RoutedSession.released;
        send(BackgroundPlayService.ACTION_PAUSE);
        assertEquals(released + 1, RoutedSession.released);
        controller.destroy();
        assertEquals(released + 2, RoutedSession.released);
    }

    @Test
    public void swipingTheAppAwayStopsTheService() throws Exception {
        awaitNotification();
        // Called directly with an empty intent, as when the task is swiped from recents;
        // Robolectric records a stopSelf call, which isStoppedBySelf reports.
        service.onTaskRemoved(new Intent());
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
