/*
 * Checks the media helpers on fixed inputs: duration text built from milliseconds, and audio or
 * video detection from a path's extension.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaUtilsTest {
    @Test
    public void formatsDurationsWithHoursOnlyWhenThereAreAny() {
        // 125,000 ms is 125 s, or 2 min 5 s; with no whole hour the text keeps only minutes and
        // seconds.
        assertEquals("02:05", MediaUtils.Companion.formatDuration(125_000L));
        // 3,725,000 ms is 3,725 s, that is 1 h 2 min 5 s, so an hour field is added in front.
        assertEquals("01:02:05", MediaUtils.Companion.formatDuration(3_725_000L));
        // 90,000,000 ms is 90,000 s or 25 h; the hours field does not wrap at 24.
        assertEquals("25:00:00", MediaUtils.Companion.formatDuration(90_000_000L));
    }

    @Test
    public void tellsAudioFromVideoByTheFileName() {
        assertTrue(MediaUtils.Companion.isAudioFile("/sdcard/Music/My Song.mp3"));
        assertFalse(MediaUtils.Companion.isVideoFile("/sdcard/Music/My Song.mp3"));
        assertTrue(MediaUtils.Companion.isVideoFile("/sdcard/Movies/clip.mp4"));
        assertFalse(MediaUtils.Companion.isAudioFile("/sdcard/Movies/clip.mp4"));
        // A path with neither an audio nor a video extension is not taken as audio.
        assertFalse(MediaUtils.Companion.isAudioFile("/sdcard/notes.txt"));
    }
}
