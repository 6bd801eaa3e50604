/*
 * Lists the device's audio files from the MediaStore in a RecyclerView, and on a tap opens either
 * the player screen or a bottom sheet of file actions. initViews builds the bitmap LruCache and
 * the AudioAdapter over the audioFiles list. setupAppBar queries the MediaStore, refills that same
 * list with FileEntry records, publishes it as SelectionState.items and refreshes the adapter.
 * findCachedView memoizes view lookups in viewCache, which loadContent and onDestroyView clear.
 * Other classes in the package, such as DeleteConfirmListener and FileRenameClickListener, reach
 * into audioFiles and adapter directly, and deleteFile hands the media store cleanup to
 * MediaDeleteScanListener.
 */
package app.audio.directories;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Formatter;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import uk.hd.video.go.player.activities.MediaPlayerScreen;

import app.ads.MediaUtils;
import app.ads.SelectionState;
import app.files.model.FileEntry;
import app.ui.animation.AudioAdapter;
import unnamed.FileActionListener;

public final class AudioFilesFragment extends BaseFragment {
    /**
     * Weak reference, so the shared instance can be collected once nothing else holds it;
     * getInstance then builds a new one.
     */
    public static WeakReference<AudioFilesFragment> instanceRef;
    public View rootView;
    /**
     * Maps a boxed view id to the View found under the fragment's root view.
     */
    public HashMap viewCache;
    public LruCache<String, Bitmap> memoryCache;
    /**
     * The VM's maximum heap in KiB, set in initViews; an eighth of it becomes the bitmap cache
     * budget.
     */
    public int cacheSize;
    public AudioAdapter adapter;

    /**
     * SelectionState.items is pointed at this same list object, so later changes here show through
     * it too.
     */
    public ArrayList<FileEntry> audioFiles = new ArrayList<FileEntry>();

    /**
     * Returns the live instance if the weak reference still holds one; otherwise it creates one
     * with an empty argument bundle and remembers it.
     */
    public static AudioFilesFragment getInstance() {
        AudioFilesFragment fragment = instanceRef != null ? instanceRef.get() : null;
        if (fragment == null) {
            fragment = new AudioFilesFragment();
            instanceRef = new WeakReference<>(fragment);
            fragment.setArguments(new Bundle());
        }
        return fragment;
    }

    @Override
    public void setupAppBar() {
        // Clearing first makes each call a full reload rather than an append.
        if (audioFiles != null) {
            audioFiles.clear();
        }
        Context context = getContext();

        // With no context, both the resolver and the cursor stay null, so the list ends up empty
        // and the adapter is refreshed with no items.
        ContentResolver cr = context != null ? context.getContentResolver() : null;

        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        // No selection or sort order is given, so every row of the external audio table comes
        // back, limited to the columns in MediaUtils.audioProjection.
        Cursor songsCursor = cr != null ? cr.query(audioUri, MediaUtils.audioProjection, null, null, null) : null;
        if (songsCursor != null && songsCursor.moveToFirst()) {
            do {
                // The _data column holds the file's path; getColumnIndexOrThrow throws if the
                // projection lacks it.
                String currentFile = songsCursor.getString(songsCursor.getColumnIndexOrThrow("_data"));
                File file = new File(currentFile);
                String filename = file.getName();

                FileEntry mediaFile = new FileEntry();
                Intrinsics.checkExpressionValueIsNotNull(filename, "filename");
                mediaFile.name = filename;
                String fpath = file.getPath();
                Intrinsics.checkExpressionValueIsNotNull(fpath, "file.path");
                mediaFile.path = fpath;
                String artist = songsCursor.getString(
                        songsCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

                // A null artist makes this check throw, which ends the scan.
                Intrinsics.checkExpressionValueIsNotNull(artist, "songsCursor.getString(\n \u2026ST)\n                    )");
                mediaFile.artist = artist;

                // The size is read from the file on disk rather than the cursor; File.length gives
                // 0 for a file that no longer exists.
                String formatFileSize = Formatter.formatFileSize(getContext(), file.length());
                Intrinsics.checkExpressionValueIsNotNull(formatFileSize, "Formatter.formatFileSize(context," +
                        " file.length())");
                mediaFile.sizeText = formatFileSize;

                mediaFile.resolution = "<unknown>";
                // getColumnIndex returns -1 instead of throwing when the column is absent.
                String duration = songsCursor.getString(songsCursor.getColumnIndex
                        (MediaStore.MediaColumns.DURATION));
                // A row with no recorded duration shows as 00:00
                if (duration == null) {
                    duration = "0";
                }
                Intrinsics.checkExpressionValueIsNotNull(duration, "duration");
                // Long.parseLong throws NumberFormatException on a non-numeric value, which ends
                // the scan.
                mediaFile.durationText = MediaUtils.Companion.formatDuration(Long.parseLong(duration));

                mediaFile.mediaType = "Audio";
                if (audioFiles != null) {
                    audioFiles.add(mediaFile);
                }
            } while (songsCursor.moveToNext());
        }
        // Releases the cursor once every row has been read.
        if (songsCursor != null) {
            songsCursor.close();
        }

        AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) findCachedView(R.id.avi_audiofiles);

        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        // Publishes this list object as SelectionState.items; the adapter refresh below reads it
        // back from there.
        SelectionState.items = audioFiles;
        if (adapter != null) {
            adapter.updateList(SelectionState.items, false, "");
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
    }

    /**
     * Returns the cached view if one was found before. Otherwise it searches the root view, which
     * is null before onCreateView and after the view is destroyed; in that case it returns null
     * and caches nothing.
     */
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(viewId));
        if (view != null) {
            return view;
        }
        View root = getView();

        if (root == null) {
            return null;
        }
        view = root.findViewById(viewId);
        // An id that is not found stores null, which the check above treats as a miss, so it is
        // looked up again next time.
        this.viewCache.put(Integer.valueOf(viewId), view);
        return view;
    }

    @Override
    public void initViews() {
        // maxMemory is in bytes, so dividing by 1024 gives KiB. For example, a 256 MiB heap gives
        // 262144 KiB and a cache of 32768 KiB, matching BitmapCache's per-entry KiB sizes.
        this.cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int size = this.cacheSize / 8;
        this.memoryCache = new BitmapCache(size, size);
        FragmentActivity activity = getActivity();
        if (activity == null) {
            // The fragment must be attached; otherwise this throws NullPointerException before the
            // adapter exists.
            Intrinsics.throwNpe();
            throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwNpe();
            throw null;
        }

        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
        ArrayList fileList = this.audioFiles;

        // Adapter callback for a tap, receiving the file, its position and a flag that picks
        // between playing and showing actions.
        final class ItemClickListener extends Lambda<Unit> implements Function3<FileEntry, Integer, Boolean, Unit> {

            ItemClickListener() {
                super(3);
            }

            @Override
            public Unit invoke(FileEntry file, Integer index, Boolean play) {
                this.onItemClick(file, index, play);
                return Unit.INSTANCE;
            }

            public final void onItemClick(FileEntry mediaFile, int clickedIndex, boolean isPlay) {
                if (mediaFile == null) {
                    Intrinsics.checkNotNullParameter(mediaFile, "mediaFile");
                    throw null;
                } else {
                    AudioFilesFragment audioFilesFragment = AudioFilesFragment.this;

                    // True opens the player with the whole list published as SelectionState.items
                    // and the tapped index; false shows the rename, share, delete and properties
                    // sheet.
                    if (isPlay) {
                        SelectionState.items = audioFiles;
                        Intent playerIntent = new Intent(audioFilesFragment.getContext(), MediaPlayerScreen.class);

                        // Passing FileEntry through putExtra requires it to be Serializable or
                        // Parcelable.
                        playerIntent.putExtra("file", mediaFile);
                        playerIntent.putExtra("clickedIndex", clickedIndex);
                        playerIntent.putExtra("type", mediaFile.mediaType);
                        playerIntent.putExtra("directoryPath", mediaFile.folderName);
                        playerIntent.putExtra("media", "Audios");
                        playerIntent.putExtra("storagePath", mediaFile.path);
                        playerIntent.putExtra("showAudiosAsWell", true);

                        audioFilesFragment.startActivity(playerIntent);
                    } else {
                        View inflate = audioFilesFragment.getLayoutInflater().inflate(R.layout.bottom_sheet, null);

                        Context sheetContext = audioFilesFragment.getContext();

                        if (sheetContext == null) {
                            Intrinsics.throwNpe();
                            throw null;
                        }

                        BottomSheetDialog bottomSheet = new BottomSheetDialog(sheetContext, R.style.BottomSheetDialog);
                        ((TextView) inflate.findViewById(R.id.fileName)).setText(mediaFile.name);
                        LinearLayout renameLayout = (LinearLayout) inflate.findViewById(R.id.renameLayout);
                        LinearLayout shareLayout = (LinearLayout) inflate.findViewById(R.id.shareLayout);
                        LinearLayout deleteLayout = (LinearLayout) inflate.findViewById(R.id.deleteLayout);
                        LinearLayout propertiesLayout = (LinearLayout) inflate.findViewById(R.id.propertiesLayout);
                        renameLayout.setOnClickListener(new FileRenameClickListener(audioFilesFragment, bottomSheet, mediaFile, clickedIndex));
                        // The leading number selects the action for each shared listener: 0 on the
                        // share row, 1 on the delete row and 2 on the properties row.
                        shareLayout.setOnClickListener(new FileActionListener(0, audioFilesFragment, mediaFile, bottomSheet));
                        deleteLayout.setOnClickListener(new FileActionListener(1, audioFilesFragment, mediaFile, bottomSheet));
                        propertiesLayout.setOnClickListener(new FileActionListener(2, audioFilesFragment, mediaFile, bottomSheet));

                        bottomSheet.setContentView(inflate);
                        bottomSheet.show();
                    }
                }
            }
        }

        // Long-press callback that checks its argument and returns false for every item.
        final class ItemLongClickListener extends Lambda implements Function2 {

            ItemLongClickListener() {
                super(2);
            }

            @Override
            public Object invoke(Object file, Object index) {
                // Kotlin passes the position boxed, hence the Number cast.
                return this.onItemLongClick((FileEntry) file, ((Number) index).intValue());
            }

            public boolean onItemLongClick(FileEntry mediaFile, int index) {
                if (mediaFile == null) {
                    Intrinsics.checkNotNullParameter(mediaFile, "mediaFile");
                    throw null;
                }
                return false;
            }
        }

        ItemClickListener clickListener;
        clickListener = new ItemClickListener();

        ItemLongClickListener longClickListener;
        longClickListener = new ItemLongClickListener();

        LruCache<String, Bitmap> cache = this.memoryCache;

        if (cache != null) {
            // The adapter is built over audioFiles itself, so setupAppBar's refill and
            // DeleteConfirmListener's removal act on the list it was given.
            this.adapter = new AudioAdapter(activity, context, fileList, clickListener, longClickListener, "Linear", cache, true);

            RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.RV_AudioFiles);

            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            }

            // This second lookup of the same id is answered from viewCache.
            RecyclerView filesView = (RecyclerView) findCachedView(R.id.RV_AudioFiles);

            if (filesView != null) {
                filesView.setAdapter(this.adapter);
            }
        } else {
            // memoryCache was assigned just above, so this branch is not reached from this method.
            Intrinsics.throwUninitializedPropertyAccessException("mMemoryCache");
            throw null;
        }
    }

    @Override
    public void loadContent() {
        // Drops cached lookups so the next findCachedView call searches the current view tree.
        HashMap cachedViews = this.viewCache;
        if (cachedViews != null) {
            cachedViews.clear();
        }
    }

    @Override
    public void setupTouchListener() {
    }

    @Override
    public void setupItemClickListener() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (inflater == null) {
            // Kotlin's non-null parameter check: a null inflater throws here.
            Intrinsics.checkNotNullParameter(inflater, "inflater");
            throw null;
        }

        int layoutId = R.layout.fragment_audio_files;
        // attachToRoot is false because the fragment manager adds the returned view to the parent
        // itself.
        this.rootView = inflater.inflate(layoutId, parent, false);
        return this.rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed view tree; clearing them stops their return for a
        // newly created view.
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Scans the path; the completed scan removes the file's media store entry.
    public static final void deleteFile(AudioFilesFragment audioFilesFragment, String path) {
        // Any exception from starting the scan is printed and swallowed, so the caller carries on
        // with its own list update.
        try {
            MediaScannerConnection.scanFile(
                    audioFilesFragment.getContext(),
                    new String[]
                            {
                                    path
                            }, null, new MediaDeleteScanListener(audioFilesFragment)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
