/*
 * Robolectric tests for the media player screen. Before each test, two empty temporary files are
 * registered with ShadowMediaPlayer as one-minute media and placed in the shared selection list,
 * and the screen is launched on the first one through intent extras. Tests drive the player with
 * clicks on control ids, touch events fed to its touch listener, back presses and lifecycle calls,
 * idling the main looper so posted work runs. They then check the shadow media player, shared
 * preferences, started services, window brightness, the audio stream and the file system.
 */
package uk.hd.video.go.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import app.ads.SelectionState;
import app.files.model.FileEntry;
import app.prefs.PreferenceUtils;

import com.media.app.mbplayer.R;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerScreenTest {
    /**
     * Each test gets a fresh folder, so the media paths and the preference keys derived from them
     * never carry over between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FileEntry first;
    private FileEntry second;
    private ActivityController<MediaPlayerScreen> controller;
    private MediaPlayerScreen screen;
    /**
     * The screen's player view, found by R.id.bvp. Tests read its package-visible fields directly
     * (mediaPlayer, gestureType, viewWidth, viewForward).
     */
    private BetterVideoPlayer player;

    /** A media file the player's shadow knows, lasting a minute. */
    private FileEntry media(String name) throws Exception {
        File file = folder.newFile(name);
        // MediaInfo(60000, 0) gives a 60000 ms duration and no preparation delay, so the shadow
        // prepares at once. The back test's 40% figure rests on this length.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(60000, 0));
        FileEntry entry = new FileEntry();
        entry.name = name;
        entry.path = file.getPath();
        return entry;
    }

    @Before
    public void openFirstVideo() throws Exception {
        first = media("first.mp4");
        second = media("second.mp4");
        // SelectionState.items is static, so it is replaced each test to keep lists from earlier
        // tests out.
        SelectionState.items = new ArrayList<>();
        SelectionState.items.add(first);
        SelectionState.items.add(second);
        // clickedIndex 0 matches the position of first in the selection list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MediaPlayerScreen.class)
                .putExtra("file", first).putExtra("type", "video").putExtra("directoryPath", "movies")
                .putExtra("media", "video").putExtra("storagePath", folder.getRoot().getPath())
                .putExtra("clickedIndex", 0);
        controller = Robolectric.buildActivity(MediaPlayerScreen.class, intent).setup();
        screen = controller.get();
        player = screen.findViewById(R.id.bvp);
        // Runs work posted during setup so playback has started before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void close() {
        // The reopening test reassigns controller, so this teardown closes whichever activity is
        // current.
        controller.pause().stop().destroy();
    }

    /**
     * Idles after the click so handlers the click posts have run before the test asserts.
     */
    private void click(int id) {
        player.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void openingAVideoPlaysIt() {
        assertTrue(player.mediaPlayer.isPlaying());
        assertEquals(DataSource.toDataSource(first.path), shadowOf(player.mediaPlayer).getDataSource());
    }

    @Test
    public void pauseAndPlayToggle() {
        click(R.id.bvp_play_pause);
        assertFalse(player.mediaPlayer.isPlaying());
        click(R.id.bvp_play_pause);
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void nextPlaysTheNextItem() {
        click(R.id.bvp_next);
        assertEquals(1, SelectionState.index);
        assertSame(second, screen.mediaFile);
        assertEquals(DataSource.toDataSource(second.path), shadowOf(player.mediaPlayer).getDataSource());
        assertTrue(player.mediaPlayer.isPlaying());
    }

    @Test
    public void backSavesThePercentageAndFinishes() {
        // Advancing the clock 24000 ms moves shadow playback to 24000 of 60000 ms, which is 40%.
        // The delta of 2 allows for rounding, and -1 marks a missing key, which is the file path.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(24000));
        screen.onBackPressed();
        int saved = screen.getSharedPreferences("Main", 0).getInt(first.path, -1);
        assertEquals(40, saved, 2);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backWhileThePlayerViewIsDetachedFinishes() {
        ((ViewGroup) player.getParent()).removeView(player);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void reopeningResumesWhereTheUserLeft() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(12000));
        controller.pause().stop().destroy(); // left with the home button, not back
        // Relaunches with the same intent. Playback left at 12000 ms must be restored within 1000
        // ms, so the position has to outlive the destroyed activity.
        controller = Robolectric.buildActivity(MediaPlayerScreen.class, screen.getIntent()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        BetterVideoPlayer reopened = controller.get().findViewById(R.id.bvp);
        assertEquals(12000, reopened.getCurrentPosition(), 1000);
    }

    @Test
    public void backgroundPlayAfterNextGoesOnFromTheNextItem() {
        // Background play is switched on before moving to the next item, so back is expected to
        // start a service instead of only finishing.
        screen.getSharedPreferences("Main", 0).edit().putBoolean("ifPlayInBackground", true).apply();
        click(R.id.bvp_next);
        screen.onBackPressed();
        // The service extras must name the current item (second, index 1), not the launch extras
        // (first, 0).
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(second.name, ((FileEntry) started.getSerializableExtra("mediaFile")).name);
        assertEquals(1, started.getIntExtra("clickedIndex", -1));
    }

    @Test
    public void pictureInPictureKeepsPlaying() {
        click(R.id.bvp_pip);
        controller.pause();
        assertTrue(player.mediaPlayer.isPlaying());
        // Resumes so the teardown, which begins with pause, runs from a resumed activity.
        controller.resume();
    }

    /**
     * Sends down and up at the same instant straight to the listener. Two calls in a row therefore
     * land inside any double-tap window.
     */
    private void tap(float x) {
        View.OnTouchListener gestures = shadowOf(player).getOnTouchListener();
        long now = SystemClock.uptimeMillis();
        gestures.onTouch(player, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        gestures.onTouch(player, MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void doubleTapOnTheRightHalfSeeksTenSecondsForward() {
        player.gestureType = BetterVideoPlayer.GestureType.DoubleTapGesture; // swipe setting off
        // Playback reaches 20000 ms, and a double tap at three quarters of the width, in the right
        // half, should reach 20000 + 10000 = 30000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000));
        tap(player.viewWidth * 0.75f);
        tap(player.viewWidth * 0.75f);
        assertEquals(30000, player.getCurrentPosition(), 1000);
        assertEquals("10 seconds", player.viewForward.getText().toString());
    }

    @Test
    public void aSwipeDownOnTheLeftDimsFromTheWindowsBrightness() {
        player.gestureType = BetterVideoPlayer.GestureType.SwipeGesture;
        WindowManager.LayoutParams dim = screen.getWindow().getAttributes();
        // Window brightness is set to 0.3 first, since the swipe is expected to adjust from the
        // window's current value.
        dim.screenBrightness = 0.3f;
        screen.getWindow().setAttributes(dim);
        View.OnTouchListener gestures = shadowOf(player).getOnTouchListener();
        long now = SystemClock.uptimeMillis();
        float x = player.viewWidth * 0.25f;
        // A 120 px downward move (y 100 to 220) in the left quarter, with no up event, should
        // already lower brightness.
        gestures.onTouch(player, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 100, 0));
        gestures.onTouch(player, MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, 220, 0));
        assertTrue(screen.getWindow().getAttributes().screenBrightness < 0.3f);
    }

    @Test
    public void resizeModesStoreTheirPreferences() {
        // Each mode button stores the next mode in the cycle and clears the one before: fit stores
        // crop, crop stores stretch, original stores fit.
        click(R.id.bvp_fit);
        assertTrue(PreferenceUtils.isCropEnabled(screen));
        click(R.id.bvp_crop);
        assertTrue(PreferenceUtils.isStretch(screen));
        assertFalse(PreferenceUtils.isCropEnabled(screen));
        click(R.id.bvp_original);
        assertTrue(PreferenceUtils.isFitEnabled(screen));
        assertFalse(PreferenceUtils.isStretch(screen));
    }

    /**
     * Native graphics and a 360dp-wide screen give real text measurement. Fit then crop brings the
     * stretch label into view to check its line count and right edge.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void theLongestModeLabelFitsTheControlRowOnOneLineAt360dp() {
        click(R.id.bvp_fit);
        click(R.id.bvp_crop);
        TextView stretch = player.findViewById(R.id.bvp_stretch);
        assertEquals(1, stretch.getLineCount());
        assertTrue(stretch.getRight() <= ((View) stretch.getParent()).getWidth());
    }

    @Test
    public void muteTogglesTheStream() {
        AudioManager audio = (AudioManager) screen.getSystemService(Context.AUDIO_SERVICE);
        // Mute toggles STREAM_MUSIC on the AudioManager, checked both on and off.
        click(R.id.bvp_mute);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        click(R.id.bvp_mute);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void deleteRemovesTheFile() {
        click(R.id.bvp_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the delete dialog's positive button and idling must remove the first file
        // from the temporary folder.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new File(first.path).exists());
    }
}
