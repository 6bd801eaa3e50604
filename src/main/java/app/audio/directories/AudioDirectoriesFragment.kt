/*
 * Lists audio folders in a RecyclerView and lets the user open one or rename it from a bottom
 * sheet. The folder list comes from the AdController view model, which setupAppBar asks to load
 * and then observes; the same directories list is handed to DirectoriesAdapter and edited in place
 * on rename. Renaming needs a document-tree grant stored under the "uri" key of the "Main"
 * preferences: checkPermissionAndRename asks for a tree when none is stored or it is too deep, and
 * otherwise takes a persistable grant and posts RenameCheckRunnable. findDirectoryRecursive walks
 * the tree by the segments of the folder path and hands the match to renameDirectory, which
 * renames through the storage framework, updates the list, rescans media files and saves the list.
 */
package app.audio.directories

import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads.MediaUtils
import app.files.model.FileSettings
import app.ui.directories.AdController
import app.ui.animation.DirectoriesAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.media.app.mbplayer.R
import java.lang.ref.WeakReference
import uk.hd.video.go.player.activities.DirectoryFilesScreen

class AudioDirectoriesFragment : BaseFragment() {

    lateinit var newName: EditText
    lateinit var directoriesAdapter: DirectoriesAdapter
    /**
     * The layout inflated in onCreateView, which is also returned to the framework as the
     * fragment's view.
     */
    private var rootView: View? = null
    /**
     * Set in onCreate from the fragment-scoped provider, so it stays null until then; every use
     * here goes through a safe call.
     */
    @JvmField var viewModel: AdController? = null
    // Index of the path segment currently searched for while walking the document tree
    private var segmentIndex = 3
    /**
     * checkPermissionAndRename resets this to false once a stored tree grant is found.
     */
    var needsPermission = false
    /**
     * Backing list for the adapter; setupAppBar clears it before reloading, and renameDirectory
     * replaces entries by position and then passes it back through setItems.
     */
    @JvmField val directories = ArrayList<FileSettings>()

    override fun setupAppBar() {
        // Emptied first so that a reload starts from an empty list.
        directories.clear()
        viewModel?.loadDirectories()
        // The observer is bound to this fragment's lifecycle, and a new one is added on each call.
        viewModel?.directories?.observe(this, AudioDirectoriesObserver(this))
    }

    override fun setupTouchListener() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the same AdController is returned for as long as the
        // fragment's view model store lives.
        viewModel = ViewModelProviders.of(this).get(AdController::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_audio_directories, container, false)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun loadContent() {
    }

    /**
     * Looks the id up in the current view on each call and returns null when the view has not been
     * created or has been destroyed.
     */
    fun findCachedView(id: Int): View? = view?.findViewById(id)

    override fun initViews() {
        val context = requireContext()
        // The third argument picks the action: true opens the folder's file screen, and false
        // shows the options sheet for it.
        val onItemClick: (FileSettings, Int, Boolean) -> Unit = { item, position, isClickFromItem ->
            if (isClickFromItem) {
                val intent = Intent(context, DirectoryFilesScreen::class.java).apply {
                    putExtra("directoryPath", item.folderName)
                    putExtra("type", item.mediaType)
                    putExtra("storagePath", item.folderPath)
                }
                startActivityForResult(intent, 101)
            } else {
                val dialogView: View = layoutInflater.inflate(R.layout.bottom_sheet_direct, null)
                val bottomSheetDialog: BottomSheetDialog = BottomSheetDialog(
                    context, R.style.BottomSheetDialog
                )
                val name = dialogView.findViewById<TextView>(R.id.directName)
                name.text = item.folderName
                val propertiesView = dialogView.findViewById<LinearLayout>(R.id.propertiesLayout)
                propertiesView.setOnClickListener(PropertiesClickListener(this, item, bottomSheetDialog))

                val renameLayout = dialogView.findViewById<LinearLayout>(R.id.renameLayout)
                // Example: "/storage/emulated/0/Music" splits into five parts, because the leading
                // slash gives an empty first one, and has no "sd", so rename is shown;
                // "/storage/emulated/0" gives four parts and hides it. Any path containing "sd" is
                // hidden by the first test alone.
                val pathSegments = item.folderPath.split("/")
                val pathLower = item.folderPath.lowercase()

                // Renaming is only offered for folders deep enough and not on an SD card
                if (pathLower.contains("sd") || pathLower.contains("sdcard") || pathLower.contains("extsdcard") || pathSegments.size <= 4) {
                    renameLayout.visibility = View.GONE
                } else {
                    renameLayout.visibility = View.VISIBLE
                }
                // The listener is set even when the row is hidden; a gone view receives no clicks.
                renameLayout.setOnClickListener(RenameDirectoryClickListener(this, item, position, bottomSheetDialog))
                // The layout is shared with the home screen; audio folders offer no share or delete.
                dialogView.findViewById<LinearLayout>(R.id.shareLayout).visibility = View.GONE
                dialogView.findViewById<LinearLayout>(R.id.deleteLayout).visibility = View.GONE
                bottomSheetDialog.setContentView(dialogView)
                bottomSheetDialog.show()

            }
        }
        // Always allows selection, whatever the item or position.
        val multipleChecked: (FileSettings, Int) -> Boolean = { _, _ -> true }
        directoriesAdapter = DirectoriesAdapter(context, directories, onItemClick, multipleChecked)
        // view is null before onCreateView returns, and in that case both safe calls leave the
        // list without a manager or adapter.
        view?.findViewById<RecyclerView>(R.id.RV_AudioDirectories)?.layoutManager =
            LinearLayoutManager(context)
        view?.findViewById<RecyclerView>(R.id.RV_AudioDirectories)?.adapter =
            directoriesAdapter
    }

    companion object {
        /**
         * Weak, so the cached fragment can be garbage-collected once nothing else holds it.
         */
        var instance: WeakReference<AudioDirectoriesFragment>? = null

        fun getInstance(): AudioDirectoriesFragment {
            // Reuses the cached fragment while it is still reachable; otherwise it creates one,
            // caches it and gives it an empty arguments bundle.
            return instance?.get() ?: run {
                val newInstance = AudioDirectoriesFragment()
                instance = WeakReference(newInstance)
                newInstance.arguments = Bundle()
                newInstance
            }
        }

        fun checkPermissionAndRename(
            fragment: AudioDirectoriesFragment,
            item: FileSettings,
            newName: EditText,
            position: Int
        ) {
            val preferences = fragment.requireContext().getSharedPreferences("Main", Context.MODE_PRIVATE)
            // An empty value means no tree has been granted yet, so the picker is launched with
            // request code 11 and the rename stops here.
            val uri = preferences.getString("uri", "")
            if (uri!!.isEmpty()) {
                val intent: Intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                fragment.startActivityForResult(intent, 11)
                return
            }

            fragment.needsPermission = false
            val uriString = preferences.getString("uri", "")
            val pickedDir = DocumentFile.fromTreeUri(fragment.requireContext(), Uri.parse(uriString))!!
            val pickedDirUri = pickedDir.uri
            // The picked tree is accepted only if its storage path splits into at most three
            // parts. For example, "a/b/c" passes while "a/b/c/d" makes the picker open again; a
            // leading slash counts as an empty first part.
            val folders = MediaUtils.getStoragePath(fragment.requireContext(), pickedDirUri).split("/")
            if (folders.size > 3) {
                val intent: Intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                fragment.startActivityForResult(intent, 11)
            } else {
                try {
                    // A SecurityException here is printed and the rename still goes ahead.
                    fragment.activity?.contentResolver?.takePersistableUriPermission(
                        Uri.parse(uriString),
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    )
                } catch (e: SecurityException) {
                    e.printStackTrace()
                }
                // Handler() binds to the calling thread's looper; RenameCheckRunnable runs 800 ms
                // later with the picked tree and the rename inputs.
                Handler().postDelayed(RenameCheckRunnable(fragment, pickedDir, item, newName, position), 800)
            }
        }
    }

    /**
     * Walks down the tree one path segment at a time, starting at index 3 of folderPath, and
     * carries the position between recursive calls in segmentIndex. Example:
     * "/storage/emulated/0/Music/Rock" splits into ["", storage, emulated, 0, Music, Rock]. The
     * walk first looks for child "0" and then for Rock inside it; if Rock is absent, it recurses
     * into "0" with index 4, finds "Music", and renames Rock found there.
     */
    fun findDirectoryRecursive(
        documentFile: DocumentFile,
        item: FileSettings,
        newName: EditText,
        position: Int
    ) {
        // A match on the current node renames it through its parent; the tree root has no parent
        // and falls through to the segment search.
        if (documentFile.name!!.equals(item.folderName)) {
            val parent = documentFile.parentFile
            if (parent != null) {
                // Reset before renaming so that the next search begins again at the first searched
                // segment.
                segmentIndex = 3
                renameDirectory(parent, item, newName, position, documentFile)
                return
            }
        }
        val directory = item.folderPath.split("/").getOrNull(segmentIndex)?.let { documentFile.findFile(it) }
        if (directory != null) {
            val targetFile = directory.findFile(item.folderName)
            if (targetFile != null) {
                segmentIndex = 3
                renameDirectory(directory, item, newName, position, targetFile)
            } else {
                segmentIndex++
                findDirectoryRecursive(directory, item, newName, position)
            }
        } else {
            // Not found: the next search starts again from the first segment, and nothing is renamed
            segmentIndex = 3
            findCachedView(R.id.avi)?.visibility = View.GONE
        }
    }

    fun renameDirectory(
        documentFile: DocumentFile,
        item: FileSettings,
        newName: EditText,
        position: Int,
        targetFile: DocumentFile,
    ) {
        // Builds the new path from every non-empty segment except the last, each with a leading
        // slash, and then appends the new name. Example: "/storage/emulated/0/Music/Rock" renamed
        // to "Pop" gives "/storage/emulated/0/Music/Pop".
        val paths = item.folderPath.split("/")
        var newPath = ""
        for (index in paths.indices) {
            if (index != paths.size - 1) {
                if (paths[index].isNotEmpty()) {
                    newPath += "/" + paths[index]
                }
            }
        }
        newPath = "${newPath.trim()}/${newName.text}"
        // A name already taken, a refused rename or one the provider gave another name leaves the item as it was
        val directory = if (documentFile.findFile(newName.text.toString()) == null && targetFile.renameTo(newName.text.toString()))
            documentFile.findFile(newName.text.toString()) else null
        if (directory == null) {
            findCachedView(R.id.avi)?.visibility = View.GONE
            return
        }
        // Reached only after the provider shows a child with the new name. The item is edited in
        // place and written back at the same position before the adapter is refreshed.
        item.folderName = newName.text.toString()
        item.folderPath = newPath
        directories[position] = item
        directoriesAdapter.setItems(directories)
        var scanning = false
        if (directory.isDirectory) {
            for (file in directory.listFiles()) {
                if (file.name != null) {
                    // A name counts as media if it contains ".mp3" or ".mp4" anywhere, or if
                    // MediaUtils classifies its URI path as video or audio.
                    if (file.name!!.lowercase().contains(".mp3") || file.name!!.lowercase().contains(".mp4") || MediaUtils.isVideoFile(file.uri.path!!) || MediaUtils.isAudioFile(file.uri.path!!)) {
                        val path = newPath + "/" + file.name
                        val fileSize: Int = directory.listFiles().size
                        scanning = true
                        // Each matching file starts its own scan, and each completion posts
                        // DelayedLoaderHideAlt to the UI thread, because scanner callbacks can
                        // arrive on another thread.
                        scanMediaFile(path) { success ->
                            activity?.runOnUiThread(DelayedLoaderHideAlt(this))
                        }
                    }
                }
            }
        }
        // A folder with no media starts no scan, whose callback would hide the indicator
        if (!scanning) {
            findCachedView(R.id.avi)?.visibility = View.GONE
        }
        // Saved only after a successful rename; the early return above skips this step.
        viewModel?.saveDirectories(directories)
    }

    override fun setupItemClickListener() {
    }

    /**
     * Asks the media scanner to index one path with no MIME type given; any exception from the
     * call is printed and not rethrown.
     */
    fun scanMediaFile(path: String, callback: (success: Boolean) -> Unit) {
        try {
            MediaScannerConnection.scanFile(context, arrayOf(path), null, ScanCompletedCallback(callback))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
