/*
 * Handles clicks on the home screen's folder sheet: actionId 0 shows a properties dialog for the
 * FileSettings folder, and 1 shares its media files. Sharing scans only the folder's direct
 * children and keeps those MediaUtils accepts as video or audio. Each kept file becomes a
 * FileProvider content URI, and all of them go out in one chooser, or a toast appears when none
 * qualify. Either branch closes the bottom sheet afterwards; any other id throws.
 */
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
        int action = this.actionId;
        FileSettings fileSettings;
        if (action != 0) {
            Intent intent;
            if (action != 1) {
                throw null;
            }
            final HomeScreen homeScreen = (HomeScreen) this.activity;
            fileSettings = (FileSettings) this.item;
            homeScreen.getClass();
            // listFiles returns null when the path is not a readable directory, and the null check
            // then treats it like an empty folder.
            File file = new File(fileSettings.folderPath);
            ArrayList fileUris = new ArrayList();
            File[] listFiles = file.listFiles();
            if (listFiles != null) {
                if (listFiles.length > 0) {
                    // Only the top level is listed; the contents of subfolders are never read.
                    for (int index = 0; index < listFiles.length; index++) {
                        File child = listFiles[index];
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(child, "files[i]");
                        File childFile = new File(child.getAbsolutePath());
                        MediaUtils.Companion mediaUtils = MediaUtils.Companion;
                        String path = childFile.getPath();
                        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(path, "file.path");
                        // A child is skipped only when it is neither video nor audio; the audio
                        // test runs only after the video test fails.
                        if (!mediaUtils.isVideoFile(path)) {
                            String childPath = childFile.getPath();
                            kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(childPath, "file.path");
                            if (!mediaUtils.isAudioFile(childPath)) {
                                continue;
                            }
                        }
                        // Each URI uses the package name plus .provider as its authority, which
                        // must match the app's declared FileProvider.
                        fileUris.add(FileProvider.getUriForFile(homeScreen, homeScreen.getPackageName() + ".provider", childFile));
                    }
                }
            }
            // For example, a folder with two videos, one audio file and a text file yields three
            // URIs and one multi-item share; an empty list shows the toast instead.
            if (fileUris.size() > 0) {
                intent = new Intent("android.intent.action.SEND_MULTIPLE");
                // A wildcard type is used because the list may mix video and audio.
                intent.setType("*/*");
                intent.putParcelableArrayListExtra("android.intent.extra.STREAM", fileUris);
                // Grants the receiving app read access to the shared content URIs.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                createChooser = Intent.createChooser(intent, "Share Files");
                homeScreen.startActivity(createChooser);
            } else {
                Toast.makeText(homeScreen, "No files to share", Toast.LENGTH_SHORT).show();
            }
            ((BottomSheetDialog) this.dialog).dismiss();
            return;
        }
        HomeScreen screen = (HomeScreen) this.activity;
        fileSettings = (FileSettings) this.item;
        screen.getClass();
        LayoutInflater inflater = LayoutInflater.from(screen);
        View inflate = inflater.inflate(R.layout.properties_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(screen);
        builder.setView(inflate);
        AlertDialog alertDialog = builder.create();
        ((TextView) inflate.findViewById(R.id.fileName)).setText(fileSettings.folderName);
        ((TextView) inflate.findViewById(R.id.location)).setText(fileSettings.folderPath);
        ((TextView) inflate.findViewById(R.id.size)).setText(fileSettings.sizeText);
        // File.lastModified returns 0 when the folder is missing, so the date shown is then that
        // of epoch zero.
        File file = new File(fileSettings.folderPath);
        TextView dateView = (TextView) inflate.findViewById(R.id.date);
        // The pattern gives full weekday and month names in the default locale, a two-digit day
        // and the year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE, MMMM dd, yyyy");
        long lastModified = file.lastModified();
        dateView.setText(simpleDateFormat.format(new Date(lastModified)));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.formatLayout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "format");
        // The format, resolution and length rows are hidden, so only name, location, size and date
        // are shown for a folder.
        linearLayout.setVisibility(View.GONE);
        linearLayout = (LinearLayout) inflate.findViewById(R.id.resolutionLayout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "resolution");
        linearLayout.setVisibility(View.GONE);
        linearLayout = (LinearLayout) inflate.findViewById(R.id.lengthLayout);
        kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(linearLayout, "length");
        linearLayout.setVisibility(View.GONE);
        ((TextView) inflate.findViewById(R.id.okBtn)).setOnClickListener(new DialogDismissClickListener(alertDialog));
        alertDialog.show();
        ((BottomSheetDialog) this.dialog).cancel();
    }

    public HomeScreenFileActionClickListener(int action, Object screen, Object directory, Object bottomSheet) {
        this.actionId = action;
        this.activity = screen;
        this.item = directory;
        this.dialog = bottomSheet;
    }
}
