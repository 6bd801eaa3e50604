package unnamed;

import app.player.ui.DialogDismissClickListener;
import app.files.model.FileSettings;
import app.ads.MediaUtils;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.media.app.mbplayer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import uk.hd.video.go.player.activities.HomeScreen;

public final class HomeScreenFileActionClickListener implements View.OnClickListener {
    public final int actionId;
    public final Object activity;
    public final Object item;
    public final Object dialog;

    @Override
    public final void onClick(View view) {
        Intent createChooser;
        int i = this.actionId;
        FileSettings fileSettings;
        if (i != 0) {
            Intent intent;
            if (i != 1) {
                throw null;
            }
            final HomeScreen homeScreen = (HomeScreen) this.activity;
            fileSettings = (FileSettings) this.item;
            int i2 = HomeScreen.zero;
            homeScreen.getClass();
            File file = new File(fileSettings.rootPath);
            ArrayList arrayList = new ArrayList();
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                if (listFiles.length > 0) {
                    for (int i4 = 0; i4 < listFiles.length; i4++) {
                        File file2 = listFiles[i4];
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(file2, "files[i]");
                        File file3 = new File(file2.getAbsolutePath());
                        MediaUtils.Companion mediaUtils = MediaUtils.Companion;
                        String path = file3.getPath();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(path, "file.path");
                        if (!mediaUtils.isVideoFile(path)) {
                            String path2 = file3.getPath();
                            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(path2, "file.path");
                            if (!mediaUtils.isAudioFile(path2)) {
                                continue;
                            }
                        }
                        arrayList.add(FileProvider.getUriForFile(homeScreen, homeScreen.getPackageName() + ".provider", file3));
                    }
                }
            }
            if (arrayList.size() > 0) {
                intent = new Intent("android.intent.action.SEND_MULTIPLE");
                intent.setType("*/*");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", arrayList);
                intent.addFlags(1);
                createChooser = Intent.createChooser(intent, "Share Files");
                homeScreen.startActivity(createChooser);
            } else {
                Toast.makeText(homeScreen, "No files to share", 0).show();
            }
            ((BottomSheetDialog) this.dialog).dismiss();
            return;
        }
        HomeScreen homeScreen3 = (HomeScreen) this.activity;
        fileSettings = (FileSettings) this.item;
        int i5 = HomeScreen.zero;
        homeScreen3.getClass();
        LayoutInflater from = LayoutInflater.from(homeScreen3);
        View inflate = from.inflate(R.layout.properties_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(homeScreen3);
        builder.setView(inflate);
        AlertDialog alertDialog = builder.create();
        ((TextView) inflate.findViewById(R.id.fileName)).setText(fileSettings.query);
        ((TextView) inflate.findViewById(R.id.location)).setText(fileSettings.rootPath);
        ((TextView) inflate.findViewById(R.id.size)).setText(fileSettings.filter);
        File file = new File(fileSettings.rootPath);
        TextView textView = (TextView) inflate.findViewById(R.id.date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
        long lastModified = file.lastModified();
        textView.setText(simpleDateFormat.format(new Date(lastModified)));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.formatLayout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "format");
        linearLayout.setVisibility(8);
        linearLayout = (LinearLayout) inflate.findViewById(R.id.resolutionLayout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "resolution");
        linearLayout.setVisibility(8);
        linearLayout = (LinearLayout) inflate.findViewById(R.id.lengthLayout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "length");
        linearLayout.setVisibility(8);
        ((TextView) inflate.findViewById(R.id.okBtn)).setOnClickListener(new DialogDismissClickListener(alertDialog));
        alertDialog.show();
        ((BottomSheetDialog) this.dialog).cancel();
    }

    public HomeScreenFileActionClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.actionId = i;
        this.activity = obj;
        this.item = obj2;
        this.dialog = obj3;
    }
}
