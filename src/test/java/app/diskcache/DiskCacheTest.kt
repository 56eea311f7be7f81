/*
 * Tests the disk cache's edit path inside a temporary folder. One test checks the delegating file
 * system: its sink creates missing parent directories, and it lists names in sorted order. The
 * others build an Entry with two clean/dirty path pairs, then make a CacheEditor write through
 * newFile and finish with commit, which reaches DiskCache.completeEdit. That commit moves written
 * dirty files onto clean ones on success and deletes them on failure. An editor commits the entry
 * only when it was set as the entry's currentEditor first; the last test shows that any other
 * editor just closes.
 */
package app.diskcache

import okio.FileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder

class DiskCacheTest {
    @get:Rule
    val temp = TemporaryFolder()

    private fun dir(): Path = temp.root.toOkioPath()

    @Test
    fun delegatingFileSystemListsSortedAndSinkCreatesParents() {
        val fs = DelegatingFileSystem(FileSystem.SYSTEM)
        // Three directory levels that do not exist yet, so this write works only if the wrapper's
        // sink creates the parents.
        val file = dir() / "a" / "b" / "c" / "f.txt"
        fs.write(file) { writeUtf8("hi") }
        assertEquals("hi", FileSystem.SYSTEM.read(file) { readUtf8() })

        // The names are created out of order, so the assertion below proves that list sorts them
        // rather than keeping creation order.
        for (name in listOf("c", "a", "b")) fs.write(dir() / "list" / name) {}
        assertEquals(listOf("a", "b", "c"), fs.list(dir() / "list").map { it.name })
        assertTrue(fs.metadata(file).isRegularFile)
    }

    private fun newEntry(): Entry {
        val d = dir() / "cache"
        // Index i of dirtyFiles pairs with index i of cleanFiles; completeEdit walks the pairs by
        // index.
        return Entry(listOf(d / "k.0", d / "k.1"), listOf(d / "k.0.tmp", d / "k.1.tmp"))
    }

    @Test
    fun editorCommitsThroughTheCache() {
        val cache = DiskCache(DelegatingFileSystem(FileSystem.SYSTEM))
        val entry = newEntry()
        val editor = CacheEditor(cache, entry).also { entry.currentEditor = it }

        // newFile returns the dirty path for index 0 and creates it empty, which is why its size
        // reads 0 before anything is written.
        val file = editor.newFile(0)
        assertEquals(entry.dirtyFiles[0], file)
        assertEquals(0L, FileSystem.SYSTEM.metadata(file).size)
        FileSystem.SYSTEM.write(file) { writeUtf8("value") }

        // Index 0 was written, so its dirty file is moved onto k.0. Index 1 was never written, so
        // its dirty path goes to delete. currentEditor is then cleared.
        editor.commit(true)
        assertEquals("value", FileSystem.SYSTEM.read(entry.cleanFiles[0]) { readUtf8() })
        assertFalse(FileSystem.SYSTEM.exists(file))
        assertNull(entry.currentEditor)
        // A closed editor refuses a second commit with exactly this message.
        try {
            editor.commit(true)
            fail("second commit must throw")
        } catch (e: IllegalStateException) {
            assertEquals("editor is closed", e.message)
        }
    }

    @Test
    fun failedCommitDeletesDirtyFilesAndStaleEditorOnlyCloses() {
        val cache = DiskCache(DelegatingFileSystem(FileSystem.SYSTEM))
        val entry = newEntry()
        val failed = CacheEditor(cache, entry).also { entry.currentEditor = it }
        failed.newFile(0)
        failed.newFile(1)
        // Both indices were written but success is false, so completeEdit deletes both dirty files
        // and no clean file appears.
        failed.commit(false)
        assertTrue(entry.dirtyFiles.none { FileSystem.SYSTEM.exists(it) })
        assertTrue(entry.cleanFiles.none { FileSystem.SYSTEM.exists(it) })
        assertNull(entry.currentEditor)

        // Not the entry's current editor: commit only closes it and leaves its file alone.
        val stale = CacheEditor(cache, entry)
        val file = stale.newFile(0)
        stale.commit(true)
        assertTrue(stale.closed)
        assertTrue(FileSystem.SYSTEM.exists(file))
        assertFalse(FileSystem.SYSTEM.exists(entry.cleanFiles[0]))
    }
}
