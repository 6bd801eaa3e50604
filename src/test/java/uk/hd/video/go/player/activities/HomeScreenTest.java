/*
 * Drives the home screen from launch through its folder and song lists, on a media store filled
 * from a temporary tree, with storage permissions granted. Statics that outlive a test (the
 * database, the current item, the view model factory and the audio fragment instances) are cleared
 * before use. Much of the work finishes on background threads, so waitFor idles the main looper in
 * short sleeps until a condition holds. Removable-storage tests serve the external storage
 * documents authority from VolumeDocuments, rooted at the temporary folder, and NewQueryForm lets
 * the resolver reach it. That way, renames through a picked tree act on real files.
 */
package uk.hd.video.go.player.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.DocumentsProvider;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.documentfile.provider.DocumentFile;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.internal.content.FileSystemProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.media.app.mbplayer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.ads.SelectionState;
import app.audio.directories.AudioDirectoriesFragment;
import app.audio.directories.AudioFilesFragment;
import app.audio.directories.MediaListFragment;
import app.files.model.FileEntry;
import app.files.model.FileSettings;
import app.prefs.PreferenceUtils;
import app.ui.animation.AudioAdapter;
import app.ui.animation.TabPagerAdapter;

import media.store.MediaStoreStandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import uk.hd.video.go.player.activities.localDB.AppDatabase;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();
    private Application app;
    private File movies;

    @Before
    public void mediaOnTheDevice() throws IOException {
        app = RuntimeEnvironment.getApplication();
        // Two folders with one file each, so the folder list is expected to show Movies and Music.
        movies = temp.newFolder("Movies");
        write(new File(movies, "clip.mp4"), 300);
        write(new File(temp.newFolder("Music"), "song.mp3"), 200);
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        MediaStoreStandIn.fill(app, temp.getRoot());
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        // Each of these outlives a test; clearing them keeps one test's database, resume item and
        // view model factory out of the next.
        AppDatabase.instance = null;
        PreferenceUtils.currentItem = null;
        clearStatic(ViewModelProvider.AndroidViewModelFactory.class, "sInstance");
    }

    @Test
    public void launchReachesHomeWhichListsTheFolders() {
        SplashScreen splash = Robolectric.setupActivity(SplashScreen.class);
        // The splash starts nothing at once; only after 2 s of looper time does it start the next
        // screen and finish.
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertTrue(splash.isFinishing());

        // The home screen is built from the very intent the splash started.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, next).setup().get();
        assertEquals(List.of("Movies", "Music"), folderNames(waitForFolders(home)));
        assertEquals(View.GONE, home.findViewById(R.id.avi).getVisibility());
    }

    @Test
    public void openedFromTheNotificationReopensThePlayerOnTheCurrentItem() {
        Intent notification = new Intent(app, HomeScreen.class)
                .putExtra("fromNotification", true).putExtra("media", "Audios").putExtra("clickedIndex", 1);
        // With fromNotification set, the home screen starts the player during setup and passes
        // media and clickedIndex through unchanged.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class, notification).setup().get();

        Intent player = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaPlayerScreen.class.getName(), player.getComponent().getClassName());
        assertEquals("Audios", player.getStringExtra("media"));
        assertEquals(1, player.getIntExtra("clickedIndex", -1));
    }

    @Test
    public void resumeAskOnStartupAsksBeforeReopeningTheCurrentItem() {
        // A current item makes the home screen ask first: no activity starts until the dialog's
        // positive button is clicked.
        PreferenceUtils.currentItem = new FileEntry();
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MediaPlayerScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backFromSettingsDoesNotResumeAgain() {
        PreferenceUtils.currentItem = new FileEntry();
        // With "on" set to true, the player starts at once, without the dialog.
        app.getSharedPreferences("Main", 0).edit().putBoolean("on", true).apply();
        ActivityController<HomeScreen> controller = Robolectric.buildActivity(HomeScreen.class).setup();
        HomeScreen home = controller.get();
        assertEquals(MediaPlayerScreen.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.settingsButton).performClick();
        Intent toSettings = shadowOf(home).getNextStartedActivity();
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class, toSettings).setup().get();
        settings.findViewById(R.id.backImage).performClick();
        // Hands the settings screen's result code and intent back to the home screen.
        shadowOf(home).receiveResult(toSettings, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        // After the result, the controller holds a new home instance. That instance starts no
        // player, so the resume ran only once.
        assertNotSame(home, controller.get());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void renamingAFolderRenamesItOnDiskAndInItsRow() {
        HomeScreen home = launchHome();
        // Kept so the test can tell when the list has been reloaded with new row objects.
        FileSettings shown = home.directories.get(0);
        // A name another folder has is refused: the row keeps its name and the indicator hides
        openFolderAction(home, "Movies", R.id.renameLayout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newFileName)).setText("Music");
        dialog.findViewById(R.id.okBtn).performClick();
        // 7 s of looper time lets the delayed task that hides the indicator run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // The hide task saved the folders again: their reloaded rows come back before the next rename
        waitFor(() -> home.directories.get(0) != shown);
        // The refused rename left the folder and its clip where they were.
        assertTrue(new File(movies, "clip.mp4").isFile());
        assertEquals(List.of("Movies", "Music"), folderNames(home.findViewById(R.id.RV_Directories)));
        assertEquals(View.GONE, home.findViewById(R.id.avi).getVisibility());

        openFolderAction(home, "Movies", R.id.renameLayout);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newFileName)).setText("Films");
        dialog.findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The second rename moves the whole folder, clip included, to Films.
        assertFalse(movies.exists());
        assertTrue(new File(temp.getRoot(), "Films/clip.mp4").isFile());
        assertEquals(List.of("Films", "Music"), folderNames(home.findViewById(R.id.RV_Directories)));
    }

    @Test
    @Config(shadows = NewQueryForm.class)
    public void renamingOnRemovableStorageAsksForAFolderTreeAndRenamesThroughIt() throws IOException {
        File clips = clipsOnRemovableStorage();
        volumeDocumentsOnTheTemporaryFolder();
        HomeScreen home = launchHome();
        openFolderAction(home, "Clips", R.id.renameLayout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newFileName)).setText("Films");
        // The first ok submits the new name. The second dialog is the access prompt, and its ok
        // starts the tree picker.
        dialog.findViewById(R.id.okBtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();

        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.intent.getAction());
        // The picker is requested with request code 11.
        assertEquals(11, request.requestCode);
        // A tree whose document id is "1234-5678:", which VolumeDocuments maps to the temporary
        // root.
        Uri tree = Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A");
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(tree));
        // Once picked, the tree uri is saved under "uri".
        assertEquals(tree.toString(), home.getSharedPreferences("Main", 0).getString("uri", ""));
        // One second of looper time lets the rename through the tree run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertFalse(clips.exists());
        // sdcard/Clips becomes sdcard/Films with its clip inside.
        assertTrue(new File(temp.getRoot(), "sdcard/Films/clip.mp4").isFile());
    }

    @Test
    public void cancellingTheFolderAccessPromptHidesTheIndicatorAndTheNextRenameAsksAgain() throws IOException {
        clipsOnRemovableStorage();
        HomeScreen home = launchHome();
        // Run twice: a cancelled prompt must not count as a grant, so the second rename shows the
        // prompt again.
        for (int attempt = 0; attempt < 2; attempt++) {
            openFolderAction(home, "Clips", R.id.renameLayout);
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.newFileName)).setText("Films");
            dialog.findViewById(R.id.okBtn).performClick();
            Dialog prompt = ShadowDialog.getLatestDialog();
            // The prompt is a new dialog, not the rename dialog left on top.
            assertNotSame(dialog, prompt);
            prompt.findViewById(R.id.cancelBtn).performClick();
            assertEquals(View.GONE, home.findViewById(R.id.avi).getVisibility());
        }
    }

    @Test
    @Config(shadows = NewQueryForm.class)
    public void renamingAnAudioFolderThroughTheTreeRefusesATakenNameAndStillFindsTheFolderAfterAMissedSearch() throws IOException {
        File podcasts = audioFoldersTalksAndShows();
        volumeDocumentsOnTheTemporaryFolder();
        AudioDirectoriesFragment folders = audioFoldersTab(launchAudioSection());
        FileSettings talks = folders.directories.stream().filter(item -> item.folderName.equals("Talks")).findFirst().get();
        // No Gone folder exists on disk, so the tree search for it finds nothing.
        FileSettings gone = new FileSettings();
        gone.folderName = "Gone";
        gone.folderPath = podcasts.getPath() + "/Gone";
        // The tree's root document is "1234-5678:", which is the temporary folder through
        // VolumeDocuments.
        DocumentFile tree = DocumentFile.fromTreeUri(app, Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A"));
        folders.setNewName(new EditText(app));
        folders.getNewName().setText("Shows");
        // The missed search runs first, so the test shows it does not stop the next search from
        // finding Talks.
        folders.findDirectoryRecursive(tree, gone, folders.getNewName(), 0);
        folders.findDirectoryRecursive(tree, talks, folders.getNewName(), folders.directories.indexOf(talks));
        // "Shows" is taken, so Talks keeps both its row name and its folder.
        assertEquals("Talks", talks.folderName);
        assertTrue(new File(podcasts, "Talks").isDirectory());

        folders.getNewName().setText("Talk");
        folders.findDirectoryRecursive(tree, talks, folders.getNewName(), folders.directories.indexOf(talks));
        // A free name renames both the row and the folder, and the song inside moves with it.
        assertEquals("Talk", talks.folderName);
        assertTrue(new File(podcasts, "Talk/talk.mp3").isFile());
    }

    /** The device's documents provider for a removable volume, here the temporary folder, with id "1234-5678:". */
    public static class VolumeDocuments extends FileSystemProvider {
        /**
         * Folder that document ids resolve against; it is set right after creation, before any
         * document is queried.
         */
        File root;

        /**
         * Runs the base class's own setup with a null argument; root is filled in afterwards.
         */
        @Override
        public boolean onCreate() {
            onCreate((String[]) null);
            return true;
        }

        /**
         * Drops everything up to the first colon and resolves the rest under root, so
         * "1234-5678:sdcard/Clips" gives root/sdcard/Clips.
         */
        @Override
        protected File getFileForDocId(String docId, boolean visible) {
            return new File(root, docId.substring(docId.indexOf(':') + 1));
        }

        /**
         * The reverse of getFileForDocId: root/sdcard/Clips gives "1234-5678:sdcard/Clips", and
         * root itself gives "1234-5678:".
         */
        @Override
        protected String getDocIdForFile(File file) {
            return "1234-5678:" + root.toPath().relativize(file.toPath());
        }

        /**
         * Change notifications go to document uris under the external storage documents authority.
         */
        @Override
        protected Uri buildNotificationUri(String docId) {
            return DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", docId);
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            return null;
        }
    }

    /** Robolectric's resolver hands a provider the old query form, which a documents provider refuses. */
    @Implements(DocumentsProvider.class)
    public static class NewQueryForm {
        /**
         * The real provider this shadow stands over, on which the Bundle form is called.
         */
        @RealObject
        private DocumentsProvider provider;

        /**
         * Calls the Bundle form with no query arguments, so the selection, its arguments and the
         * sort order are dropped.
         */
        @Implementation
        protected Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return provider.query(uri, projection, (Bundle) null, null);
        }
    }

    @Test
    public void deletingOnRemovableStorageUsesTheChosenTreeWithoutAskingAgain() throws IOException {
        File clips = clipsOnRemovableStorage();
        // The device's documents provider: with it, a picked tree is a document uri
        ResolveInfo documents = new ResolveInfo();
        documents.providerInfo = new ProviderInfo();
        documents.providerInfo.authority = "com.android.externalstorage.documents";
        // Registers that authority for the documents provider action, so the device appears to
        // have it.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(DocumentsContract.PROVIDER_INTERFACE), documents);
        HomeScreen home = launchHome();
        openFolderAction(home, "Clips", R.id.deleteLayout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.okBtn).performClick();
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        // The latest dialog before the result. If the screen asked again after the result, a newer
        // dialog would replace it.
        Dialog asked = ShadowDialog.getLatestDialog();
        shadowOf(home).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.externalstorage.documents/tree/1234-5678%3A")));

        // No new dialog followed the picked tree, so the deletion went ahead without a second
        // prompt.
        assertEquals(asked, ShadowDialog.getLatestDialog());
        // Clips is gone from the list, leaving only the two folders from setUp.
        assertEquals(List.of("Movies", "Music"), folderNames(home.findViewById(R.id.RV_Directories)));
    }

    @Test
    public void deletingAFolderRemovesItFromDiskAndList() {
        HomeScreen home = launchHome();
        openFolderAction(home, "Movies", R.id.deleteLayout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(movies.exists());
        assertEquals(List.of("Music"), folderNames(home.findViewById(R.id.RV_Directories)));
        // Deleting the folder also removes its clip's row, leaving no video rows in the media
        // store.
        try (Cursor rows = app.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void propertiesShowNamePathAndSize() {
        HomeScreen home = launchHome();
        openFolderAction(home, "Movies", R.id.propertiesLayout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();

        assertEquals("Movies", ((TextView) dialog.findViewById(R.id.fileName)).getText().toString());
        assertEquals(movies.getPath(), ((TextView) dialog.findViewById(R.id.location)).getText().toString());
        // The expected size goes through the same formatter with 300 bytes, so its unit text
        // matches the screen's.
        assertEquals(Formatter.formatFileSize(app, 300), ((TextView) dialog.findViewById(R.id.size)).getText().toString());
    }

    @Test
    public void theAudioSectionShowsTheSongsAndDeletesOne() {
        HomeScreen home = launchAudioSection();
        // Waits until the song list exists and has bound at least one row.
        waitFor(() -> home.findViewById(R.id.RV_AudioFiles) != null
                && ((RecyclerView) home.findViewById(R.id.RV_AudioFiles)).getChildCount() > 0);
        RecyclerView songs = home.findViewById(R.id.RV_AudioFiles);

        // In the audio section, the video folder list is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.RV_Directories).getVisibility());
        assertEquals("song.mp3", ((TextView) songs.getChildAt(0).findViewById(R.id.fileTitle)).getText().toString());

        // The options button opens a bottom sheet; its delete row opens an alert whose positive
        // button deletes the song.
        songs.getChildAt(0).findViewById(R.id.fileOptions).performClick();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.deleteLayout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, songs.getAdapter().getItemCount());
        assertFalse(new File(temp.getRoot(), "Music/song.mp3").exists());
    }

    @Test
    public void aSongRowWithABlankDurationKeepsItWhenItsFadeInEnds() {
        // Inflated with the app theme, so the row's themed attributes resolve outside an activity.
        View row = LayoutInflater.from(new ContextThemeWrapper(app, R.style.CustomAppTheme)).inflate(R.layout.row_audio, null);
        AudioAdapter.ViewHolder holder = new AudioAdapter.ViewHolder(row);
        holder.lastWordsView.setText(" ");
        // Ending the fade-in must leave a blank duration text exactly as it was.
        new AudioAdapter.LastWordsAnimationListener(holder).onAnimationEnd(new AlphaAnimation(0, 1));
        assertEquals(" ", holder.lastWordsView.getText().toString());
    }

    @Test
    public void aSongTappedAfterAFolderWasOpenedHandsTheSongsToThePlayer() throws IOException {
        // A second audio folder, added to the media store after setUp's fill.
        write(new File(temp.newFolder("Podcasts"), "talk.mp3"), 100);
        MediaStoreStandIn.fill(app, new File(temp.getRoot(), "Podcasts"));
        HomeScreen home = launchAudioSection();
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        RecyclerView folders = home.findViewById(R.id.RV_AudioDirectories);
        waitFor(() -> folders.getAdapter().getItemCount() > 1);
        // Lays out the folder list so its rows exist as children; the names it returns are not
        // needed.
        folderNames(folders);
        folders.getChildAt(0).findViewById(R.id.directoryLayout).performClick();
        // The folder screen is built from the intent that the tap on the first folder row started.
        DirectoryFilesScreen music = Robolectric.buildActivity(DirectoryFilesScreen.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // Waits until the folder screen has loaded its files before going back to the song tab.
        waitFor(() -> !music.mediaFiles.isEmpty());

        pager.setCurrentItem(0);
        RecyclerView songs = home.findViewById(R.id.RV_AudioFiles);
        waitFor(() -> songs.getChildCount() > 1);
        // Taps the second song, so clickedIndex is 1.
        songs.getChildAt(1).performClick();
        Intent player = shadowOf(home).getNextStartedActivity();
        // The file handed over must be the one at clickedIndex in SelectionState.items. The shared
        // list must hold the songs, not the files of the folder opened earlier.
        assertEquals(((FileEntry) player.getSerializableExtra("file")).name, SelectionState.items.get(player.getIntExtra("clickedIndex", -1)).name);
    }

    @Test
    public void theFoldersTabListsEachAudioFolderOnceWhenTheListIsSavedAgain() {
        HomeScreen home = launchAudioSection();
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        AudioDirectoriesFragment folders = (AudioDirectoriesFragment) ((TabPagerAdapter) pager.getAdapter()).fragmentList.get(1);
        waitFor(() -> !folders.directories.isEmpty());
        List<Integer> emitted = new ArrayList<>();
        // Records the size of each list the folders view model emits.
        folders.viewModel.getDirectories().observeForever(list -> emitted.add(list.size()));
        // Saving the directories again makes the view model emit the folder list once more.
        home.viewModel.saveDirectories(home.directories);
        // Waits for a later, non-empty emission after the first.
        waitFor(() -> emitted.size() > 1 && emitted.get(emitted.size() - 1) > 0);

        // Music appears once, not repeated by the second save.
        assertEquals(List.of("Music"), folderNames(home.findViewById(R.id.RV_AudioDirectories)));
    }

    @Test
    public void aSongWithNoRecordedDurationIsListedAndRenamedKeepingItsExtensionButNotOntoAnotherSong() throws IOException {
        File podcasts = temp.newFolder("Podcasts");
        File talk = new File(podcasts, "My Talk.mp3");
        write(talk, 100);
        write(new File(podcasts, "Interview.mp3"), 50);
        MediaStoreStandIn.fill(app, podcasts);
        ContentValues noDuration = new ContentValues();
        noDuration.putNull(MediaStore.Audio.Media.DURATION);
        // Clears the duration of My Talk's row only.
        app.getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, noDuration, "_data = ?", new String[]{talk.getPath()});
        HomeScreen home = launchAudioSection();
        // More than two rows: song.mp3, My Talk.mp3 and Interview.mp3.
        waitFor(() -> home.findViewById(R.id.RV_AudioFiles) != null
                && ((RecyclerView) home.findViewById(R.id.RV_AudioFiles)).getChildCount() > 2);
        openRowAction(home.findViewById(R.id.RV_AudioFiles), R.id.fileTitle, "My Talk.mp3", R.id.fileOptions, R.id.renameLayout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // For a name with a space, the extension is shown in its own field.
        assertEquals(".mp3", ((TextView) dialog.findViewById(R.id.fileExt)).getText().toString());

        ((EditText) dialog.findViewById(R.id.newFileName)).setText("Interview");
        dialog.findViewById(R.id.okBtn).performClick();
        // The taken name is refused: My Talk stays and Interview.mp3 keeps its 50 bytes.
        assertTrue(talk.exists());
        assertEquals(50, new File(podcasts, "Interview.mp3").length());
        ((EditText) dialog.findViewById(R.id.newFileName)).setText("Talk");
        dialog.findViewById(R.id.okBtn).performClick();
        // A free name is accepted, and the song is saved with the .mp3 extension added back.
        assertTrue(new File(podcasts, "Talk.mp3").isFile());
    }

    @Test
    public void renamingAnAudioFolderOntoATakenNameKeepsItsNameAndHidesTheIndicator() throws IOException {
        File podcasts = audioFoldersTalksAndShows();
        HomeScreen home = launchAudioSection();
        audioFoldersTab(home);
        RecyclerView folders = home.findViewById(R.id.RV_AudioDirectories);
        // In the audio folder list, the bottom_view of a row opens its options.
        openRowAction(folders, R.id.parentPath, "Talks", R.id.bottom_view, R.id.renameLayout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.newFileName)).setText("Shows");
        dialog.findViewById(R.id.okBtn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(new File(podcasts, "Talks/talk.mp3").isFile());
        // All three folders keep their names after the refusal.
        assertEquals(List.of("Music", "Shows", "Talks"), folderNames(folders));
        // The audio folder list's indicator sits in the list's parent view, not in the activity's
        // main layout.
        assertEquals(View.GONE, ((View) folders.getParent()).findViewById(R.id.avi).getVisibility());
    }

    @Test
    public void backWithTheReviewUnavailableFinishes() {
        // No Play Store here: the review service cannot be bound
        shadowOf(app).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        HomeScreen home = launchHome();
        home.onBackPressed();
        // Finishing happens only after the failed bind reports back, so the test waits for it.
        waitFor(home::isFinishing);
        assertTrue(home.isFinishing());
    }

    /**
     * Robolectric keeps statics between tests: the view model factory would hand out an earlier test's
     * Application, and the audio fragments an earlier test's instances.
     */
    private static void clearStatic(Class<?> owner, String name) {
        // Sets the named static field to null through reflection; any reflective failure fails the
        // test.
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private HomeScreen launchHome() {
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        // Returns only after the folder list has more than one row.
        waitForFolders(home);
        return home;
    }

    private File clipsOnRemovableStorage() throws IOException {
        // Clips sits under temp/sdcard. Only Clips is filled into the media store, so it adds one
        // video row.
        File clips = new File(temp.newFolder("sdcard"), "Clips");
        clips.mkdir();
        write(new File(clips, "clip.mp4"), 100);
        MediaStoreStandIn.fill(app, clips);
        return clips;
    }

    private HomeScreen launchAudioSection() {
        // Clears the three statics holding audio fragment instances, so the new home screen makes
        // its own.
        clearStatic(MediaListFragment.class, "instance");
        AudioFilesFragment.instanceRef = null;
        AudioDirectoriesFragment.Companion.setInstance(null);
        HomeScreen home = launchHome();
        // The toggle switches the home screen to its audio section; idling lets the switch finish.
        home.findViewById(R.id.audioToggle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private void volumeDocumentsOnTheTemporaryFolder() {
        ProviderInfo volume = new ProviderInfo();
        volume.authority = "com.android.externalstorage.documents";
        volume.exported = true;
        volume.grantUriPermissions = true;
        // Matches the device's external storage documents authority: exported, granting uri
        // permissions, and guarded by MANAGE_DOCUMENTS.
        volume.readPermission = volume.writePermission = "android.permission.MANAGE_DOCUMENTS";
        // root is set straight after creation, before anything resolves a document id.
        Robolectric.buildContentProvider(VolumeDocuments.class).create(volume).get().root = temp.getRoot();
    }

    /** Podcasts/Talks and Podcasts/Shows, each with a song: folders deep enough to offer a rename. */
    private File audioFoldersTalksAndShows() throws IOException {
        File podcasts = temp.newFolder("Podcasts");
        write(new File(temp.newFolder("Podcasts", "Talks"), "talk.mp3"), 100);
        write(new File(temp.newFolder("Podcasts", "Shows"), "show.mp3"), 100);
        MediaStoreStandIn.fill(app, podcasts);
        return podcasts;
    }

    private static AudioDirectoriesFragment audioFoldersTab(HomeScreen home) {
        ViewPager pager = home.findViewById(R.id.viewpager);
        pager.setCurrentItem(1);
        AudioDirectoriesFragment folders = (AudioDirectoriesFragment) ((TabPagerAdapter) pager.getAdapter()).fragmentList.get(1);
        // More than two folders means Music, Talks and Shows have all arrived.
        waitFor(() -> folders.directories.size() > 2);
        return folders;
    }

    private RecyclerView waitForFolders(HomeScreen home) {
        RecyclerView list = home.findViewById(R.id.RV_Directories);
        // More than one row means both Movies and Music have arrived.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        return list;
    }

    private static void waitFor(BooleanSupplier condition) {
        // At most 400 rounds of 25 ms, about 10 s. Each round idles the main looper so results
        // posted from background threads are delivered. On timeout it returns without failing,
        // leaving the caller's assertions to report it.
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static List<String> folderNames(RecyclerView list) {
        layOut(list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.parentPath)).getText().toString());
        }
        // Sorted in natural order, so assertions do not depend on the order rows are shown in.
        names.sort(null);
        return names;
    }

    private static void layOut(RecyclerView list) {
        // 1080 by 1920 is enough to lay out every row of these short lists as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void openFolderAction(HomeScreen home, String folder, int action) {
        openRowAction(home.findViewById(R.id.RV_Directories), R.id.parentPath, folder, R.id.bottom_view, action);
    }

    /** Opens the options of the list's row whose nameId text is name, then taps the action in them. */
    private static void openRowAction(RecyclerView list, int nameId, String name, int optionsId, int action) {
        layOut(list);
        // Scans only rows that are laid out, and clicks the options of every row whose name
        // matches.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(nameId)).getText().toString().equals(name)) {
                row.findViewById(optionsId).performClick();
            }
        }
        // The latest dialog is the options sheet just opened; the action is clicked in it and its
        // posted work is run.
        ShadowDialog.getLatestDialog().findViewById(action).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void write(File file, int bytes) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[bytes]);
        }
    }
}
