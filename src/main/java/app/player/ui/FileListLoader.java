package app.player.ui;

import app.files.model.FileEntry;

import java.io.File;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

/**
 * MediaLoadTask's callback for the folder screen: keeps the loaded media that lie directly in the
 * screen's folder and hands them to the UI thread.
 */
public final class FileListLoader implements Function1<ArrayList<FileEntry>, Unit> {

    public final DirectoryFilesScreen screen;

    public FileListLoader(DirectoryFilesScreen screen) {
        this.screen = screen;
    }

    @Override
    public Unit invoke(ArrayList<FileEntry> files) {
        ArrayList<FileEntry> folderFiles = new ArrayList<>();
        for (FileEntry file : files) {
            if (this.screen.storagePath.equals(new File(file.path).getParent())) {
                folderFiles.add(file);
            }
        }
        this.screen.runOnUiThread(new UpdateFilesRunnable(this, folderFiles));
        return Unit.INSTANCE;
    }
}
