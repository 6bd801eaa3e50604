package app.audio.directories;

import android.content.Context;
import android.view.View;

import com.media.app.mbplayer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ads.ui.AdController;
import app.files.model.FileSettings;
import app.player.adapters.DirectoriesAdapter;

public final class AudioDirectoriesObserver<T> implements l.o.s {
    public final DirectoriesFragment fragment;

    @Override
    public void a(Object obj) {
        List<FileSettings> list = (List) obj;
        if (list != null) {
            if (list.size() > 0) {
                int i;
                View loadingView = this.fragment._$_findCachedViewById(R.id.avi_audio_directories);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                int size = list.size();
                int i2;
                for (i2 = 0; i2 < size; i2++) {
                    if (list.get(i2).title.equals("Audio")) {
                        ArrayList<FileSettings> directories = this.fragment.directories;
                        if (directories != null) {
                            directories.add(list.get(i2));
                        }
                    }
                }

                DirectoriesAdapter directoriesAdapter = this.fragment.directoriesAdapter;

                if (directoriesAdapter != null) {
                    directoriesAdapter.updateList(this.fragment.directories);
                    i = 0;
                } else {
                    n.h.b.c.f("directoriesAdapter");
                    throw null;
                }

                Iterator<FileSettings> it = list.iterator();
                while (it.hasNext()) {
                    i = i + (it.next()).sortMode;
                }

                AdController viewModel = this.fragment.viewModel;
                if (viewModel != null) {
                    i2 = list.size();
                    Context context = this.fragment.g();
                    if (context != null) {
                        n.h.b.c.b(context, "context!!");
                        viewModel.onDirectoriesLoaded(Integer.valueOf(i), i2, context, this.fragment.viewModel);
                    } else {
                        n.h.b.c.d();
                        throw null;
                    }
                }
                return;
            }
        }
        AdController viewModel2 = this.fragment.viewModel;
        if (viewModel2 != null) {
            Context context2 = this.fragment.g();
            if (context2 != null) {
                n.h.b.c.b(context2, "context!!");
                viewModel2.onNoDirectories(context2, this.fragment.viewModel);
            } else {
                n.h.b.c.d();
                throw null;
            }
        }
    }

    public AudioDirectoriesObserver(DirectoriesFragment directoriesFragment) {
        this.fragment = directoriesFragment;
    }
}
