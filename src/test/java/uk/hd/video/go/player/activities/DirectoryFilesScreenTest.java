/*
 * Opens the folder screen on a media store filled from a temporary Movies folder and drives its
 * list, its sort dialog and each file's options sheet. Async tasks run inline on the calling
 * thread, so every result is in place once the main looper has been idled. The saved sort
 * preferences decide the first order. The tests then check that rename, delete and properties act
 * on both the files on disk and the screen's list, and that the media store row follows a rename
 * made through a document tree.
 */
package uk.hd.video.go.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.RecyclerView;

import app.files.model.FileEntry;
import app.player.ui.RenameRunnable;

import com.media.app.mbplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import media.store.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class DirectoryFilesScreenTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private File folder;

    @Before
    public void setUp() throws IOException {
        // Runs each async task at once on the thread that starts it, so no test has to wait for a
        // background thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        Context context = RuntimeEnvironment.getApplication();
        folder = temp.newFolder("Movies");
        write(new File(folder, "a.mp4"), 300);
        write(new File(folder, "b.mp4"), 100);
        write(new File(folder, "c.mp3"), 200);
        // d.mp4 lies in another folder and must not appear in the Movies listing.
        write(new File(temp.newFolder("Other"), "d.mp4"), 50);
        MediaStoreStandIn.fill(context, temp.getRoot());
        // With the saved sort, the screen lists these files as 300, 200 and then 100 bytes, the
        // order the first test expects.
        context.getSharedPreferences("Main", 0).edit().putString("type_file", "by size").putString("order_file", "ascending").apply();
    }

    private static void write(File file, int size) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
    }

    private DirectoryFilesScreen open() {
        // The screen is opened with the folder name, the Video type and the folder's absolute path
        // as extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DirectoryFilesScreen.class)
                .putExtra("directoryPath", "Movies").putExtra("type", "Video").putExtra("storagePath", folder.getAbsolutePath());
        DirectoryFilesScreen screen = Robolectric.buildActivity(DirectoryFilesScreen.class, intent).setup().get();
        // Idling delivers the list that the inline task loaded and posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static List<String> names(DirectoryFilesScreen screen) {
        List<String> names = new ArrayList<>();
        // Reads the screen's own list, so names come back in mediaFiles order.
        for (FileEntry entry : screen.mediaFiles) {
            names.add(entry.name);
        }
        return names;
    }

    private static void clickPositive(Dialog dialog) {
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the button's handler posted, so its effects are visible on return.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Opens the options sheet of the list's first file and clicks one of its rows.
    private static void clickOption(DirectoryFilesScreen screen, int id) {
        // Calling onItemClicked with fromRow false opens the options sheet, whose rows are then
        // clicked by id.
        screen.onItemClicked(screen.mediaFiles.get(0), 0, false);
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listsTheFolderInTheSavedOrderAndSortsFromTheDialog() {
        DirectoryFilesScreen screen = open();
        // a.mp4 is 300 B, c.mp3 200 B and b.mp4 100 B. d.mp4 in Other is left out, and the mp3 is
        // listed with the videos.
        assertEquals(List.of("a.mp4", "c.mp3", "b.mp4"), names(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.avi_files).getVisibility());

        screen.findViewById(R.id.sortFiles).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.sortByName).performClick();
        dialog.findViewById(R.id.descending).performClick();
        clickPositive(dialog);
        // By name, descending, gives c, b, a, and the choice is saved under type_file.
        assertEquals(List.of("c.mp3", "b.mp4", "a.mp4"), names(screen));
        assertEquals("by name", screen.getSharedPreferences("Main", 0).getString("type_file", ""));
        assertEquals(3, screen.adapter.getItemCount());
    }

    // Rows the media store holds without a duration, or without a path, stop no listing.
    @Test
    public void listsTheFolderWhenRowsLackTheirDurationOrPath() throws IOException {
        // e.mp4 (400 B) gets a video row with a path but no duration.
        File clip = new File(folder, "e.mp4");
        File song = new File(folder, "f.mp3");
        write(clip, 400);
        write(song, 150);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Video.Media.DATA, clip.getPath());
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        // The same values are reused. The audio DATA key is the same "_data" column as the video
        // one, so this replaces the path with f.mp3's and adds an unknown artist.
        row.put(MediaStore.Audio.Media.DATA, song.getPath());
        row.put(MediaStore.Audio.Media.ARTIST, MediaStore.UNKNOWN_STRING);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
        // The third row keeps the unknown artist but has a null path.
        row.putNull(MediaStore.Audio.Media.DATA);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);

        DirectoryFilesScreen screen = open();
        // Listed by size: 400, 300, 200, 150, 100. The row with no path adds nothing.
        assertEquals(List.of("e.mp4", "a.mp4", "c.mp3", "f.mp3", "b.mp4"), names(screen));
        assertEquals(View.GONE, screen.findViewById(R.id.avi_files).getVisibility());
    }

    @Test
    public void tappingARowPlaysTheFile() {
        DirectoryFilesScreen screen = open();
        RecyclerView list = screen.findViewById(R.id.RV_Files);
        // Measure and layout make the RecyclerView create its view holders; 480 by 800 fits all
        // three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Position 1 is c.mp3 in the size order, so that is the file handed to the player.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        Intent started = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaPlayerScreen.class.getName(), started.getComponent().getClassName());
        assertEquals(new File(folder, "c.mp3").getPath(), ((FileEntry) started.getSerializableExtra("file")).path);
        assertEquals(1, started.getIntExtra("clickedIndex", -1));
    }

    @Test
    public void renameRenamesTheFileOnDiskAndInTheList() {
        DirectoryFilesScreen screen = open();
        clickOption(screen, R.id.renameLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A name another file has is refused, and that file stays
        ((EditText) dialog.findViewById(R.id.newFileName)).setText("b");
        dialog.findViewById(R.id.okBtn).performClick();
        // a.mp4 is still there and b.mp4 keeps its 100 bytes, so the refused name overwrote
        // nothing.
        assertTrue(new File(folder, "a.mp4").exists());
        assertEquals(100, new File(folder, "b.mp4").length());

        ((EditText) dialog.findViewById(R.id.newFileName)).setText("clip");
        // The same dialog stays usable after a refusal, so the second name is typed into it.
        dialog.findViewById(R.id.okBtn).performClick();

        assertFalse(new File(folder, "a.mp4").exists());
        // Only the base name is typed; the old .mp4 extension is put back on.
        assertTrue(new File(folder, "clip.mp4").exists());
        assertEquals(List.of("clip.mp4", "c.mp3", "b.mp4"), names(screen));
        // The scan-file broadcast puts the renamed file's row in, so the folder lists it when opened again
        shadowOf(Looper.getMainLooper()).idle();
        // The folder is opened afresh, so the list comes from the media store and not from the
        // first screen's memory.
        assertEquals(List.of("clip.mp4", "c.mp3", "b.mp4"), names(open()));
    }

    @Test
    public void renameOffersTheExtensionOfANameWithSpaces() throws IOException {
        File spaced = new File(folder, "my clip.mkv");
        write(spaced, 400);
        // Adds the file's row to the media store so the folder lists it.
        MediaStoreStandIn.scan(RuntimeEnvironment.getApplication(), spaced);
        DirectoryFilesScreen screen = open();
        int index = names(screen).indexOf("my clip.mkv");
        screen.onItemClicked(screen.mediaFiles.get(index), index, false);
        ShadowDialog.getLatestDialog().findViewById(R.id.renameLayout).performClick();
        // The extension field shows .mkv for a name that holds a space.
        assertEquals(".mkv", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.fileExt)).getText().toString());
    }

    // The rename that onActivityResult posts once a tree is picked; the video's row goes in again.
    @Test
    public void renameThroughTheTreeInsertsTheVideosRowAgain() {
        DirectoryFilesScreen screen = open();
        File renamed = new File(folder, "clip.mp4");
        // The metadata shadow answers for the renamed file's uri with a 7000 ms duration and a 64
        // by 36 frame.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(screen, Uri.fromFile(renamed)), MediaMetadataRetriever.METADATA_KEY_DURATION, "7000");
        ShadowMediaMetadataRetriever.addFrame(screen, Uri.fromFile(renamed), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        EditText newName = new EditText(screen);
        newName.setText("clip");
        // Runs the rename directly on a tree built from the plain folder, for the first file
        // (a.mp4, index 0), with the extension passed separately.
        new RenameRunnable(screen, DocumentFile.fromFile(folder), screen.mediaFiles.get(0), newName, 0, ".mp4").run();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(renamed.exists());
        assertEquals("clip.mp4", screen.mediaFiles.get(0).name);
        try (Cursor row = screen.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                new String[]{"title", "duration", "resolution"}, "_data = ?", new String[]{renamed.getPath()}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("clip", row.getString(0));
            assertEquals(7000, row.getLong(1));
            // The stored resolution is the frame's width and height joined as "64x36".
            assertEquals("64x36", row.getString(2));
        }
    }

    @Test
    public void deleteRemovesTheFileFromDiskAndList() {
        DirectoryFilesScreen screen = open();
        clickOption(screen, R.id.deleteLayout);
        // Confirms the deletion in the alert the delete row opened.
        clickPositive(ShadowDialog.getLatestDialog());

        assertFalse(new File(folder, "a.mp4").exists());
        assertEquals(List.of("c.mp3", "b.mp4"), names(screen));
        // The screen records that it deleted something.
        assertTrue(screen.hasDeletions);
    }

    @Test
    public void propertiesShowSizeAndFormat() {
        DirectoryFilesScreen screen = open();
        clickOption(screen, R.id.propertiesLayout);
        Dialog dialog = ShadowDialog.getLatestDialog();

        // a.mp4's 300 bytes are shown as "300 B"; the format is the extension without its dot.
        assertEquals("300 B", ((TextView) dialog.findViewById(R.id.size)).getText().toString());
        assertEquals("mp4", ((TextView) dialog.findViewById(R.id.format)).getText().toString());
    }
}
