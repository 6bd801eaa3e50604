/*
 * Renames a directory from a rename dialog, either directly through java.io.File or through an SAF
 * document tree whose uri is stored under "uri" in the "Main" preferences. On a valid name, it
 * shows the loading indicator and picks a route from the lower-cased folder path. For
 * removable-looking paths with no stored uri, or whose tree path has more than three segments, it
 * shows a prompt that cannot be cancelled; OK calls
 * AudioDirectoriesFragment.checkPermissionAndRename and Cancel clears fragment.needsPermission.
 * Otherwise it takes persistable permission and hands the rename to the fragment's tree methods
 * 800 ms later. Other paths go to RenameTask, which renames the folder, updates the item, list and
 * adapter, and scans the media files it finds.
 */
package app.audio.directories

import android.content.Context
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.net.Uri
import android.os.Handler
import android.view.View
import android.widget.Button
import app.ads.MediaUtils
import app.files.model.FileSettings
import com.media.app.mbplayer.R
import com.wang.avi.AVLoadingIndicatorView
import java.io.File
import androidx.appcompat.app.AlertDialog
import androidx.documentfile.provider.DocumentFile

/**
 * Holds the fragment, the item being renamed, the input dialog and the item's index in
 * fragment.directories; the nested listeners and RenameTask reach these through this instance.
 */
@Suppress("DEPRECATION_ERROR")
class RenameDirectoryConfirmListener(
    private val fragment: AudioDirectoriesFragment,
    private val item: FileSettings,
    private val dialog: AlertDialog,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Renaming only proceeds for a trimmed, non-empty name that differs from item.folderName.
        // Otherwise the click does nothing and the input dialog stays open.
        if (fragment.newName.text.trim().isNotEmpty() && fragment.newName.text.trim().toString() != item.folderName) {
            // The input dialog closes only after the name passes the check above.
            dialog.dismiss()
            // The folder is renamed to the name as validated, without its outer spaces
            fragment.newName.setText(fragment.newName.text.trim())
            // The indicator stays visible until Cancel, RenameTask or a scan callback hides it.
            val avi =
                fragment.view?.findViewById<AVLoadingIndicatorView>(R.id.avi)
            avi?.visibility = View.VISIBLE
            // "sdcard" and "extsdcard" both contain "sd", so the first test alone decides; any
            // path with "sd" anywhere, such as /storage/emulated/0/asdf, takes the SAF branch.
            val lowerPath = item.folderPath.toString().toLowerCase()
            // Removable storage can only be written through the persisted SAF tree uri
            if (lowerPath.contains("sd") || lowerPath.contains("sdcard") || lowerPath.contains("extsdcard")) {
                // The empty default means no tree uri is stored yet, which leads to the prompt in
                // the else branch below.
                val uriStr = fragment.context!!.getSharedPreferences("Main", Context.MODE_PRIVATE)
                    .getString("uri", "")
                if (uriStr!!.isNotEmpty()) {
                    val tree = DocumentFile.fromTreeUri(fragment.context!!, Uri.parse(uriStr))
                    val path = MediaUtils.getStoragePath(
                        fragment.context!!, tree?.uri!!
                    )
                    // A leading slash gives an empty first element, so "/storage/ABCD-1234" counts
                    // 3 and goes straight to the rename, while "/storage/ABCD-1234/Music" counts 4
                    // and shows the prompt.
                    val size = path.split("/").toTypedArray().size
                    if (size > 3) {
                        // needsPermission ensures the prompt is shown only once. Cancel sets it
                        // back to false.
                        if (!fragment.needsPermission) {
                            fragment.needsPermission = true

                            val dialogLayoutIndicator = fragment.layoutInflater
                                .inflate(R.layout.custom_image_dialog, null)


                            // The layout is set on the builder and again through setContentView
                            // before show.
                            val simpleDialogIndicator=
                                AlertDialog.Builder(fragment.context!!).apply {
                                    setView(dialogLayoutIndicator)
                                }.create()
                            val yesBtnIndicator =
                                dialogLayoutIndicator.findViewById<Button>(R.id.okBtn)

                            val noBtnIndicator =
                                dialogLayoutIndicator.findViewById<Button>(R.id.cancelBtn)

                            // Mode 1 marks a prompt raised for a stored tree; OK passes this
                            // listener back so the rename can start over with the same item and
                            // position.
                            yesBtnIndicator.setOnClickListener(
                                ActionClickListener(
                                    1,
                                    rename = this,
                                    dialog = simpleDialogIndicator
                                )
                            )

                            noBtnIndicator.setOnClickListener(
                                DismissClickListener(
                                    1,
                                    simpleDialogIndicator
                                )
                            )

                            simpleDialogIndicator.setContentView(dialogLayoutIndicator)
                            // Back presses and outside taps don't close it, so only OK or Cancel
                            // ends the prompt.
                            simpleDialogIndicator.setCancelable(false)
                            simpleDialogIndicator.show()

                        }
                    } else {
                        try {
                            // A SecurityException, thrown when no such grant is held, is only
                            // printed; the rename is still scheduled.
                            fragment.context!!.contentResolver
                                .takePersistableUriPermission(
                                    Uri.parse(uriStr),
                                    FLAG_GRANT_WRITE_URI_PERMISSION or FLAG_GRANT_READ_URI_PERMISSION
                                )
                        } catch (e: SecurityException) {
                            e.printStackTrace()
                        }
                        // The tree lookup and rename run 800 ms later on the looper of the current
                        // thread.
                        Handler().postDelayed({
                            // findFile looks only among the tree's direct children for a name
                            // equal to item.folderName.
                            val targetFile = tree?.findFile(
                                item.folderName
                            )
                            if (targetFile != null) {
                                fragment.renameDirectory(
                                    tree,
                                    item,
                                    fragment.newName,
                                    position,
                                    targetFile
                                )
                            } else {
                                // When the folder isn't a direct child, the fragment searches the
                                // tree below instead.
                                fragment.findDirectoryRecursive(
                                    tree!!,
                                    item,
                                    fragment.newName,
                                    position
                                )
                            }
                        }, 800)
                    }
                } else {
                    // Same prompt as above, but mode 0 marks that no tree uri was stored.
                    if (!fragment.needsPermission) {
                        fragment.needsPermission = true

                        val dialogLayoutIndicator = fragment.layoutInflater
                            .inflate(R.layout.custom_image_dialog, null)


                        val simpleDialogIndicator=
                            AlertDialog.Builder(fragment.context!!).apply {
                                setView(dialogLayoutIndicator)
                            }.create()
                        val yesBtnIndicator =
                            dialogLayoutIndicator.findViewById<Button>(R.id.okBtn)

                        val noBtnIndicator =
                            dialogLayoutIndicator.findViewById<Button>(R.id.cancelBtn)

                        yesBtnIndicator.setOnClickListener(
                            ActionClickListener(
                                0,
                                rename = this,
                                dialog = simpleDialogIndicator
                            )
                        )

                        noBtnIndicator.setOnClickListener(
                            DismissClickListener(
                                0,
                                simpleDialogIndicator
                            )
                        )

                        simpleDialogIndicator.setContentView(dialogLayoutIndicator)
                        simpleDialogIndicator.setCancelable(false)
                        simpleDialogIndicator.show()

                    }
                }
            } else {
                // Posting with no delay still queues the task, so it runs after this onClick has
                // returned.
                Handler().postDelayed(
                    RenameTask(this), 0
                )
            }
        }
    }

    /**
     * Not an inner class, so it reaches the listener's fields through mRename.
     */
    internal class RenameTask(private val mRename:RenameDirectoryConfirmListener)
        : Runnable {
        override fun run() {
            var parentPath = ""
            // Rebuild the parent path from the non-empty segments, leaving out the last one
            for (i in mRename.item.folderPath.split("/").toTypedArray().indices) {
                // For "/storage/emulated/0/Music/Rock" the segments are "", "storage", "emulated",
                // "0", "Music", "Rock"; the empty first and the last are skipped, giving
                // "/storage/emulated/0/Music".
                if (i != mRename.item.folderPath.split("/")
                        .toTypedArray().size - 1 && mRename.item.folderPath.split(
                        "/"
                    )
                        .toTypedArray()[i].isNotEmpty()
                ) parentPath =
                    parentPath + "/" + mRename.item.folderPath.split("/")
                        .toTypedArray()[i]
            }
            val sourceDir = File(mRename.item.folderPath)
            val parentDir = sourceDir.parentFile
            // The old directory comes from the parent of folderPath plus item.folderName, not from
            // folderPath itself.
            val oldDir = File(parentDir, mRename.item.folderName)
            // The new directory sits beside the old one; the text was trimmed in onClick.
            val newDir = File(parentDir, mRename.fragment.newName.text.toString())
            // With the example above and the new name "Jazz", newPath is
            // "/storage/emulated/0/Music/Jazz".
            val newPath = parentPath.trim() + "/" + mRename.fragment.newName.text.toString()
            // The item and the adapter take the new name only once the directory is renamed. A
            // name already taken is refused, as renameTo may replace an empty directory.
            var scanning = false
            // renameTo is reached only after both existence checks pass, and the item changes only
            // when it returns true.
            if (oldDir.exists() && !newDir.exists() && oldDir.renameTo(newDir)) {
                mRename.item.folderName = mRename.fragment.newName.text.toString()
                mRename.item.folderPath = newPath
                // The same item object, now changed, is stored back at its index; a null list is
                // skipped.
                mRename.fragment.directories?.let { it.set(mRename.position, mRename.item) }
                mRename.fragment.directoriesAdapter.setItems(mRename.fragment.directories)
                if (newDir.exists() && newDir.isDirectory) {
                    for (file in newDir.listFiles()) {
                        // ".mp3" and ".mp4" match anywhere in the lower-cased name, so "a.mp3.txt"
                        // counts too; other names are left to MediaUtils.
                        if (file.name != null && (file.name.toLowerCase().contains(".mp3") || file.name.toLowerCase(
                            ).contains(
                                ".mp4"
                            ) || MediaUtils.isVideoFile(file.absolutePath) || MediaUtils.isAudioFile(
                                file.absolutePath
                            ))
                        ) {
                            val fileNewPath = newPath + "/" + file.name
                            val fileCount = newDir.listFiles().size
                            // Once a scan starts, the indicator is hidden through its callback
                            // rather than below.
                            scanning = true
                            // Each media file gets its own ResultCallback, so the hide runs once
                            // per scanned file.
                            mRename.fragment.scanMediaFile(fileNewPath, ResultCallback(this))
                        }
                    }
                }
            }
            // Without a scan (the rename failed or the folder holds no media) no callback hides the indicator
            if (!scanning) {
                mRename.fragment.view?.findViewById<AVLoadingIndicatorView>(R.id.avi)?.visibility = View.GONE
            }
        }

        /**
         * Ignores success and hides the indicator either way; with no activity attached, nothing
         * runs.
         */
        class ResultCallback(private val mRenameTask: RenameTask) :(Boolean)-> Unit {
            override fun invoke(success: Boolean) {
                val activity = mRenameTask.mRename.fragment.activity
                // runOnUiThread runs the hide at once on the UI thread and posts it from any other
                // thread.
                activity?.runOnUiThread(
                    DelayedLoaderHide(mRenameTask.mRename.fragment))
            }
        }
    }


    /**
     * Inner, so it reads the outer listener's fragment directly.
     */
    internal inner class DismissClickListener(private val mode:Int,private val dialog: AlertDialog) :
        View.OnClickListener {


        override fun onClick(v: View?) {
            // Cancel ends the rename: the next one may prompt again, and the indicator hides
            fragment.needsPermission = false
            fragment.view?.findViewById<AVLoadingIndicatorView>(R.id.avi)?.visibility = View.GONE
            // Both modes do the same here; the mode only records which branch built the prompt.
            when (mode) {
                0, 1 -> dialog.dismiss()
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Not inner, so the outer listener is passed in explicitly.
     */
    internal class ActionClickListener(private val mode:Int,
        private val rename: RenameDirectoryConfirmListener,
        private val dialog: AlertDialog
    ) :
        View.OnClickListener {

        override fun onClick(v: View?) {

            when (mode) {
                0 -> {
                    dialog.dismiss()
                    // Dismisses first, then asks the fragment to check access and rename with the
                    // same item, input and position; needsPermission remains true.
                    AudioDirectoriesFragment.checkPermissionAndRename(rename.fragment,
                        rename.item, rename.fragment.newName,
                        rename.position
                    )
                }
                1 -> {
                    dialog.dismiss()
                    // Same steps as mode 0.
                    AudioDirectoriesFragment.checkPermissionAndRename(rename.fragment,
                        rename.item, rename.fragment.newName,
                        rename.position
                    )
                }
                else -> throw NullPointerException()
            }


        }
    }
}
