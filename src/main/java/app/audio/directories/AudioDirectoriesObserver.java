/*
 * Reacts to each new list of saved folder records for the audio folders screen. On a non-empty
 * list it hides the loading indicator, rebuilds the fragment's folder list from the entries whose
 * media type is "Audio", and hands that list to the adapter. It then sums the file counts and
 * reports the total and the list size to the fragment's AdController. On a null or empty list it
 * calls onNoDirectories instead. It reads and changes the fragment's directories,
 * directoriesAdapter and viewModel fields directly, so the fragment must have set its adapter
 * before the first emission.
 */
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
    /**
     * Fragment whose fields are read and updated on every emission.
     */
    public final AudioDirectoriesFragment fragment;

    @Override
    public void onChanged(List<FileSettings> list) {
        // Null and empty lists both fall through to the onNoDirectories branch at the end.
        if (list != null) {
            if (list.size() > 0) {
                int fileCountSum;
                View loadingView = this.fragment.findCachedView(R.id.avi_audio_directories);
                if (loadingView != null) {
                    loadingView.setVisibility(View.GONE);
                }

                // Each emission is the whole saved list: start again from it
                this.fragment.directories.clear();
                int size = list.size();
                int index;
                for (index = 0; index < size; index++) {
                    // Only entries tagged "Audio" go into the fragment's list; other media types
                    // in the same emission are skipped.
                    if (list.get(index).mediaType.equals("Audio")) {
                        ArrayList<FileSettings> directories = this.fragment.directories;
                        if (directories != null) {
                            directories.add(list.get(index));
                        }
                    }
                }

                DirectoriesAdapter directoriesAdapter = this.fragment.directoriesAdapter;

                if (directoriesAdapter != null) {
                    directoriesAdapter.setItems(this.fragment.directories);
                    fileCountSum = 0;
                } else {
                    // A null adapter throws the Kotlin uninitialized-property error here instead
                    // of skipping the update.
                    Intrinsics.throwUninitializedPropertyAccessException("directoriesAdapter");
                    throw null;
                }

                // The sum runs over the whole emitted list, not just the Audio entries kept above;
                // for example, records with fileCount 3 (Audio) and 5 (another type) give 8.
                Iterator<FileSettings> it = list.iterator();
                while (it.hasNext()) {
                    fileCountSum = fileCountSum + (it.next()).fileCount;
                }

                AdController viewModel = this.fragment.viewModel;
                if (viewModel != null) {
                    // The count passed is the emitted list's size, which includes the non-Audio
                    // entries.
                    index = list.size();
                    Context context = this.fragment.getContext();
                    if (context != null) {
                        Intrinsics.checkExpressionValueIsNotNull(context, "context!!");
                        viewModel.onDirectoriesLoaded(Integer.valueOf(fileCountSum), index, context, this.fragment.viewModel);
                    } else {
                        // A detached fragment has no context, so this throws NullPointerException
                        // instead of skipping the report.
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
                return;
            }
        }
        // Reached for a null or empty list; the loading indicator is not touched on this path.
        AdController fragmentViewModel = this.fragment.viewModel;
        if (fragmentViewModel != null) {
            Context fragmentContext = this.fragment.getContext();
            if (fragmentContext != null) {
                Intrinsics.checkExpressionValueIsNotNull(fragmentContext, "context!!");
                fragmentViewModel.onNoDirectories(fragmentContext, this.fragment.viewModel);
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
