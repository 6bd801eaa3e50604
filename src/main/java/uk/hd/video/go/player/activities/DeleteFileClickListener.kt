/*
 * On click, dismisses the dialog and then passes the stored file entry to the directory screen's
 * folder access check, reaching the screen through the owner.
 */
package uk.hd.video.go.player.activities

import android.view.View
import app.files.model.FileEntry
import androidx.appcompat.app.AlertDialog

class DeleteFileClickListener(private val index: Int, private val owner: Any, private val dialog: Any, private val file: Any) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
            // Arguments are held as Any and cast only here, so a wrong owner, dialog or file type
            // fails with ClassCastException at click time.
            0 -> { (dialog as AlertDialog).dismiss(); DirectoryFilesScreen.ensureFolderAccess((owner as DirectoryFilesScreen.DirectoryFileDialogs).screen, file as FileEntry) }
            1 -> { (dialog as AlertDialog).dismiss(); DirectoryFilesScreen.ensureFolderAccess((owner as DirectoryFilesScreen.DirectoryFileDialogs).screen, file as FileEntry) }
            else -> throw NullPointerException()
        }
    }
}
