/*
 * For indexes 0 to 2, forwards a click on a file entry, with its position and the play flag, to
 * the directory screen's item-click handler. Any other index throws NullPointerException.
 */
package uk.hd.video.go.player.activities

import app.files.model.FileEntry

class FileActionWithFlagsHandler(private val index: Int, private val screen: Any) : (FileEntry, Int, Boolean) -> Unit {
    override fun invoke(mediaFile: FileEntry, position: Int, play: Boolean) {
        when (index) {
            0 -> (screen as DirectoryFilesScreen).onItemClicked(mediaFile, position, play)
            1 -> (screen as DirectoryFilesScreen).onItemClicked(mediaFile, position, play)
            2 -> (screen as DirectoryFilesScreen).onItemClicked(mediaFile, position, play)
            else -> throw NullPointerException()
        }
    }
}
