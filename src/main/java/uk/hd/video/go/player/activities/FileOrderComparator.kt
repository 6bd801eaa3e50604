package uk.hd.video.go.player.activities

import app.files.model.FileEntry

class FileOrderComparator<T>(private val index: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = when (index) {
        0 -> compareValues((a as FileEntry).name, (b as FileEntry).name)                            // by name, ascending
        1 -> compareValues((a as FileEntry).lastModified, (b as FileEntry).lastModified)            // by last modified, ascending
        2 -> compareValues((a as FileEntry).size, (b as FileEntry).size)                            // by file size, ascending
        3 -> compareValues((a as FileEntry).lastAccessed, (b as FileEntry).lastAccessed)            // by last accessed, ascending
        4 -> compareValues((b as FileEntry).name, (a as FileEntry).name)                            // by name, descending
        5 -> compareValues((b as FileEntry).lastModified, (a as FileEntry).lastModified)            // by last modified, descending
        6 -> compareValues((b as FileEntry).size, (a as FileEntry).size)                            // by file size, descending
        7 -> compareValues((b as FileEntry).lastAccessed, (a as FileEntry).lastAccessed)            // by last accessed, descending
        else -> throw NullPointerException()
    }
}
