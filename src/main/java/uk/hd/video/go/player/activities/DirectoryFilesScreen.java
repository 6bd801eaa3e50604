/*
 * Lists the media files of one folder and handles play, share, delete, properties, rename and sort
 * on them. initDrawer reads the intent extras and starts MediaLoadTask with a FileListLoader for
 * this screen. The adapter built in initViews shows mediaFiles, and sorting, renaming and deleting
 * change that list in place and then call updateList. On removable storage the target is parked in
 * a pending field and the picker is started with request code 11. onActivityResult then takes the
 * target, saves the tree URI under "uri" in the "Main" preferences and finishes the work; on back
 * the screen returns hasDeletions to its caller.
 */
package uk.hd.video.go.player.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.MediaUtils;
import app.ads.SelectionState;
import app.files.model.FileEntry;
import app.media.tasks.MediaLoadTask;
import app.player.ui.BaseAppCompatActivity;
import app.player.ui.FileListLoader;
import app.player.ui.RenameClickListener;
import app.player.ui.RenameRunnable;
import app.player.ui.VideoSaveTask;
import app.prefs.PreferenceUtils;
import app.ui.animation.AudioAdapter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.media.app.mbplayer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;

import kotlin.text.StringsKt;

import unnamed.DirectoryFileActionClickListener;

/**
 * The media files of one folder (extras "directoryPath", "type", "storagePath"), sorted by the
 * saved sort type and order, with play, share, delete, properties and rename. Files on removable
 * storage are renamed and deleted through the document tree the user picks (request code 11).
 */
public final class DirectoryFilesScreen extends BaseAppCompatActivity {

    // Index, in a path split on "/", of the first folder below the storage volume
    // ("", "storage", "<volume>", "<folder>", ...): the tree walk starts there.
    public static final int DEFAULT_INDEX = 3;

    /**
     * This is the one list shared by the adapter, the sort, and the rename and delete paths; a
     * play tap also puts this same list object in SelectionState.items.
     */
    public ArrayList<FileEntry> mediaFiles = new ArrayList<>();
    public AudioAdapter adapter;
    /**
     * Becomes true only after a successful document delete, and is sent back as the "hasDeletions"
     * extra from onBackPressed.
     */
    public boolean hasDeletions;
    /**
     * Set by ensureFolderAccess before the picker starts, and cleared in onActivityResult before
     * the result is checked, so a cancelled pick leaves no target behind for a later one.
     */
    public FileEntry pendingDeleteFile;
    public EditText newNameInput;
    /**
     * Together with newNameInput, pendingExtension and pendingRenamePosition, this is handed to
     * RenameRunnable when the picked tree comes back; a rename target takes precedence over a
     * delete target there.
     */
    public FileEntry pendingRenameFile;
    public String pendingExtension = "";
    /**
     * Stays -1 until a rename position is stored.
     */
    public int pendingRenamePosition = -1;
    public String directoryPath = "";
    public String type = "";
    public String storagePath = "";
    /**
     * Filled by findCachedView; a null from findViewById is stored too, but a null entry is looked
     * up again on the next call.
     */
    private final HashMap<Integer, View> viewCache = new HashMap<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_directory_files_screen);
    }

    @Override
    public void initViews() {
        // This is one eighth of the largest heap, in kilobytes; the cast happens before the
        // division, so a 268,435,456-byte heap gives 262,144 and then 32,768.
        int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024) / 8;
        // The adapter holds a reference to mediaFiles, so later changes to that list reach it
        // through updateList.
        this.adapter = new AudioAdapter(this, this, this.mediaFiles, new FileActionWithFlagsHandler(0, this),
                new FileActionResultHandler(0, this), "Linear", new ThumbnailCache(cacheSize, cacheSize), true);
        RecyclerView recyclerView = (RecyclerView) this.findCachedView(R.id.RV_Files);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void initDrawer() {
        // getStringExtra gives null for a missing extra, which replaces the "" defaults of these
        // three fields.
        this.directoryPath = this.getIntent().getStringExtra("directoryPath");
        this.type = this.getIntent().getStringExtra("type");
        this.storagePath = this.getIntent().getStringExtra("storagePath");
        // Shows the busy indicator; the rename and delete paths hide it again with GONE when they
        // end.
        this.findCachedView(R.id.avi_files).setVisibility(View.VISIBLE);
        // The file list is loaded by MediaLoadTask with a FileListLoader bound to this screen, not
        // in this method.
        new MediaLoadTask(this.directoryPath, new FileListLoader(this)).execute(this);
    }

    /**
     * Shows directoryPath, which is only read from the intent in initDrawer, so it shows "" unless
     * initDrawer has already run.
     */
    @Override
    public void initAppBar() {
        ((TextView) this.findCachedView(R.id.directoryName)).setText(this.directoryPath);
    }

    @Override
    public void initListeners() {
        this.findCachedView(R.id.backFiles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        this.findCachedView(R.id.sortFiles).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSortDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with the deletion flag; HomeScreen starts this screen with request
        // code 101 and refreshes its folder list on that result.
        Intent intent = new Intent();
        intent.putExtra("hasDeletions", this.hasDeletions);
        this.setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * Looks a view up once and reuses it from viewCache on later calls.
     */
    public final View findCachedView(int id) {
        View view = this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public final EditText getNewName() {
        return this.newNameInput;
    }

    // A tap plays the file; the other click opens the file's options.
    public final void onItemClicked(FileEntry mediaFile, int position, boolean play) {
        // The player gets the tapped entry, its index in mediaFiles and the whole list;
        // "storagePath" carries the file's own path and "directoryPath" its folderName.
        if (play) {
            SelectionState.items = this.mediaFiles;
            Intent intent = new Intent(this, MediaPlayerScreen.class);
            intent.putExtra("file", mediaFile);
            intent.putExtra("clickedIndex", position);
            intent.putExtra("type", mediaFile.mediaType);
            intent.putExtra("directoryPath", mediaFile.folderName);
            intent.putExtra("media", this.type);
            intent.putExtra("storagePath", mediaFile.path);
            intent.putExtra("showAudiosAsWell", true);
            this.startActivity(intent);
            return;
        }
        // The sheet's listener codes follow the views they are set on: 0 is share, 1 delete and 2
        // properties, while rename has its own listener that also gets the row position.
        View view = this.getLayoutInflater().inflate(R.layout.bottom_sheet, null);
        BottomSheetDialog bottomSheet = new BottomSheetDialog(this, R.style.BottomSheetDialog);
        ((TextView) view.findViewById(R.id.fileName)).setText(mediaFile.name);
        view.findViewById(R.id.renameLayout).setOnClickListener(new RenameClickListener(this, bottomSheet, mediaFile, position));
        view.findViewById(R.id.shareLayout).setOnClickListener(new DirectoryFileActionClickListener(0, this, mediaFile, bottomSheet));
        view.findViewById(R.id.deleteLayout).setOnClickListener(new DirectoryFileActionClickListener(1, this, mediaFile, bottomSheet));
        view.findViewById(R.id.propertiesLayout).setOnClickListener(new DirectoryFileActionClickListener(2, this, mediaFile, bottomSheet));
        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    /**
     * Long clicks are accepted and do nothing.
     */
    public final void onItemLongClicked(FileEntry mediaFile, int position) {
    }

    /**
     * The date line uses File.lastModified, which is 0 for a missing file, so such a file shows
     * the epoch date; the format line is the extension taken from the path, for example "mp4" for
     * ".../a.mp4".
     */
    public final void showProperties(FileEntry mediaFile) {
        View view = LayoutInflater.from(this).inflate(R.layout.properties_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setView(view).create();
        ((TextView) view.findViewById(R.id.fileName)).setText(mediaFile.name);
        ((TextView) view.findViewById(R.id.location)).setText(new File(mediaFile.path).getParent());
        ((TextView) view.findViewById(R.id.size)).setText(mediaFile.sizeText);
        ((TextView) view.findViewById(R.id.date)).setText(new SimpleDateFormat("EEEE, MMMM dd, yyyy").format(new Date(new File(mediaFile.path).lastModified())));
        ((TextView) view.findViewById(R.id.format)).setText(MimeTypeMap.getFileExtensionFromUrl(mediaFile.path));
        ((TextView) view.findViewById(R.id.resolution)).setText(mediaFile.resolution);
        ((TextView) view.findViewById(R.id.length)).setText(mediaFile.durationText);
        // OK only closes the dialog.
        view.findViewById(R.id.okBtn).setOnClickListener(new CloseDialogClickListener(dialog));
        dialog.show();
    }

    public final void showSortDialog() {
        View sortView = this.getLayoutInflater().inflate(R.layout.sort_files_dialog, null);
        RadioGroup typeGroup = sortView.findViewById(R.id.sortType);
        RadioGroup orderGroup = sortView.findViewById(R.id.sortOrder);
        typeGroup.setOnCheckedChangeListener(new SortOrderChangeListener(0, this, sortView));
        orderGroup.setOnCheckedChangeListener(new SortOrderChangeListener(1, this, sortView));
        // Checking the saved choices runs the listeners, which relabel the order buttons
        String sortType = PreferenceUtils.getTypeFilter(this);
        // Any saved type other than the three named ones, including none, checks sort by name; any
        // order other than "descending" checks ascending.
        if ("by date added".equals(sortType)) {
            typeGroup.check(R.id.sortByDate);
        } else if ("by size".equals(sortType)) {
            typeGroup.check(R.id.sortBySize);
        } else if ("by length".equals(sortType)) {
            typeGroup.check(R.id.sortByLength);
        } else {
            typeGroup.check(R.id.sortByName);
        }
        orderGroup.check("descending".equals(PreferenceUtils.getOrderFilter(this)) ? R.id.descending : R.id.ascending);
        // sortFiles reads the choice back from PreferenceUtils, not from the radio groups, so OK
        // sorts by whatever is saved there.
        new AlertDialog.Builder(this).setView(sortView).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                sortFiles();
            }
        }).show();
    }

    // "ascending" is the order the first label of each type names: A to Z, new to old, big to
    // small, long to short. MediaLoadTask keeps the age in ageMillis, the byte count in sizeBytes
    // and the duration in durationMillis.
    public final void sortFiles() {
        // Any order value other than "descending", including none, counts as ascending.
        String sortType = PreferenceUtils.getTypeFilter(this);
        boolean ascending = !"descending".equals(PreferenceUtils.getOrderFilter(this));
        Comparator<FileEntry> comparator;
        // Each type uses a pair of FileOrderComparator codes, one per order: name 0 and 4, date 2
        // and 6, size 5 and 1, length 7 and 3. For example "by size" with "descending" gives
        // ascending false and so code 1.
        if ("by date added".equals(sortType)) {
            comparator = new FileOrderComparator<FileEntry>(ascending ? 2 : 6);
        } else if ("by size".equals(sortType)) {
            comparator = new FileOrderComparator<FileEntry>(ascending ? 5 : 1);
        } else if ("by length".equals(sortType)) {
            comparator = new FileOrderComparator<FileEntry>(ascending ? 7 : 3);
        } else {
            comparator = new FileOrderComparator<FileEntry>(ascending ? 0 : 4);
        }
        // Collections.sort is stable, so entries that compare equal keep their present order.
        Collections.sort(this.mediaFiles, comparator);
        this.adapter.updateList(this.mediaFiles, false, "");
    }

    // Asks for the document tree of the file's folder; onActivityResult then deletes the file.
    public static void ensureFolderAccess(DirectoryFilesScreen screen, FileEntry mediaFile) {
        // The target is stored before the picker starts, because onActivityResult only learns what
        // to delete from this field.
        screen.pendingDeleteFile = mediaFile;
        // Request code 11 is the only one onActivityResult acts on.
        screen.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 11);
    }

    public static void scanMediaFile(DirectoryFilesScreen screen, String path) {
        // A null MIME type array lets the scanner infer the type from the file's extension;
        // MediaScanCompletedListener receives the completion.
        MediaScannerConnection.scanFile(screen, new String[]{path}, null, new MediaScanCompletedListener());
    }

    // Walks down the folders of the file's path, from the first one below the volume, until one
    // holds the file, and renames it there.
    public static void renameInTree(DirectoryFilesScreen screen, DocumentFile tree, FileEntry mediaFile, EditText newName, int position, String extension) {
        // For "/storage/vol/Movies/Clips/a.mp4" the split is "", "storage", "vol", "Movies",
        // "Clips", "a.mp4". i then runs 3 and 4, looking for a.mp4 first in Movies and then in
        // Clips, where it is renamed.
        String[] folders = mediaFile.path.split("/");
        DocumentFile directory = tree;
        // The loop ends when a folder is missing or the last folder has been tried; the file name
        // segment itself is never walked into.
        for (int i = DEFAULT_INDEX; directory != null && i < folders.length - 1; i++) {
            directory = directory.findFile(folders[i]);
            DocumentFile document = directory != null ? directory.findFile(mediaFile.name) : null;
            if (document != null) {
                screen.renameFile(mediaFile, newName, position, document, extension);
                return;
            }
        }
        // Reached only when no folder on the way holds the file: the rename is dropped and the
        // indicator hidden.
        screen.findCachedView(R.id.avi_files).setVisibility(View.GONE);
    }

    public final void renameFile(FileEntry mediaFile, EditText newName, int position, DocumentFile document, String extension) {
        // The name is the trimmed input plus the extension: input " clip " with extension ".mp4"
        // gives "clip.mp4".
        String name = StringsKt.trim(newName.getText()).toString() + extension;
        // A name already taken is refused: the documents provider would rename to another name
        DocumentFile parent = document.getParentFile();
        // Short-circuiting keeps renameTo from running when the name is taken; either failure
        // leaves the entry and the list unchanged.
        if ((parent != null && parent.findFile(name) != null) || !document.renameTo(name)) {
            this.findCachedView(R.id.avi_files).setVisibility(View.GONE);
            return;
        }
        // The new path keeps the old parent folder: "/storage/vol/Movies/a.mp4" renamed to "b.mp4"
        // becomes "/storage/vol/Movies/b.mp4".
        String path = new File(new File(mediaFile.path).getParentFile(), name).getAbsolutePath();
        mediaFile.setName(name);
        mediaFile.setPath(path);
        // position must be the entry's index in mediaFiles, or another row is replaced.
        this.mediaFiles.set(position, mediaFile);
        this.adapter.updateList(this.mediaFiles, false, "");
        // Videos go to VideoSaveTask with the new path; only the other branch scans and hides the
        // indicator here.
        if (MediaUtils.Companion.isVideoFile(path)) {
            new VideoSaveTask(this, path).execute();
        } else {
            scanMediaFile(this, path);
            this.findCachedView(R.id.avi_files).setVisibility(View.GONE);
        }
    }

    public final void deleteMediaFile(DocumentFile tree, FileEntry mediaFile) {
        // findFile looks only at the tree's direct children, so the picked tree must be the file's
        // own folder for this to find it.
        DocumentFile document = tree != null ? tree.findFile(mediaFile.name) : null;
        if (document != null && document.delete()) {
            // The old path is scanned after the delete; then the entry leaves the list by equals
            // and the flag for the caller is set.
            scanMediaFile(this, mediaFile.path);
            this.mediaFiles.remove(mediaFile);
            this.adapter.updateList(this.mediaFiles, false, "");
            this.hasDeletions = true;
        } else {
            // The picked tree is not the file's folder: ask again
            new DirectoryFileDialogs(this, mediaFile).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the superclass call above.
        if (requestCode != 11) {
            return;
        }
        // Both targets are read and cleared together, so each pick serves at most one pending
        // action.
        FileEntry renameTarget = this.pendingRenameFile;
        FileEntry deleteTarget = this.pendingDeleteFile;
        this.pendingRenameFile = null;
        this.pendingDeleteFile = null;
        // Cancelled or empty picks end here with the indicator hidden.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            this.findCachedView(R.id.avi_files).setVisibility(View.GONE);
            return;
        }
        Uri treeUri = data.getData();
        // This is the same "Main" preference key that HomeScreen.deleteDirectory reads the stored
        // tree from.
        this.getSharedPreferences("Main", Context.MODE_PRIVATE).edit().putString("uri", treeUri.toString()).apply();
        try {
            // A refused persistable grant is logged, and the work goes on under the grant that
            // came with this result.
            this.getContentResolver().takePersistableUriPermission(treeUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        DocumentFile tree = DocumentFile.fromTreeUri(this, treeUri);
        // Rename takes precedence and runs 800 ms later through a Handler on this thread's looper,
        // while delete runs at once.
        if (renameTarget != null) {
            new Handler().postDelayed(new RenameRunnable(this, tree, renameTarget, this.newNameInput, this.pendingRenamePosition, this.pendingExtension), 800L);
        } else if (deleteTarget != null) {
            this.deleteMediaFile(tree, deleteTarget);
        }
    }

    /** Asks the user to pick the folder of a file on removable storage before it is deleted. */
    public static final class DirectoryFileDialogs {
        public final DirectoryFilesScreen screen;
        public final FileEntry mediaFile;

        public DirectoryFileDialogs(DirectoryFilesScreen screen, FileEntry mediaFile) {
            this.screen = screen;
            this.mediaFile = mediaFile;
        }

        /**
         * The dialog cannot be cancelled by back or an outside tap, so it closes only through its
         * OK or cancel button; OK goes to DeleteFileClickListener with this file.
         */
        public final void show() {
            View view = this.screen.getLayoutInflater().inflate(R.layout.custom_image_dialog, null);
            AlertDialog dialog = new AlertDialog.Builder(this.screen).setView(view).create();
            view.findViewById(R.id.okBtn).setOnClickListener(new DeleteFileClickListener(0, this, dialog, this.mediaFile));
            view.findViewById(R.id.cancelBtn).setOnClickListener(new CancelDialogClickListener(dialog));
            dialog.setCancelable(false);
            dialog.show();
        }
    }
}
