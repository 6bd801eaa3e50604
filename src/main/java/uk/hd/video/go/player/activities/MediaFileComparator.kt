package uk.hd.video.go.player.activities

import app.files.model.FileEntry

class MediaFileComparator<T>(private val index: Int) : Comparator<T> {
    override fun compare(a: T, b: T): Int = when (index) {
        0 -> compareValues((a as FileEntry).name, (b as FileEntry).name)                            // by name, ascending
        1 -> compareValues((a as FileEntry).sizeBytes, (b as FileEntry).sizeBytes)                  // by size, ascending
        2 -> compareValues((a as FileEntry).ageMillis, (b as FileEntry).ageMillis)                  // by age, ascending
        3 -> compareValues((a as FileEntry).durationMillis, (b as FileEntry).durationMillis)        // by duration, ascending
        4 -> compareValues((b as FileEntry).name, (a as FileEntry).name)                            // by name, descending
        5 -> compareValues((b as FileEntry).sizeBytes, (a as FileEntry).sizeBytes)                  // by size, descending
        6 -> compareValues((b as FileEntry).ageMillis, (a as FileEntry).ageMillis)                  // by age, descending
        7 -> compareValues((b as FileEntry).durationMillis, (a as FileEntry).durationMillis)        // by duration, descending
        else -> throw NullPointerException()
    }
}
