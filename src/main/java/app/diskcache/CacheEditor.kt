/*
 * Hands out the dirty files of one cache entry and finishes the edit, always holding the cache's
 * lock; newFile may be called per file index, then commit once, after which both calls fail.
 */
package app.diskcache

import okio.Path
import util.closeQuietly

class CacheEditor(val diskCache: DiskCache, val entry: Entry) {
    val written = BooleanArray(2)
    var closed: Boolean = false

    fun newFile(index: Int): Path {
        synchronized(diskCache) {
            check(!closed) { "editor is closed" }
            // Only indices 0 and 1 exist; any other throws.
            written[index] = true
            val file = entry.dirtyFiles[index]
            val fileSystem = diskCache.fileSystem
            if (!fileSystem.exists(file)) {
                fileSystem.sink(file).closeQuietly()
            }
            return file
        }
    }

    fun commit(success: Boolean) {
        synchronized(diskCache) {
            check(!closed) { "editor is closed" }
            // An editor no longer current for its entry just closes, leaving the edit untouched.
            if (entry.currentEditor == this) {
                diskCache.completeEdit(this, success)
            }
            closed = true
        }
    }
}
