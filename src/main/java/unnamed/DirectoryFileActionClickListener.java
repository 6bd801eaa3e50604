/*
 * Handles clicks on the per-file action sheet of the directory files screen. actionId 0 shares the
 * file through a chooser, 1 asks for delete confirmation, and 2 shows its properties. Each branch
 * casts the untyped activity, item and dialog fields to the screen, the FileEntry and the bottom
 * sheet, and closes that sheet once its own action has started. Any other id throws, and checked
 * exceptions from encoding are rethrown unchecked.
 */
package unnamed;

import app.player.ui.DirectoryDeleteClickListener;
import app.player.ui.DismissClickListener;
import app.files.model.FileEntry;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.media.app.mbplayer.R;

import java.io.File;
import java.net.URLConnection;
import java.net.URLEncoder;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import uk.hd.video.go.player.activities.DirectoryFilesScreen;

public final class DirectoryFileActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; only 0, 1 and 2 are handled.
     */
    public final int actionId;
    public final Object activity;
    public final Object item;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        try {
            String fileName = null;
            Uri fileUri;
            DirectoryFilesScreen directoryFilesScreen;
            Intent createChooser;
            int action = this.actionId;
            if (action == 0) {
                directoryFilesScreen = (DirectoryFilesScreen) this.activity;
                FileEntry mediaFile = (FileEntry) this.item;
                directoryFilesScreen.getClass();
                // Encoded only so guessContentTypeFromName can read the file extension; the
                // encoded name is not sent anywhere.
                String encodedName = URLEncoder.encode(mediaFile != null ? mediaFile.name : null, "UTF-8");
                // The authority is the package name plus .provider, which must match the app's
                // declared FileProvider for getUriForFile to succeed.
                fileUri = FileProvider.getUriForFile(directoryFilesScreen, directoryFilesScreen.getPackageName() + ".provider", new File(mediaFile != null ? mediaFile.path : fileName));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.STREAM", fileUri);
                intent.putExtra("android.intent.extra.TEXT", "http://share.example/app");
                // Lets the receiving app read the content URI through the grant, without needing
                // storage permission.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType(URLConnection.guessContentTypeFromName(encodedName));
                createChooser = Intent.createChooser(intent, "Share File");
                directoryFilesScreen.startActivity(createChooser);
                ((BottomSheetDialog) this.dialog).cancel();
            } else if (action == 1) {
                directoryFilesScreen = (DirectoryFilesScreen) this.activity;
                FileEntry mediaFile = (FileEntry) this.item;
                directoryFilesScreen.getClass();
                String title = "Delete Media";
                AlertDialog.Builder builder = new AlertDialog.Builder(directoryFilesScreen, R.style.MyAlertDialogStyle);
                builder.setTitle(title);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("Are you sure you want to delete ");
                // With no FileEntry, fileName stays null and StringBuilder appends the text null
                // to the message.
                if (mediaFile != null) {
                    fileName = mediaFile.name;
                }
                stringBuilder.append(fileName);
                stringBuilder.append("?");
                builder.setMessage(stringBuilder.toString());
                // Deletion is handed to DirectoryDeleteClickListener and runs only on
                // confirmation; the negative button just dismisses the alert.
                builder.setPositiveButton(android.R.string.yes, new DirectoryDeleteClickListener(directoryFilesScreen, mediaFile));
                builder.setNegativeButton(android.R.string.no, new DismissClickListener());
                builder.show();
                ((BottomSheetDialog) this.dialog).cancel();
            } else if (action == 2) {
                DirectoryFilesScreen screen = (DirectoryFilesScreen) this.activity;
                screen.showProperties((FileEntry) this.item);
                ((BottomSheetDialog) this.dialog).cancel();
            } else {
                // Unknown ids throw a NullPointerException, which the catch below rethrows
                // unchanged.
                throw null;
            }
        } catch (Throwable thrown) {
            // Routing through the generic helper lets checked exceptions escape onClick, which
            // cannot declare them; unchecked ones pass through as they are.
            throw rethrowUnchecked(thrown);
        }
    }

    public DirectoryFileActionClickListener(int action, Object screen, Object mediaFile, Object bottomSheet) {
        this.actionId = action;
        this.activity = screen;
        this.item = mediaFile;
        this.dialog = bottomSheet;
    }

    // Rethrows checked exceptions (such as from URLEncoder.encode) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged and
        // the method never returns normally.
        throw (T) thrown;
    }
}
