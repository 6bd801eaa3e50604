/*
 * Handles the confirm click of a folder rename dialog: it checks the typed name, dismisses the
 * dialog, shows a loading indicator, then picks a path by where the folder lives. Paths that look
 * like SD card paths go through a document tree uri kept in shared preferences. If no uri is
 * stored, or the tree is not a volume root, a permission dialog opens instead, and its buttons
 * either request folder access through HomeScreen or cancel. Other paths are renamed directly with
 * java.io.File in FolderRenameTask, which updates the item and list, scans the media files and
 * hides the indicator. The activity's isDialogShowing flag stops a second permission dialog from
 * opening.
 */
package app.player.ui

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.Button
import android.net.Uri
import com.media.app.mbplayer.R
import com.wang.avi.AVLoadingIndicatorView
import app.files.model.FileSettings
import app.ads.MediaUtils
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile
import java.io.File
import uk.hd.video.go.player.activities.HomeScreen

// Renames a folder to the name typed into the activity's name field
class FolderRenameListener(
    private val activity: HomeScreen,
    private val item: FileSettings,
    private val dialog: AlertDialog,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Both checks use the trimmed text. A blank name, or one like " Music " for a folder named
        // Music, ends the click with the dialog still open and no indicator shown.
        if (activity.newNameInput.text.toString().trim().isEmpty() || activity.newNameInput.text.toString().trim() == item.folderName) {
            return
        }

        dialog.dismiss()

        val indicator = activity.findViewById<AVLoadingIndicatorView>(R.id.avi)
        indicator?.setVisibility(View.VISIBLE)

        // The test is a substring match on the lower-cased path; "sdcard" and "extsdcard" already
        // contain "sd", so any path holding "sd", such as /Music/SDK, takes the tree branch.
        val root = item.folderPath.lowercase()

        // Folders on the SD card are renamed through the stored document tree uri
        if (root.contains("sd") || root.contains("sdcard") || root.contains("extsdcard")) {

            val prefs = activity.getSharedPreferences("Main", Context.MODE_PRIVATE)
            val uriStr = prefs.getString("uri", "")

            // With nothing saved under "uri", the permission dialog opens in mode 0 and no rename
            // happens on this click.
            if (uriStr!!.isEmpty()) {
                // The flag is set here and cleared by CancelClickListener; ConfirmClickListener
                // leaves it set.
                if (activity.isDialogShowing) return
                activity.isDialogShowing = true
                val dialogView = activity.getLayoutInflater().inflate(R.layout.custom_image_dialog, null)
                val builder = AlertDialog.Builder(activity)
                builder.setView(dialogView)
                val permissionDialog = builder.create()
                val confirmBtn = dialogView.findViewById<Button>(R.id.okBtn)
                confirmBtn.setOnClickListener(ConfirmClickListener(0, this, permissionDialog))
                val cancelBtn = dialogView.findViewById<Button>(R.id.cancelBtn)
                cancelBtn.setOnClickListener(CancelClickListener(0, permissionDialog))
                permissionDialog.setContentView(dialogView)
                permissionDialog.setCancelable(false)
                permissionDialog.show()
                return
            }

            val pickedDir = DocumentFile.fromTreeUri(activity, Uri.parse(uriStr))
            // A path that splits into at most three parts counts as a volume root: "/storage/card"
            // gives "", "storage", "card", while "/storage/card/Music" gives four.
            val isVolumeRoot = MediaUtils.getStoragePath(activity, pickedDir?.uri!!).split("/").size <= 3

            if (isVolumeRoot) {
                try {
                    // Read plus write access; if this fails, the error is only logged and the
                    // rename still goes ahead.
                    activity.getContentResolver().takePersistableUriPermission(Uri.parse(uriStr), Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                } catch (failed: SecurityException) {
                    failed.printStackTrace()
                }
                // After 800 ms, if the tree has a child with the old name, it is renamed in place;
                // otherwise renameDirectoryRecursive is given the whole tree.
                Handler().postDelayed({
                    val target = pickedDir?.findFile(item.folderName)
                    if (target != null) {
                        activity.renameDirectory(pickedDir, item, activity.newNameInput, position)
                    } else {
                        activity.renameDirectoryRecursive(pickedDir!!, item, activity.newNameInput, position)
                    }
                }, 800L)

            } else {
                // A stored tree that is not a volume root leads to the same dialog in mode 1.
                if (activity.isDialogShowing) return
                activity.isDialogShowing = true
                val dialogView = activity.getLayoutInflater().inflate(R.layout.custom_image_dialog, null)
                val builder = AlertDialog.Builder(activity)
                builder.setView(dialogView)
                val permissionDialog = builder.create()
                val confirmBtn = dialogView.findViewById<Button>(R.id.okBtn)
                confirmBtn.setOnClickListener(ConfirmClickListener(1, this, permissionDialog))
                val cancelBtn = dialogView.findViewById<Button>(R.id.cancelBtn)
                cancelBtn.setOnClickListener(CancelClickListener(1, permissionDialog))
                permissionDialog.setContentView(dialogView)
                permissionDialog.setCancelable(false)
                permissionDialog.show()
            }

        } else {
            // A delay of 0 still posts the task, so it runs after this click handler returns.
            Handler().postDelayed(FolderRenameTask(), 0L)
        }
    }

    // Renames the folder on the file system and rescans the media files inside it
    inner class FolderRenameTask : Runnable {
        override fun run() {
            // The parent path is rebuilt from the non-empty segments, minus the last one:
            // "/storage/emulated/0/Movies" gives "/storage/emulated/0".
            val segments = item.folderPath.split("/")
            var parentPath = ""
            for (i in segments.indices) {
                if (i != segments.size - 1 && segments[i].isNotEmpty()) {
                    parentPath = parentPath + "/" + segments[i]
                }
            }

            val oldFile = File(File(item.folderPath).getParentFile(), item.folderName)
            // The new name is the typed text untrimmed, although the checks in onClick trimmed it.
            val newFile = File(File(item.folderPath).getParentFile(), activity.newNameInput.text.toString())
            val newFolderPath = parentPath.trim() + "/" + activity.newNameInput.text.toString()
            // The item and list take the new name only once the folder is renamed. A name already
            // taken is refused, as renameTo may replace an empty folder.
            var scanning = false
            if (oldFile.exists() && !newFile.exists() && oldFile.renameTo(newFile)) {
                item.folderName = activity.newNameInput.text.toString()
                item.folderPath = newFolderPath

                // If directories is null the set is skipped; the adapter is then handed the list
                // to redraw.
                activity.directories?.set(position, item)
                activity.directoriesAdapter.setItems(activity.directories)

                if (newFile.exists() && newFile.isDirectory()) {
                    for (file in newFile.listFiles()) {
                        // A file counts as media if its lower-cased name contains ".mp3" or ".mp4"
                        // anywhere, or MediaUtils classifies its path as video or audio. Each such
                        // file gets its own scan.
                        if (file.name != null && (file.name!!.lowercase().contains(".mp3") || file.name!!.lowercase().contains(".mp4") || MediaUtils.isVideoFile(file.getAbsolutePath()) || MediaUtils.isAudioFile(file.getAbsolutePath()))) {
                            // The scan path is built from newFolderPath, not from newFile's
                            // absolute path.
                            val fullPath = newFolderPath + "/" + file.name
                            val fileCount = newFile.listFiles().size
                            // Once set, the indicator is left to the scan callbacks. Each
                            // PostMoveCallback posts its own hide task, so the hide may run
                            // several times.
                            scanning = true
                            activity.scanMediaFile(fullPath, PostMoveCallback())
                        }
                    }
                }
            }
            // Without a scan (the rename failed or the folder holds no media) no callback posts the hide task
            if (!scanning) {
                // Run directly, not posted, since this task itself already runs from a Handler
                // post.
                LoadingIndicatorHideTask(activity).run()
            }
        }

        // Called after a media scan; posts LoadingIndicatorHideTask to the UI thread
        inner class PostMoveCallback : (Boolean) -> Unit {
            /**
             * The success flag is ignored. runOnUiThread runs the hide at once if already on the
             * UI thread, otherwise posts it there.
             */
            override operator fun invoke(success: Boolean) {
                activity.runOnUiThread(LoadingIndicatorHideTask(activity))
            }
        }
    }

    /**
     * Being nested rather than inner, it reaches the activity, item and position through the
     * listener it is given. It stores the pending folder and index on the activity before asking
     * HomeScreen for folder access.
     */
    class ConfirmClickListener(private val mode: Int, private val listener: FolderRenameListener, private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            if (mode == 0 || mode == 1) {
                dialog.dismiss()
                val activity = listener.activity
                val item = listener.item
                activity.pendingDirectory = item
                activity.clickedIndex = listener.position
                HomeScreen.requestFolderAccess(activity, item, activity.newNameInput, listener.position)
            } else {
                throw NullPointerException()
            }
        }
    }

    /**
     * Inner, so it uses the outer listener's activity; modes 0 and 1 both simply dismiss the
     * dialog.
     */
    inner class CancelClickListener(private val mode: Int, private val dialog: AlertDialog) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Cancel ends the rename: the next one may prompt again, and the indicator hides
            activity.isDialogShowing = false
            activity.findViewById<AVLoadingIndicatorView>(R.id.avi)?.setVisibility(View.GONE)
            if (mode == 0) {
                dialog.dismiss()
            } else if (mode == 1) {
                dialog.dismiss()
            } else {
                throw NullPointerException()
            }
        }
    }
}
