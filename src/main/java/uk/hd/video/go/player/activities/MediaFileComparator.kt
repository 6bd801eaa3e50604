package uk.hd.video.go.player.activities

import app.files.model.FileEntry
import m.c.b.b.a_2

class MediaFileComparator<T>(private val index: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = when (index) {
        0 -> a_2.e((a as FileEntry).name, (b as FileEntry).name)                            // by name, ascending
        1 -> a_2.e((a as FileEntry).lastModified, (b as FileEntry).lastModified)            // by last modified, ascending
        2 -> a_2.e((a as FileEntry).size, (b as FileEntry).size)                            // by file size, ascending
        3 -> a_2.e((a as FileEntry).lastAccessed, (b as FileEntry).lastAccessed)            // by last accessed, ascending
        4 -> a_2.e((b as FileEntry).name, (a as FileEntry).name)                            // by name, descending
        5 -> a_2.e((b as FileEntry).lastModified, (a as FileEntry).lastModified)            // by last modified, descending
        6 -> a_2.e((b as FileEntry).size, (a as FileEntry).size)                            // by file size, descending
        7 -> a_2.e((b as FileEntry).lastAccessed, (a as FileEntry).lastAccessed)            // by last accessed, descending
        else -> throw NullPointerException()
    }
}
