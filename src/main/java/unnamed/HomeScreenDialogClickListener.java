/*
 * Handles clicks on the home screen's folder action sheet. actionId 0 opens a rename dialog for
 * the FileSettings item and 1 opens a delete confirmation. Each branch stores state on HomeScreen,
 * either the rename input field or the directory pending deletion, before showing its dialog, and
 * then dismisses the bottom sheet. Any other id throws.
 */
package unnamed;

import app.player.ui.DialogCancelClickListener;
import app.player.ui.DismissOnClickListener;
import app.player.ui.HomeDeleteClickListener;
import app.player.ui.FolderRenameListener;
import app.files.model.FileSettings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.media.app.mbplayer.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import uk.hd.video.go.player.activities.HomeScreen;

public final class HomeScreenDialogClickListener implements View.OnClickListener {
    public final int actionId;
    /**
     * Adapter position of the folder, passed on to the rename handler; the delete branch ignores
     * it.
     */
    public final int position;
    public final Object activity;
    public final Object item;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        int action = this.actionId;
        String title = "Delete Media";
        FileSettings fileSettings;
        if (action != 0) {
            if (action != 1) {
                throw null;
            }
            HomeScreen homeScreen = (HomeScreen) this.activity;
            fileSettings = (FileSettings) this.item;
            // Set before the alert is shown, so the screen already holds the chosen directory
            // while the user decides.
            homeScreen.pendingDirectory = fileSettings;
            Context context = homeScreen;
            AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
            builder.setTitle(title);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Are you sure you want to delete ");
            stringBuilder.append(fileSettings.folderName);
            stringBuilder.append("?");
            builder.setMessage(stringBuilder.toString());
            // HomeDeleteClickListener receives the screen and the directory; the negative button
            // only dismisses the alert.
            builder.setPositiveButton(android.R.string.yes, new HomeDeleteClickListener(homeScreen, fileSettings));
            builder.setNegativeButton(android.R.string.no, new DismissOnClickListener());
            builder.show();
            ((BottomSheetDialog) this.dialog).dismiss();
            return;
        }
        HomeScreen screen = (HomeScreen) this.activity;
        fileSettings = (FileSettings) this.item;
        int itemPosition = this.position;
        screen.getClass();
        LayoutInflater inflater = LayoutInflater.from(screen);
        // Inflated without a parent, so the dialog that hosts the view supplies its layout
        // parameters.
        View inflate = inflater.inflate(R.layout.custom_dialog_direct, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(screen);
        dialogBuilder.setView(inflate);
        final AlertDialog alertDialog = dialogBuilder.create();
        ((TextView) inflate.findViewById(R.id.directName)).setText(fileSettings.folderName);
        View newNameView = inflate.findViewById(R.id.newFileName);
        // Fails fast if the layout lacks the newFileName field, before the screen keeps a
        // reference to it.
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(newNameView, "view.findViewById<EditText>(R.id.newFileName)");
        // Replaces any input field left on the screen by an earlier rename dialog.
        screen.newNameInput = (EditText) newNameView;
        ((Button) inflate.findViewById(R.id.cancelBtn))
                .setOnClickListener(new DialogCancelClickListener(alertDialog));
        Button button = (Button) inflate.findViewById(R.id.okBtn);
        // The OK button is wired only if the layout has it; the rename listener gets the screen,
        // the directory, the dialog and the row position.
        if (button != null) {
            button.setOnClickListener(new FolderRenameListener(screen, fileSettings, alertDialog, itemPosition));
        }
        alertDialog.show();
        ((BottomSheetDialog) this.dialog).dismiss();
    }

    public HomeScreenDialogClickListener(int action, int itemPosition, Object screen, Object directory, Object bottomSheet) {
        this.actionId = action;
        this.position = itemPosition;
        this.activity = screen;
        this.item = directory;
        this.dialog = bottomSheet;
    }
}
