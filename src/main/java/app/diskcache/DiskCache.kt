package app.diskcache

import okio.FileSystem

/**
 * Completes edits made through a [CacheEditor]; the editor locks on this object while calling in.
 */
class DiskCache(val fileSystem: FileSystem) {
    /**
     * On success each written dirty file replaces its clean file; otherwise, and for files that
     * were not written, the dirty files are deleted. The entry is free for a new editor afterwards.
     */
    fun completeEdit(editor: CacheEditor, success: Boolean) {
        val entry = editor.entry
        for (i in entry.dirtyFiles.indices) {
            val dirty = entry.dirtyFiles[i]
            if (success && editor.written[i]) {
                fileSystem.atomicMove(dirty, entry.cleanFiles[i])
            } else {
                fileSystem.delete(dirty)
            }
        }
        entry.currentEditor = null
    }
}
