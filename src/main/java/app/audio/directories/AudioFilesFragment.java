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

import com.media.app.mbplayer.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import uk.hd.video.go.player.activities.MediaPlayerScreen;

import app.ads.MediaUtils;
import app.ads.SelectionState;
import app.files.model.FileEntry;
import app.player.adapters.AudioAdapter;
import unnamed.FileActionListener;

public final class AudioFilesFragment extends BaseFragment {
    public static WeakReference<AudioFilesFragment> instanceRef;
    public View rootView;
    public HashMap viewCache;
    public LruCache<String, Bitmap> memoryCache;
    public int cacheSize;
    public AudioAdapter adapter;

    public ArrayList<FileEntry> audioFiles = new ArrayList<FileEntry>();

    @Override
    public void setupAppBar() {
        if (audioFiles != null) {
            audioFiles.clear();
        }
        Context context = g();

        ContentResolver cr = context != null ? context.getContentResolver() : null;

        Uri audioUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

        Cursor songsCursor = cr != null ? cr.query(audioUri, MediaUtils.projection, null, null, null) : null;
        if (songsCursor != null && songsCursor.moveToFirst()) {
            do {
                String currentFile = songsCursor.getString(songsCursor.getColumnIndexOrThrow("_data"));
                File file = new File(currentFile);
                String filename = file.getName();

                FileEntry mediaFile = new FileEntry();
                n.h.b.c.b(filename, "filename");
                mediaFile.name = filename;
                String fpath = file.getPath();
                n.h.b.c.b(fpath, "file.path");
                mediaFile.path = fpath;
                String artist = songsCursor.getString(
                        songsCursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));

                n.h.b.c.b(artist, "songsCursor.getString(\n \u2026ST)\n                    )");
                mediaFile.artist = artist;

                String formatFileSize = Formatter.formatFileSize(g(), file.length());
                n.h.b.c.b(formatFileSize, "Formatter.formatFileSize(context," +
                        " file.length())");
                mediaFile.mimeType = formatFileSize;

                mediaFile.parentPath = "<unknown>";
                String duration = songsCursor.getString(songsCursor.getColumnIndex
                        (MediaStore.MediaColumns.DURATION));
                MediaUtils.DurationFormatter formatter = MediaUtils.INSTANCE;
                n.h.b.c.b(duration, "duration");
                mediaFile.owner = formatter.formatDuration(Long.parseLong(duration));

                mediaFile.uriString = "Audio";
                if (audioFiles != null) {
                    audioFiles.add(mediaFile);
                }
            } while (songsCursor.moveToNext());
            songsCursor.close();
        }

        AVLoadingIndicatorView _$_findCachedViewById = (AVLoadingIndicatorView) _$_findCachedViewById(R.id.avi_audiofiles);

        if (_$_findCachedViewById != null) {
            _$_findCachedViewById.setVisibility(View.GONE);
        }

        SelectionState.items = audioFiles;
        if (adapter != null) {
            AudioAdapter audioAdapter = adapter;
            audioAdapter.updateList(SelectionState.items, false, "");
        }
    }

    @Override
    public void A(Bundle bundle) {
        super.A(bundle);
        Bundle arguments = this.h_2;
    }

    public View _$_findCachedViewById(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(i));
        if (view != null) {
            return view;
        }
        View root = this.I;

        if (root == null) {
            return null;
        }
        view = root.findViewById(i);
        this.viewCache.put(Integer.valueOf(i), view);
        return view;
    }

    @Override
    public void initViews() {
        this.cacheSize = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int size = this.cacheSize / 8;
        this.memoryCache = new BitmapCache(size, size);
        l.m.a.d activity = c();
        if (activity == null) {
            n.h.b.c.d();
            throw null;
        }

        n.h.b.c.b(activity, "activity!!");
        Context context = g();
        if (context == null) {
            n.h.b.c.d();
            throw null;
        }

        n.h.b.c.b(context, "context!!");
        ArrayList arrayList = this.audioFiles;

        final class ItemClickListener extends n.h.b.d implements n.h.a.c<FileEntry, Integer, Boolean, n.f> {

            ItemClickListener() {
                super(3);
            }

            @Override
            public Object a(Object file, Object index, Object play) {
                this.onItemClick((FileEntry) file, ((Number) index).intValue(), (Boolean) play);
                return n.f.a;
            }

            public final void onItemClick(FileEntry mediaFile, int clickedIndex, boolean isPlay) {
                if (mediaFile == null) {
                    n.h.b.c.e("mediaFile");
                    throw null;
                } else {
                    AudioFilesFragment audioFilesFragment = AudioFilesFragment.this;

                    if (isPlay) {
                        Intent intent = new Intent(audioFilesFragment.g(), MediaPlayerScreen.class);
                        Intent intent2 = intent;

                        intent2.putExtra("file", mediaFile);
                        intent2.putExtra("clickedIndex", clickedIndex);
                        intent2.putExtra("type", mediaFile.uriString);
                        intent2.putExtra("directoryPath", mediaFile.extension);
                        intent2.putExtra("media", "Audios");
                        intent2.putExtra("storagePath", mediaFile.path);
                        intent2.putExtra("showAudiosAsWell", true);

                        audioFilesFragment.W(intent);
                    } else {
                        View inflate = audioFilesFragment.l().inflate(R.layout.bottom_sheet, null);

                        Context context2 = audioFilesFragment.g();

                        if (context2 == null) {
                            n.h.b.c.d();
                            throw null;
                        }

                        m.c.b.b.f.a_2 bottomSheet = new m.c.b.b.f.a_2(context2, R.style.BottomSheetDialog);
                        ((TextView) inflate.findViewById(R.id.fileName)).setText(mediaFile.name);
                        LinearLayout renameLayout = (LinearLayout) inflate.findViewById(R.id.renameLayout);
                        LinearLayout shareLayout = (LinearLayout) inflate.findViewById(R.id.shareLayout);
                        LinearLayout deleteLayout = (LinearLayout) inflate.findViewById(R.id.deleteLayout);
                        LinearLayout propertiesLayout = (LinearLayout) inflate.findViewById(R.id.propertiesLayout);
                        renameLayout.setOnClickListener(new FileRenameClickListener(audioFilesFragment, bottomSheet, mediaFile, clickedIndex));
                        shareLayout.setOnClickListener(new FileActionListener(0, audioFilesFragment, mediaFile, bottomSheet));
                        deleteLayout.setOnClickListener(new FileActionListener(1, audioFilesFragment, mediaFile, bottomSheet));
                        propertiesLayout.setOnClickListener(new FileActionListener(2, audioFilesFragment, mediaFile, bottomSheet));

                        bottomSheet.setContentView(inflate);
                        bottomSheet.show();
                    }
                }
            }
        }

        final class ItemLongClickListener extends n.h.b.d implements n.h.a.b<FileEntry, Integer, Boolean> {

            ItemLongClickListener() {
                super(2);
            }

            @Override
            public Object b(Object file, Object index) {
                return (Object) this.onItemLongClick((FileEntry) file, ((Number) index).intValue());
            }

            public boolean onItemLongClick(FileEntry mediaFile, int index) {
                if (mediaFile == null) {
                    n.h.b.c.e("mediaFile");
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
            this.adapter = new AudioAdapter(activity, context, arrayList, clickListener, longClickListener, "Linear", cache, true);

            RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.RV_AudioFiles);

            if (recyclerView != null) {
                recyclerView.setLayoutManager(new LinearLayoutManager(g()));
            }

            RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.RV_AudioFiles);

            if (recyclerView2 != null) {
                recyclerView2.setAdapter(this.adapter);
            }
        } else {
            n.h.b.c.f("mMemoryCache");
            throw null;
        }
    }

    @Override
    public void loadContent() {
        HashMap $this$apply = this.viewCache;
        if ($this$apply != null) {
            $this$apply.clear();
        }
    }

    @Override
    public void setupTouchListener() {
    }

    @Override
    public void setupItemClickListener() {

    }

    @Override
    public View B(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        if (inflater == null) {
            n.h.b.c.e("inflater");
            throw null;
        }

        int layoutId = R.layout.fragment_audio_files;
        this.rootView = inflater.inflate(layoutId, parent, false);
        return this.rootView;
    }

    @Override
    public void D() {
        super.D();
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Scans the path; the completed scan removes the file's media store entry.
    public static final void deleteFile(AudioFilesFragment audioFilesFragment, String path) {
        try {
            MediaScannerConnection.scanFile(
                    audioFilesFragment.g(),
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
