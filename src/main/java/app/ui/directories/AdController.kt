/*
 * Keeps the stored folder list in step with a fresh media scan. Call loadDirectories first: it
 * sets the lateinit database and directories, and saveDirectories needs the database.
 * onDirectoriesLoaded writes the scan only when it disagrees with the stored totals;
 * onNoDirectories runs a scan and drops its result.
 */
package app.ui.directories

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.files.model.FileSettings
import app.media.tasks.DatabaseInsertTask
import app.media.tasks.MediaScanTask
import uk.hd.video.go.player.activities.localDB.AppDatabase

class AdController(application: Application) : AndroidViewModel(application) {
    lateinit var database: AppDatabase
    lateinit var directories: LiveData<List<FileSettings>>
    fun loadDirectories() {
        database = AppDatabase.getInstance(getApplication())
        // The map hands each list on unchanged. The !! throws if the DAO or its query result is
        // null.
        directories = Transformations.map(database.directoryDao()?.getAll()!!) { it }
    }

    /** Result handler that ignores the scanned list. */
    object IgnoreListAction : Function1<ArrayList<FileSettings>, Unit> {
        override fun invoke(list: ArrayList<FileSettings>) {
        }

    }

    fun onNoDirectories(context: Context,
                         listener: AdController) {
        MediaScanTask(listener, IgnoreListAction, false).execute(context)

    }

    fun saveDirectories(scannedDirectories: ArrayList<FileSettings>) {
        DatabaseInsertTask(database, scannedDirectories).execute()
    }

    fun onDirectoriesLoaded(fileCount: Int?, size: Int, context: Context, listener: AdController) {
        MediaScanTask(
            listener,
            { scannedDirectories ->
                var total = 0
                for (directory in scannedDirectories) {
                    total += directory.fileCount
                }
                // Example: stored fileCount 40 and size 3, and the scan finds three folders
                // holding 10, 12 and 18 files. The total is 40, so nothing is saved. A fourth
                // folder, or any changed count, saves the whole scan.
                if (fileCount == null
                    || fileCount != total
                    || size != scannedDirectories.size
                ) {
                    saveDirectories(scannedDirectories)
                }
            }, true).execute(context)
    }
}
