package app.audio.directories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.media.app.mbplayer.R;

import app.files.model.FileSettings;

public final class RenameDirectoryClickListener implements View.OnClickListener {
    public final DirectoriesFragment fragment;
    public final FileSettings item;
    public final int position;
    public final m.c.b.b.f.a_2 bottomSheet;

    @Override
    public final void onClick(View view) {
        DirectoriesFragment directoriesFragment = this.fragment;
        FileSettings fileSettings = this.item;
        int i = this.position;
        LayoutInflater from = LayoutInflater.from(directoriesFragment.c());
        View inflate = from.inflate(R.layout.custom_dialog_direct, null);
        Context context = directoriesFragment.g();
        if (context == null) {
            n.h.b.c.d();
            throw null;
        }
        l.a.c.i.a_2 builder = new l.a.c.i.a_2(context, R.style.MyAlertDialogStyle);
        builder.d(inflate);
        l.a.c.i dialog = builder.a();
        ((TextView) inflate.findViewById(R.id.directName)).setText(fileSettings.query);
        View findViewById = inflate.findViewById(R.id.newFileName);
        n.h.b.c.b(findViewById, "view.findViewById<EditText>(R.id.newFileName)");
        directoriesFragment.newName = (EditText) findViewById;
        ((Button) inflate.findViewById(R.id.cancelBtn)).setOnClickListener(new CancelOnClick(dialog));
        Button button = (Button) inflate.findViewById(R.id.okBtn);
        if (button != null) {
            button.setOnClickListener(new RenameDirectoryConfirmListener(directoriesFragment, fileSettings, dialog, i));
        }
        dialog.show();

        this.bottomSheet.dismiss();
    }

    public RenameDirectoryClickListener(DirectoriesFragment directoriesFragment, FileSettings fileSettings, int i, m.c.b.b.f.a_2 bottomSheet) {
        this.fragment = directoriesFragment;
        this.item = fileSettings;
        this.position = i;
        this.bottomSheet = bottomSheet;
    }
}
