package uk.hd.video.go.player.activities

import android.view.View
import app.files.model.FileEntry
import l.a.c.i

class DeleteFileClickListener(private val index: Int, private val owner: Any, private val dialog: Any, private val file: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            0 -> { (dialog as i).dismiss(); (owner as DirectoryFilesScreen.DirectoryFileDialogs).screen.ensureFolderAccess(file as FileEntry) }
            1 -> { (dialog as i).dismiss(); (owner as DirectoryFilesScreen.DirectoryFileDialogs).screen.ensureFolderAccess(file as FileEntry) }
            else -> throw NullPointerException()
        }
    }
}
