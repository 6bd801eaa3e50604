/*
 * Runs one of three actions on a file entry when a view in the file options dialog is clicked:
 * sharing the file, asking to delete it, or showing its properties. The action id, the fragment,
 * the entry and the options dialog are all fixed in the constructor, and onClick casts them back
 * to their concrete types in each branch. Every branch that runs ends by cancelling the options
 * dialog, after any new dialog or chooser has been started.
 */
package unnamed;

import app.audio.directories.CloseOnClick;
import app.audio.directories.DeleteConfirmListener;
import app.audio.directories.DialogDismissListener;
import app.audio.directories.AudioFilesFragment;
import app.files.model.FileEntry;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.media.app.mbplayer.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Click handler for the file options dialog: shares a file, asks to delete it
 * or shows its properties, then cancels the options dialog.
 */
public final class FileActionListener implements View.OnClickListener {
    /**
     * Picks the branch of onClick: 0 shares, 1 confirms delete, 2 shows properties, and any other
     * value throws on click.
     */
    public final int action;
    public final Object host;          // AudioFilesFragment in every action
    public final Object item;          // FileEntry in every action
    public final Object dialog;        // the options dialog, cancelled after each action

    /**
     * @param action  0 = share, 1 = delete confirm, 2 = show properties.
     * @param host    the AudioFilesFragment the action runs on.
     * @param item    the FileEntry the action applies to.
     * @param dialog  the options dialog, cancelled once the action has run.
     */
    public FileActionListener(int action, Object host, Object item, Object dialog) {
        // The arguments are stored without casts or checks, so a wrong type only fails later, at
        // the cast in onClick.
        this.action = action;
        this.host = host;
        this.item = item;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Each branch casts host and item itself, because the fields are held as Object.
        switch (action) {
            case 0: { // Share the selected file via FileProvider
                AudioFilesFragment fragment = (AudioFilesFragment) host;
                FileEntry fileEntry = (FileEntry) item;

                final String encodedName;
                try {
                    // Encoding only escapes characters such as spaces, so "my song.mp3" becomes
                    // "my+song.mp3" and keeps the ".mp3" extension that the type guess below
                    // relies on.
                    encodedName = URLEncoder.encode(fileEntry != null ? fileEntry.name : null, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new RuntimeException(e);
                }

                // requireNonNull throws here if the fragment is not attached to a context.
                final Context context = Objects.requireNonNull(fragment.getContext());
                final Activity activity = fragment.getActivity();
                // The authority is the package name plus ".provider", so a package "a.b" gives
                // "a.b.provider".
                final Uri fileUri = FileProvider.getUriForFile(
                        context,
                        (activity != null ? activity.getPackageName() : null) + ".provider",
                        new File(fileEntry != null ? fileEntry.path : null));

                final Intent share = new Intent(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT, "http://share.example/app");

                // The type guessed from the name at the next setType call replaces this
                // "text/plain" value.
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_STREAM, fileUri);
                share.setType(URLConnection.guessContentTypeFromName(encodedName));
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // The read-grant flag added above lets the app chosen in the chooser open the
                // content URI.
                fragment.startActivity(Intent.createChooser(share, "Share File"));
                ((DialogInterface) dialog).cancel();
                break;
            }
            case 1: { // Confirm and delete the selected file
                AudioFilesFragment fragment = (AudioFilesFragment) host;
                FileEntry fileEntry = (FileEntry) item;
                // The confirm dialog is built on the activity, and requireNonNull throws if the
                // fragment has been detached.
                AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(
                        fragment.getActivity()), R.style.MyAlertDialogStyle);
                builder.setTitle("Delete Media");
                builder.setMessage("Are you sure you want to delete " + (fileEntry != null ? fileEntry.name : null) + "?");

                // Deletion is left to DeleteConfirmListener, which gets the fragment and entry, so
                // nothing is removed until the user confirms.
                builder.setPositiveButton(android.R.string.yes, new DeleteConfirmListener(fragment, fileEntry));
                builder.setNegativeButton(android.R.string.no, new DialogDismissListener());
                builder.show();

                ((DialogInterface) dialog).cancel();
                break;
            }
            case 2: { // Display file properties in a styled dialog
                AudioFilesFragment fragment = (AudioFilesFragment) host;
                FileEntry fileEntry = (FileEntry) item;
                // The layout is inflated with a null parent because the dialog supplies its own
                // container through setView.
                final View customLayout = LayoutInflater.from(fragment.getContext()).inflate(R.layout.properties_dialog, null);

                final AlertDialog.Builder builder = new AlertDialog.Builder(Objects.requireNonNull(fragment.getContext()), R.style.MyAlertDialogStyle);
                builder.setView(customLayout);

                // This local shadows the field, so the options dialog has to be reached as
                // this.dialog when it is cancelled below.
                final AlertDialog dialog = builder.create();

                ((TextView) customLayout.findViewById(R.id.fileName)).setText(fileEntry != null ? fileEntry.name : null);
                ((TextView) customLayout.findViewById(R.id.location)).setText(new File(fileEntry != null ? fileEntry.path : null).getParent());
                ((TextView) customLayout.findViewById(R.id.size)).setText(fileEntry != null ? fileEntry.sizeText : null);
                ((TextView) customLayout.findViewById(R.id.date)).setText(new SimpleDateFormat("EEEE, MMMM dd, yyyy").format(new Date(new File(fileEntry != null ? fileEntry.path : null).lastModified())));
                ((TextView) customLayout.findViewById(R.id.format)).setText(MimeTypeMap.getFileExtensionFromUrl(fileEntry != null ? fileEntry.path : null));
                ((TextView) customLayout.findViewById(R.id.resolution)).setText(fileEntry != null ? fileEntry.resolution : null);
                ((TextView) customLayout.findViewById(R.id.length)).setText(fileEntry != null ? fileEntry.durationText : null);

                ((TextView) customLayout.findViewById(R.id.okBtn)).setOnClickListener(new CloseOnClick(dialog));
                // Each field is filled from the entry and its file, for example "/music/a.mp3"
                // gives location "/music" and format "mp3", while lastModified gives 0 for a
                // missing file, which shows the epoch.
                dialog.show();
                ((DialogInterface) this.dialog).cancel();
                break;
            }
            default:
                // Action ids outside 0 to 2 end in an exception that carries the id.
                throw new NullPointerException("Unknown action id: " + action);
        }
    }
}
