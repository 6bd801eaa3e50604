package app.media.tasks;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.provider.MediaStore;
import android.text.format.Formatter;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import app.files.model.FileSettings;
import kotlin.Unit;
import media.store.MediaStoreStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaScanTaskTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void groupsTheMediaStoreRowsIntoTheirFolders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File movies = tmp.newFolder("movies");
        File music = tmp.newFolder("music");
        Files.write(new File(movies, "a.mp4").toPath(), new byte[100]);
        Files.write(new File(movies, "b.mp4").toPath(), new byte[200]);
        Files.write(new File(movies, "c.mp3").toPath(), new byte[300]);
        Files.write(new File(music, "d.mp3").toPath(), new byte[400]);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MediaStoreStandIn.fill(app, tmp.getRoot());

        List<FileSettings> folders = new ArrayList<>();
        new MediaScanTask(null, found -> { folders.addAll(found); return Unit.INSTANCE; }, true).doInBackground(app);
        folders.sort(Comparator.comparing(folder -> folder.query));

        assertEquals(2, folders.size());
        FileSettings first = folders.get(0);
        assertEquals(movies.getPath() + " movies Video 3 2 1 600 " + Formatter.formatFileSize(app, 600),
                first.rootPath + " " + first.query + " " + first.title + " " + first.sortMode + " " + first.viewMode
                        + " " + first.columns + " " + first.lastSync + " " + first.filter);
        FileSettings second = folders.get(1);
        assertEquals(music.getPath() + " music Audio 1 0 1 400 " + Formatter.formatFileSize(app, 400),
                second.rootPath + " " + second.query + " " + second.title + " " + second.sortMode + " " + second.viewMode
                        + " " + second.columns + " " + second.lastSync + " " + second.filter);
    }
}
