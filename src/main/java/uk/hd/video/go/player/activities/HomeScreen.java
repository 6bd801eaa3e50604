/*
 * Runs the home screen: it picks a light or dark theme, lists the media folders that the
 * AdController view model emits, and handles opening, selecting, sharing, renaming and deleting
 * folders. Opening a folder starts DirectoryFilesScreen with request code 101, whose result
 * refreshes the list, and Settings uses request code 102. Removable-storage folders are renamed or
 * deleted through a document tree. pendingDirectory and deletePending are set, the picker starts
 * with request code 11, and onActivityResult stores the tree URI under "uri" in "Main" before
 * carrying on. directories is the list the adapter shows, and changes to it are pushed with
 * setItems.
 */
package uk.hd.video.go.player.activities;

import app.ads.MediaUtils;
import app.audio.directories.MediaListFragment;
import app.files.model.FileSettings;
import app.player.ui.BaseAppCompatActivity;
import app.player.ui.DirectoryRefreshHost;
import app.player.ui.DirectoryResumeHost;
import app.player.ui.HomeReviewErrorListener;
import app.player.ui.HomeScreenLoadTask;
import app.player.ui.HomeScreenPostAction;
import app.player.ui.InAppReviewListener;
import app.player.ui.LoadingIndicatorHideTask;
import app.player.ui.ScanCompletedCallback;
import app.prefs.PreferenceUtils;
import app.ui.animation.DirectoriesAdapter;
import app.ui.directories.AdController;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.media.app.mbplayer.R;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import unnamed.HomeScreenDialogClickListener;
import unnamed.HomeScreenFileActionClickListener;

/**
 * The main screen: the media folders found on the device, their actions, the audio section and
 * the way to the settings.
 */
public final class HomeScreen extends BaseAppCompatActivity {

    /**
     * Request code for SettingsScreen; its "themeChanged" extra decides whether the screen is
     * recreated.
     */
    private static final int SETTINGS_REQUEST = 102;

    /**
     * Obtained through ViewModelProviders, so the same instance is kept across a recreate.
     */
    public AdController viewModel;
    /**
     * The list the adapter shows; showDirectories refills it, and rename and delete change it in
     * place.
     */
    public ArrayList<FileSettings> directories = new ArrayList<>();
    public DirectoriesAdapter directoriesAdapter;
    public EditText newNameInput;
    /**
     * pendingDirectory, newNameInput and clickedIndex hold a rename or delete target while the
     * document picker is open.
     */
    public FileSettings pendingDirectory;
    public int clickedIndex;
    /**
     * Set to false whenever the picker is started.
     */
    public boolean isDialogShowing;
    public ReviewManager reviewManager;
    /**
     * The "Main" preferences, read here for the "israting" flag.
     */
    public SharedPreferences mainPrefs;
    public boolean darkThemeActive;
    // Whether the folder access asked for with request code 11 is for a delete rather than a rename
    private boolean deletePending;
    // Recreated (back from Settings, or turned) rather than started: the resume check ran at the start
    private boolean recreated;
    /**
     * Created on first use in findViewCached.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A non-null state bundle is what marks a recreate.
        recreated = savedInstanceState != null;
        if (PreferenceUtils.isAutoTheme(this)) {
            // Light theme between 08:00 AM and 08:00 PM, dark theme otherwise, as on the other screens
            SimpleDateFormat dateformat = new SimpleDateFormat("hh:mm aa", Locale.US);
            try {
                Date currentTime = dateformat.parse(dateformat.format(Calendar.getInstance().getTime()));
                // At 07:30 AM, or exactly 08:00 AM, the time is not after 08:00 AM, so the theme
                // is dark. At 01:00 PM it is light. At 08:00 PM or 09:15 PM it is not before 08:00
                // PM, so dark, and 12:15 AM parses as 00:15 and is dark.
                darkThemeActive = !currentTime.after(dateformat.parse("08:00 AM"))
                        || !currentTime.before(dateformat.parse("08:00 PM"));
            } catch (ParseException e) {
                // The exception is rethrown unchecked; the strings parsed come from this same
                // pattern.
                throw new IllegalStateException(e);
            }
        } else {
            darkThemeActive = PreferenceUtils.isDarkTheme(this);
        }
        // The theme is set before super.onCreate and setContentView, so the inflated views take
        // it.
        setTheme(darkThemeActive ? R.style.DarkTheme : R.style.CustomAppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        mainPrefs = getSharedPreferences("Main", Context.MODE_PRIVATE);
        reviewManager = ReviewManagerFactory.create(this);
        viewModel = ViewModelProviders.of(this).get(AdController.class);
    }

    @Override
    public void initViews() {
        // The adapter's click callback passes fromItem, which decides between opening the folder
        // and showing its options sheet.
        directoriesAdapter = new DirectoriesAdapter(this, directories, new Function3<FileSettings, Integer, Boolean, Unit>() {
            @Override
            public Unit invoke(FileSettings item, Integer position, Boolean fromItem) {
                onFolderClicked(item, position, fromItem);
                return Unit.INSTANCE;
            }
        }, new Function2<FileSettings, Integer, Boolean>() {
            @Override
            public Boolean invoke(FileSettings item, Integer position) {
                // A long click selects the item and puts the adapter in selection mode; returning
                // true marks it handled.
                item.selected = true;
                directoriesAdapter.setSelectionMode(true);
                return true;
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewCached(R.id.RV_Directories);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(directoriesAdapter);
    }

    @Override
    public void initDrawer() {
        // Folder loading is started through DirectoryRefreshHost bound to this screen.
        new DirectoryRefreshHost(this).run();
    }

    @Override
    public void initAppBar() {
        // After a recreate nothing here runs, so the player is not opened or offered a second
        // time.
        if (recreated) {
            return;
        }
        // A launch from the notification opens the player at once. Otherwise a current item is
        // opened directly when the setting is on, offered in a dialog when asking is set, and left
        // alone when neither is.
        if (getIntent().getBooleanExtra("fromNotification", false)) {
            openCurrentMedia();
        } else if (PreferenceUtils.currentItem != null) {
            if (PreferenceUtils.isOn(this)) {
                openCurrentMedia();
            } else if (PreferenceUtils.isAskOnStartup(this)) {
                new AlertDialog.Builder(this)
                        .setMessage("Resume " + PreferenceUtils.currentItem.name + "?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                openCurrentMedia();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new HomeDialogDismissListener())
                        .show();
            }
        }
    }

    @Override
    public void initListeners() {
        findViewCached(R.id.settingsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(HomeScreen.this, SettingsScreen.class), SETTINGS_REQUEST);
            }
        });
        findViewCached(R.id.audioToggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleAudioSection();
            }
        });
    }

    /** Opens the player on the item still playing; without a "file" extra it resumes the current item. */
    private void openCurrentMedia() {
        Intent intent = new Intent(this, MediaPlayerScreen.class);
        // All the launch extras are copied, then the four string keys the player reads are filled
        // with "" where they are missing or not strings.
        intent.putExtras(getIntent());
        for (String key : new String[]{"type", "directoryPath", "media", "storagePath"}) {
            if (intent.getStringExtra(key) == null) {
                intent.putExtra(key, "");
            }
        }
        startActivity(intent);
    }

    /** Shows the audio section (songs and audio folders) in place of the folder list, or hides it. */
    private void toggleAudioSection() {
        View container = findViewCached(R.id.audioContainer);
        boolean show = container.getVisibility() != View.VISIBLE;
        // The fragment is added only once, the first time the section is shown; later toggles only
        // switch visibility.
        if (show && getSupportFragmentManager().findFragmentById(R.id.audioContainer) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.audioContainer, MediaListFragment.Companion.getInstance()).commit();
        }
        container.setVisibility(show ? View.VISIBLE : View.GONE);
        // The folder list and the audio section are never visible together; the button label names
        // the view the next tap goes to.
        findViewCached(R.id.RV_Directories).setVisibility(show ? View.GONE : View.VISIBLE);
        ((TextView) findViewCached(R.id.audioToggle)).setText(show ? "Folders" : "Audio");
    }

    public void observeDirectories() {
        // The list is emptied first and filled again when the view model emits and showDirectories
        // runs.
        directories.clear();
        viewModel.loadDirectories();
        viewModel.getDirectories().observe(this, new Observer<List<FileSettings>>() {
            @Override
            public void onChanged(List<FileSettings> list) {
                showDirectories(list);
            }
        });
    }

    /** Shows the saved folders, then rescans and saves again when the counts have changed. */
    private void showDirectories(List<FileSettings> list) {
        // With no folders the view model handles it, and the list and indicator are left as they
        // are.
        if (list == null || list.isEmpty()) {
            viewModel.onNoDirectories(this, viewModel);
            return;
        }
        findViewCached(R.id.avi).setVisibility(View.GONE);
        // directories is refilled from list, so a caller must not pass directories itself, or
        // clear would empty it first.
        directories.clear();
        directories.addAll(list);
        directoriesAdapter.setItems(directories);
        // Counts are summed over all folders: counts 3, 5 and 0 give 8 files in 3 folders.
        int files = 0;
        for (FileSettings directory : list) {
            files += directory.fileCount;
        }
        viewModel.onDirectoriesLoaded(files, list.size(), this, viewModel);
    }

    private void onFolderClicked(FileSettings item, int position, boolean fromItem) {
        // In selection mode every click only flips the item's selection.
        if (directoriesAdapter.selectionMode) {
            item.selected = !item.selected;
            directoriesAdapter.notifyDataSetChanged();
        } else if (fromItem) {
            // With request code 101, onActivityResult refreshes the list when this screen returns.
            Intent intent = new Intent(this, DirectoryFilesScreen.class);
            intent.putExtra("directoryPath", item.folderName);
            intent.putExtra("type", item.mediaType);
            intent.putExtra("storagePath", item.folderPath);
            startActivityForResult(intent, 101);
        } else {
            View sheet = getLayoutInflater().inflate(R.layout.bottom_sheet_direct, null);
            BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            ((TextView) sheet.findViewById(R.id.directName)).setText(item.folderName);
            // Listener codes follow the views: properties 0 and share 1 on one listener, rename 0
            // and delete 1 on the other, which also gets the position.
            sheet.findViewById(R.id.propertiesLayout).setOnClickListener(new HomeScreenFileActionClickListener(0, this, item, dialog));
            sheet.findViewById(R.id.shareLayout).setOnClickListener(new HomeScreenFileActionClickListener(1, this, item, dialog));
            sheet.findViewById(R.id.renameLayout).setOnClickListener(new HomeScreenDialogClickListener(0, position, this, item, dialog));
            sheet.findViewById(R.id.deleteLayout).setOnClickListener(new HomeScreenDialogClickListener(1, position, this, item, dialog));
            dialog.setContentView(sheet);
            dialog.show();
        }
    }

    /** Asks for a document tree (request code 11) before renaming a folder on removable storage. */
    public static void requestFolderAccess(HomeScreen screen, FileSettings item, EditText newName, int position) {
        // The rename target is parked for onActivityResult, and deletePending false sends the
        // result down the rename path.
        screen.pendingDirectory = item;
        screen.newNameInput = newName;
        screen.clickedIndex = position;
        screen.deletePending = false;
        screen.isDialogShowing = false;
        screen.startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 11);
    }

    /** Asks for a document tree (request code 11); the folder is deleted once access is given. */
    public void ensureAccessThenDelete(FileSettings item) {
        // deletePending true sends the picked tree straight to deleteInTree.
        pendingDirectory = item;
        deletePending = true;
        isDialogShowing = false;
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 11);
    }

    /** Renames the folder item, found directly in parent, through the document tree. */
    public void renameDirectory(DocumentFile parent, FileSettings item, EditText newName, int position) {
        // findFile looks only at parent's direct children, so parent must be the folder that holds
        // item.
        DocumentFile target = parent.findFile(item.folderName);
        String name = newName.getText().toString();
        // The new path keeps the old parent: "/storage/vol/Movies/Old" renamed to "New" becomes
        // "/storage/vol/Movies/New".
        String newPath = new File(item.folderPath).getParent() + "/" + name;
        // A name already taken or a refused rename leaves the item as it was
        if (target == null || parent.findFile(name) != null || !target.renameTo(name)) {
            new LoadingIndicatorHideTask(this).run();
            return;
        }
        item.folderName = name;
        item.folderPath = newPath;
        directories.set(position, item);
        directoriesAdapter.setItems(directories);
        // After the rename, target's children are scanned under the new path, each with a
        // HomeScreenPostAction bound to this screen.
        DocumentFile[] files = target.listFiles();
        for (DocumentFile file : files) {
            scanMediaFile(newPath + "/" + file.getName(), new HomeScreenPostAction(this));
        }
        // With no children no scan runs, so the indicator is hidden here instead.
        if (files.length == 0) {
            new LoadingIndicatorHideTask(this).run();
        }
    }

    /** Walks the document tree, from the volume root, down to the folder's parent, then renames it. */
    public void renameDirectoryRecursive(DocumentFile tree, FileSettings item, EditText newName, int position) {
        // For "/storage/vol/Movies/Old" the split is "", "storage", "vol", "Movies", "Old", so i
        // runs only 3 and stops at Movies, one short of the folder. A folder right below the
        // volume skips the loop and uses tree itself.
        String[] segments = item.folderPath.split("/");
        DocumentFile parent = tree;
        for (int i = DirectoryFilesScreen.DEFAULT_INDEX; i < segments.length - 1 && parent != null; i++) {
            parent = parent.findFile(segments[i]);
        }
        // A missing folder on the way leaves parent null, and then the indicator is only hidden.
        if (parent != null) {
            renameDirectory(parent, item, newName, position);
        } else {
            new LoadingIndicatorHideTask(this).run();
        }
    }

    /**
     * Scans one path; exceptions from starting the scan are logged, not thrown.
     */
    public void scanMediaFile(String path, Function1<? super Boolean, Unit> callback) {
        try {
            MediaScannerConnection.scanFile(this, new String[]{path}, null, new ScanCompletedCallback(callback));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the folder and takes it off the list; on removable storage it goes through the stored
     * document tree, which must be the volume root, or access is asked for first.
     */
    public void deleteDirectory(File folder, FileSettings item) {
        // Any path whose lowercase form contains "sd" takes the document tree route;
        // "/storage/emulated/0/Movies" does not and is deleted directly.
        String root = item.folderPath.toLowerCase();
        if (root.contains("sd") || root.contains("sdcard") || root.contains("extsdcard")) {
            String uri = getSharedPreferences("Main", Context.MODE_PRIVATE).getString("uri", "");
            // An empty stored URI means no tree has been picked yet.
            DocumentFile tree = uri.isEmpty() ? null : DocumentFile.fromTreeUri(this, Uri.parse(uri));
            // The tree must be a volume root: a storage path of "/storage/vol" splits into 3 parts
            // and is used, while "/storage/vol/Movies" splits into 4 and the access dialog is
            // shown.
            if (tree == null || MediaUtils.Companion.getStoragePath(this, tree.getUri()).split("/").length > 3) {
                View view = getLayoutInflater().inflate(R.layout.custom_image_dialog, null);
                AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
                view.findViewById(R.id.okBtn).setOnClickListener(new HomeItemClickListener(0, this, dialog, item));
                view.findViewById(R.id.cancelBtn).setOnClickListener(new HomeDismissClickListener(0, dialog));
                // The dialog cannot be dismissed by back or an outside tap; HomeItemClickListener
                // on OK and HomeDismissClickListener on cancel are the ways out.
                dialog.setCancelable(false);
                dialog.show();
                return;
            }
            deleteInTree(tree, item);
            return;
        }
        // On other storage the folder is removed directly through the file system and then taken
        // off the list.
        FilesKt.deleteRecursively(folder);
        takeOffList(item);
    }

    /** Deletes the folder through the document tree of its volume, then takes it off the list. */
    public void deleteInTree(DocumentFile tree, FileSettings item) {
        String[] segments = item.folderPath.split("/");
        // Unlike the rename walk, this goes to the last segment, the folder itself: for
        // "/storage/vol/Movies/Old", i runs 3 and 4.
        for (int i = DirectoryFilesScreen.DEFAULT_INDEX; i < segments.length && tree != null; i++) {
            tree = tree.findFile(segments[i]);
        }
        // A segment that is not found leaves tree null: nothing is deleted, yet the item is still
        // taken off the list.
        if (tree != null) {
            tree.delete();
        }
        takeOffList(item);
    }

    private void takeOffList(FileSettings item) {
        // Removes the item by equals, shows the busy indicator and scans the folder's old path
        // with a HomeScreenPostAction callback.
        directories.remove(item);
        directoriesAdapter.setItems(directories);
        findViewCached(R.id.avi).setVisibility(View.VISIBLE);
        scanMediaFile(item.folderPath, new HomeScreenPostAction(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a grant runs DirectoryResumeHost.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new DirectoryResumeHost(this).run();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with a URI goes on; a cancelled pick does nothing here.
        if (requestCode == 11 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Uri tree = data.getData();
            // Stored under the same "Main" key that deleteDirectory reads.
            getSharedPreferences("Main", Context.MODE_PRIVATE).edit().putString("uri", tree.toString()).apply();
            try {
                // Flag 3 is read plus write access
                getContentResolver().takePersistableUriPermission(tree, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            } catch (SecurityException failed) {
                failed.printStackTrace();
            }
            if (deletePending) {
                // Access was just given: delete through the chosen tree without asking again
                deleteInTree(DocumentFile.fromTreeUri(this, tree), pendingDirectory);
            } else {
                // A rename runs 800 ms later through HomeScreenLoadTask with the parked target,
                // input and position.
                new Handler().postDelayed(new HomeScreenLoadTask(this, DocumentFile.fromTreeUri(this, tree),
                        pendingDirectory, newNameInput, clickedIndex), 800L);
            }
        } else if (requestCode == 101 && !directories.isEmpty()) {
            // Files may have changed in the folder: rescan, and save when the counts differ
            showDirectories(new ArrayList<>(directories));
        } else if (requestCode == SETTINGS_REQUEST && data != null && data.getBooleanExtra("themeChanged", false)) {
            // recreate keeps a state bundle, so the resume check in initAppBar is skipped
            // afterwards.
            recreate();
        }
    }

    /** Back leaves selection mode; otherwise the review flow runs once, and its failure finishes the screen. */
    @Override
    public void onBackPressed() {
        // Selection mode is left first. With "israting" set, back works normally; otherwise the
        // review flow is requested and back goes no further here.
        if (directoriesAdapter != null && directoriesAdapter.selectionMode) {
            directoriesAdapter.setSelectionMode(false);
        } else if (mainPrefs.getBoolean("israting", false)) {
            super.onBackPressed();
        } else {
            Task<ReviewInfo> request = reviewManager.requestReviewFlow();
            request.addOnCompleteListener(new InAppReviewListener<>(this));
            request.addOnFailureListener(new HomeReviewErrorListener(this));
        }
    }

    /**
     * This is the same lookup cache as DirectoryFilesScreen.findCachedView, with the map created
     * on the first call.
     */
    public View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
