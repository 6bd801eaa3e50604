package app.audio.directories;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.media.app.mbplayer.R;

import app.files.model.FileSettings;

public final class PropertiesClickListener implements View.OnClickListener {
    public final DirectoriesFragment fragment;
    public final FileSettings item;
    public final m.c.b.b.f.a_2 bottomSheet;

    @Override
    public final void onClick(View view) {
        DirectoriesFragment directoriesFragment = this.fragment;
        FileSettings fileSettings = this.item;
        View inflate = LayoutInflater.from(directoriesFragment.g()).inflate(R.layout.properties_dialog, null);
        l.m.a.d activity = directoriesFragment.c();
        if (activity == null) {
            n.h.b.c.d();
            throw null;
        }
        l.a.c.i.a_2 builder = new l.a.c.i.a_2(activity);
        builder.d(inflate);
        l.a.c.i dialog = builder.a();
        ((TextView) inflate.findViewById(R.id.fileName)).setText(fileSettings.query);
        ((TextView) inflate.findViewById(R.id.location)).setText(fileSettings.rootPath);
        ((TextView) inflate.findViewById(R.id.size)).setText(fileSettings.filter);
        ((TextView) inflate.findViewById(R.id.okBtn)).setOnClickListener(new DismissOnClick(dialog));
        dialog.show();

        this.bottomSheet.cancel();
    }

    public PropertiesClickListener(DirectoriesFragment directoriesFragment, FileSettings fileSettings, m.c.b.b.f.a_2 bottomSheet) {
        this.fragment = directoriesFragment;
        this.item = fileSettings;
        this.bottomSheet = bottomSheet;
    }
}
