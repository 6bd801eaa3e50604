package app.audio.directories;

import android.content.Context;
import android.view.View;


import androidx.lifecycle.Observer;
import com.media.app.mbplayer.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.directories.AdController;
import app.files.model.FileSettings;
import app.ui.animation.DirectoriesAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class AudioDirectoriesObserver implements Observer<List<FileSettings>> {
    public final AudioDirectoriesFragment fragment;

    @Override
    public void onChanged(List<FileSettings> obj) {
        List<FileSettings> list = (List) obj;
        if (list != null) {
            if (list.size() > 0) {
                int i;
                View loadingView = this.fragment._$_findCachedViewById(R.id.avi_audio_directories);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                // Each emission is the whole saved list: start again from it
                this.fragment.directories.clear();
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
                    directoriesAdapter.setItems(this.fragment.directories);
                    i = 0;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("directoriesAdapter");
                    throw null;
                }

                Iterator<FileSettings> it = list.iterator();
                while (it.hasNext()) {
                    i = i + (it.next()).sortMode;
                }

                AdController viewModel = this.fragment.viewModel;
                if (viewModel != null) {
                    i2 = list.size();
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                        viewModel.onDirectoriesLoaded(Integer.valueOf(i), i2, context, this.fragment.viewModel);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                return;
            }
        }
        AdController viewModel2 = this.fragment.viewModel;
        if (viewModel2 != null) {
            Context context2 = this.fragment.getContext();
            if (context2 != null) {
                Intrinsics.checkExpressionValueIsNotNull(context2, "context!!");
                viewModel2.onNoDirectories(context2, this.fragment.viewModel);
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
    }

    public AudioDirectoriesObserver(AudioDirectoriesFragment directoriesFragment) {
        this.fragment = directoriesFragment;
    }
}
