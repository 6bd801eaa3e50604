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

import androidx.core.content.FileProvider;

import com.media.app.mbplayer.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import m.c.b.b.f.a_2;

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
            File file = new File(fileSettings.path);
            ArrayList arrayList = new ArrayList();
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                if (listFiles.length > 0) {
                    for (int i4 = 0; i4 < listFiles.length; i4++) {
                        File file2 = listFiles[i4];
                        n.h.b.c.b(file2, "files[i]");
                        File file3 = new File(file2.getAbsolutePath());
                        MediaUtils.DurationFormatter mediaUtils = MediaUtils.INSTANCE;
                        String path = file3.getPath();
                        n.h.b.c.b(path, "file.path");
                        if (!mediaUtils.isVideo(path)) {
                            String path2 = file3.getPath();
                            n.h.b.c.b(path2, "file.path");
                            if (!mediaUtils.isAudio(path2)) {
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
            ((a_2) this.dialog).dismiss();
            return;
        }
        HomeScreen homeScreen3 = (HomeScreen) this.activity;
        fileSettings = (FileSettings) this.item;
        int i5 = HomeScreen.zero;
        homeScreen3.getClass();
        LayoutInflater from = LayoutInflater.from(homeScreen3);
        View inflate = from.inflate(R.layout.properties_dialog, null);
        l.a.c.i.a_2 builder = new l.a.c.i.a_2(homeScreen3);
        builder.a.p = inflate;
        l.a.c.i alertDialog = builder.a();
        ((TextView) inflate.findViewById(R.id.fileName)).setText(fileSettings.name);
        ((TextView) inflate.findViewById(R.id.location)).setText(fileSettings.path);
        ((TextView) inflate.findViewById(R.id.size)).setText(fileSettings.size);
        File file = new File(fileSettings.path);
        TextView textView = (TextView) inflate.findViewById(R.id.date);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
        long lastModified = file.lastModified();
        textView.setText(simpleDateFormat.format(new Date(lastModified)));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.formatLayout);
        n.h.b.c.b(linearLayout, "format");
        linearLayout.setVisibility(8);
        linearLayout = (LinearLayout) inflate.findViewById(R.id.resolutionLayout);
        n.h.b.c.b(linearLayout, "resolution");
        linearLayout.setVisibility(8);
        linearLayout = (LinearLayout) inflate.findViewById(R.id.lengthLayout);
        n.h.b.c.b(linearLayout, "length");
        linearLayout.setVisibility(8);
        ((TextView) inflate.findViewById(R.id.okBtn)).setOnClickListener(new DialogDismissClickListener(alertDialog));
        alertDialog.show();
        ((a_2) this.dialog).cancel();
    }

    public HomeScreenFileActionClickListener(int i, Object obj, Object obj2, Object obj3) {
        this.actionId = i;
        this.activity = obj;
        this.item = obj2;
        this.dialog = obj3;
    }
}
