package app.diskcache

import okio.Path

/**
 * One cache entry: its committed files and the files an edit writes before it is committed, one
 * pair per value index.
 */
class Entry(val cleanFiles: List<Path>, val dirtyFiles: List<Path>) {
    /** The editor currently allowed to complete an edit of this entry, or null. */
    var currentEditor: CacheEditor? = null
}
