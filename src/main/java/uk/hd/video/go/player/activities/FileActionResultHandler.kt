/*
 * Forwards a file entry and its list position to the directory screen's long-click handler, then
 * returns true for indexes 0 to 2 so the caller treats the long press as handled.
 */
package uk.hd.video.go.player.activities

import app.files.model.FileEntry

class FileActionResultHandler(private val index: Int, private val screen: Any) : (FileEntry, Int) -> Boolean {
    override fun invoke(mediaFile: FileEntry, position: Int): Boolean = when (index) {
        // let discards the screen's return value, so the result is true whatever the handler
        // returns.
        0 -> (screen as DirectoryFilesScreen).onItemLongClicked(mediaFile, position).let { true }
        1 -> (screen as DirectoryFilesScreen).onItemLongClicked(mediaFile, position).let { true }
        2 -> (screen as DirectoryFilesScreen).onItemLongClicked(mediaFile, position).let { true }
        else -> throw NullPointerException()
    }
}
