package app.audio.directories;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.media.app.mbplayer.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import media.store.MediaStoreStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.hd.video.go.player.activities.localDB.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class MediaListFragmentTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void songsTabListsTheSongsOnTheDevice() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File music = temp.newFolder("Music");
        Files.write(new File(music, "first.mp3").toPath(), new byte[100]);
        Files.write(new File(music, "second.mp3").toPath(), new byte[200]);
        Files.write(new File(temp.newFolder("Movies"), "clip.mp4").toPath(), new byte[300]);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MediaStoreStandIn.fill(app, temp.getRoot());
        AppDatabase.instance = null;
        AudioFilesFragment.instanceRef = null;
        AudioDirectoriesFragment.Companion.setInstance(null);

        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MediaListFragment.Companion.getInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals("SONGS FOLDERS", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        RecyclerView songs = activity.findViewById(R.id.RV_AudioFiles);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < songs.getChildCount(); i++) {
            names.add(((TextView) songs.getChildAt(i).findViewById(R.id.fileTitle)).getText().toString());
        }
        names.sort(null);
        assertEquals(List.of("first.mp3", "second.mp3"), names);
    }
}
