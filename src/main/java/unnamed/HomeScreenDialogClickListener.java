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
    public final int position;
    public final Object activity;
    public final Object item;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        int i = this.actionId;
        String str = "Delete Media";
        FileSettings fileSettings;
        if (i != 0) {
            if (i != 1) {
                throw null;
            }
            HomeScreen homeScreen = (HomeScreen) this.activity;
            fileSettings = (FileSettings) this.item;
            homeScreen.pendingDirectory = fileSettings;
            Context homeScreen2 = homeScreen;
            AlertDialog.Builder builder = new AlertDialog.Builder(homeScreen2, R.style.MyAlertDialogStyle);
            builder.setTitle(str);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("Are you sure you want to delete ");
            stringBuilder.append(fileSettings.query);
            stringBuilder.append("?");
            builder.setMessage(stringBuilder.toString());
            builder.setPositiveButton(17039379, new HomeDeleteClickListener(homeScreen, fileSettings));
            builder.setNegativeButton(17039369, new DismissOnClickListener());
            builder.show();
            ((BottomSheetDialog) this.dialog).dismiss();
            return;
        }
        HomeScreen homeScreen3 = (HomeScreen) this.activity;
        fileSettings = (FileSettings) this.item;
        int i2 = this.position;
        int i1 = HomeScreen.zero;
        homeScreen3.getClass();
        LayoutInflater from = LayoutInflater.from(homeScreen3);
        View inflate = from.inflate(R.layout.custom_dialog_direct, null);
        AlertDialog.Builder builder2 = new AlertDialog.Builder(homeScreen3);
        builder2.setView(inflate);
        final AlertDialog alertDialog = builder2.create();
        ((TextView) inflate.findViewById(R.id.directName)).setText(fileSettings.query);
        View findViewById = inflate.findViewById(R.id.newFileName);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(findViewById, "view.findViewById<EditText>(R.id.newFileName)");
        homeScreen3.newNameInput = (EditText) findViewById;
        ((Button) inflate.findViewById(R.id.cancelBtn))
                .setOnClickListener(new DialogCancelClickListener(alertDialog));
        Button button = (Button) inflate.findViewById(R.id.okBtn);
        if (button != null) {
            button.setOnClickListener(new FolderRenameListener(homeScreen3, fileSettings, alertDialog, i2));
        }
        alertDialog.show();
        ((BottomSheetDialog) this.dialog).dismiss();
    }

    public HomeScreenDialogClickListener(int i, int i2, Object obj, Object obj2, Object obj3) {
        this.actionId = i;
        this.position = i2;
        this.activity = obj;
        this.item = obj2;
        this.dialog = obj3;
    }
}
