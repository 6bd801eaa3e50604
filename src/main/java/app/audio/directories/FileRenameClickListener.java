package app.audio.directories;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.media.app.mbplayer.R;

import app.files.model.FileEntry;

public final class FileRenameClickListener implements View.OnClickListener {
    public final AudioFilesFragment fragment;
    public final m.c.b.b.f.a_2 bottomSheet;
    public final FileEntry item;
    public final int position;

    @Override
    public final void onClick(View view) {
        this.bottomSheet.dismiss();
        AudioFilesFragment audioFilesFragment = this.fragment;
        FileEntry fileEntry = this.item;
        int i = this.position;

        LayoutInflater from = LayoutInflater.from(audioFilesFragment.c());
        View inflate = from.inflate(R.layout.custom_dialog, null);
        l.m.a.d activity = audioFilesFragment.c();
        if (activity == null) {
            n.h.b.c.d();
            throw null;
        }

        l.a.c.i.a_2 builder = new l.a.c.i.a_2(activity, R.style.MyAlertDialogStyle);
        builder.d(inflate);
        l.a.c.i dialog = builder.a();
        TextView textView = (TextView) inflate.findViewById(R.id.fileName);
        String str = null;
        String str2 = fileEntry != null ? fileEntry.name : str;
        textView.setText(str2);

        final EditText editText = (EditText) inflate.findViewById(R.id.newFileName);
        Button button = (Button) inflate.findViewById(R.id.cancelBtn);

        if (fileEntry != null) {
            str = fileEntry.path;
        }

        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(str);
        final TextView textView2 = (TextView) inflate.findViewById(R.id.fileExt);
        textView2.setText("." + fileExtension);

        button.setOnClickListener(new HideOnClick(dialog));
        final n.h.b.f newName = new n.h.b.f<>();
        newName.b = "";

        Button btn_add = (Button) inflate.findViewById(R.id.okBtn);
        if (btn_add != null) {
            btn_add.setOnClickListener(new RenameClickListener(audioFilesFragment, editText, newName, textView2, fileEntry, i, dialog));
        }

        dialog.show();
    }

    public FileRenameClickListener(AudioFilesFragment audioFilesFragment, m.c.b.b.f.a_2 bottomSheet, FileEntry fileEntry, int i) {
        this.fragment = audioFilesFragment;
        this.bottomSheet = bottomSheet;
        this.item = fileEntry;
        this.position = i;
    }
}
