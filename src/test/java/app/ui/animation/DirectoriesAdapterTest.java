/*
 * Binds one directory row for a single folder and checks its label, its counts line, and the check
 * box that shows only in selection mode.
 */
package app.ui.animation;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.files.model.FileSettings;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "es") // the auto theme's time check must not depend on the locale's AM/PM marker
public class DirectoriesAdapterTest {
    @Test
    public void rowShowsTheFolderAndItsCountsAndCheckBoxesOnlyInSelectionMode() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        FileSettings folder = new FileSettings();
        folder.folderName = "0";
        folder.folderPath = "/storage/emulated/0";
        folder.videoCount = 3;
        folder.audioCount = 2;
        // The click callback returns Unit to meet its Kotlin function type; the long-click
        // callback returns true.
        DirectoriesAdapter adapter = new DirectoriesAdapter(activity, List.of(folder),
                (item, position, fromRow) -> Unit.INSTANCE, (item, position) -> true);
        DirectoriesAdapter.DirectoryViewHolder row =
                (DirectoriesAdapter.DirectoryViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);

        adapter.onBindViewHolder(row, 0);
        // The folder named "0" at /storage/emulated/0 is labelled "Internal Storage" rather than
        // with its own name.
        assertEquals("Internal Storage", row.parentPathView.getText().toString());
        // The counts line joins the folder's video and audio counts set above, 3 and 2.
        assertEquals("3 Videos 2 Audios", row.noOfFilesView.getText().toString());
        assertEquals(View.GONE, row.checkBox.getVisibility());

        // The same holder is bound again after the mode switch, so the check is on the rebound row
        // and not a fresh one.
        adapter.setSelectionMode(true);
        adapter.onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.checkBox.getVisibility());
        assertEquals(View.VISIBLE, row.longClickLayout.getVisibility());
    }
}
