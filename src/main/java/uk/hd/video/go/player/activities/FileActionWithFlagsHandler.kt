package uk.hd.video.go.player.activities

import app.files.model.FileEntry

class FileActionWithFlagsHandler(private val index: Int, private val screen: Any) : (FileEntry, Int, Boolean) -> Unit {
    override fun invoke(mediaFile: FileEntry, position: Int, flag: Boolean) {
        when (index) {
            0 -> (screen as DirectoryFilesScreen).onItemClicked(mediaFile, position, flag)
            1 -> (screen as DirectoryFilesScreen).onItemClicked(mediaFile, position, flag)
            2 -> (screen as DirectoryFilesScreen).onItemClicked(mediaFile, position, flag)
            else -> throw NullPointerException()
        }
    }
}
