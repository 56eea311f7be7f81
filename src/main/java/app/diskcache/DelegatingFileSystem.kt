/*
 * Wraps another okio FileSystem and forwards each operation to it, with a few differences:
 * directory listings come back sorted, metadata for a symlink is returned as a newly built
 * FileMetadata with the same fields, and opening a sink first creates any missing parent
 * directories. The wrapper keeps no state of its own besides the delegate reference, so every read
 * and write lands on the delegate.
 */
package app.diskcache

import okio.FileHandle
import okio.FileMetadata
import okio.FileSystem
import okio.Path
import okio.Sink
import okio.Source

class DelegatingFileSystem(val delegate: FileSystem) : FileSystem() {
    override fun appendingSink(file: Path, mustExist: Boolean): Sink {
        return delegate.appendingSink(file, mustExist)
    }

    override fun atomicMove(source: Path, target: Path) {
        delegate.atomicMove(source, target)
    }

    override fun canonicalize(path: Path): Path {
        return delegate.canonicalize(path)
    }

    override fun createDirectory(dir: Path, mustCreate: Boolean) {
        delegate.createDirectory(dir, mustCreate)
    }

    override fun createSymlink(source: Path, target: Path) {
        delegate.createSymlink(source, target)
    }

    override fun delete(path: Path, mustExist: Boolean) {
        delegate.delete(path, mustExist)
    }

    override fun list(dir: Path): List<Path> {
        return buildList {
            for (element in delegate.list(dir)) {
                add(element)
            }

            // Sorting by Path's natural order gives the same list for the same directory contents,
            // whatever order the delegate returns.
            sort()
        }
    }

    override fun listOrNull(dir: Path): List<Path>? {
        // A null from the delegate passes through; otherwise a sorted copy is returned.
        return delegate.listOrNull(dir)?.sorted()
    }

    override fun metadataOrNull(path: Path): FileMetadata? {
        val metadata = delegate.metadataOrNull(path) ?: return null
        // Missing paths and entries without a symlinkTarget return the delegate's result
        // unchanged; only symlinks reach the rebuild below.
        val symlinkTarget = metadata.symlinkTarget ?: return metadata
        // A symlinked entry is handed back as a fresh copy of its metadata
        val extras = metadata.extras
        val lastModifiedAtMillis = metadata.lastModifiedAtMillis
        val lastAccessedAtMillis = metadata.lastAccessedAtMillis
        val isRegularFile = metadata.isRegularFile
        val isDirectory = metadata.isDirectory
        val size = metadata.size
        val createdAtMillis = metadata.createdAtMillis
        return FileMetadata(
            isRegularFile,
            isDirectory,
            symlinkTarget,
            size,
            createdAtMillis,
            lastModifiedAtMillis,
            lastAccessedAtMillis,
            extras
        )
    }

    override fun openReadOnly(file: Path): FileHandle {
        return delegate.openReadOnly(file)
    }

    override fun openReadWrite(file: Path, mustCreate: Boolean, mustExist: Boolean): FileHandle {
        return delegate.openReadWrite(file, mustCreate, mustExist)
    }

    override fun sink(file: Path, mustCreate: Boolean): Sink {
        var dir = file.parent
        if (dir != null) {
            // Create the missing parent directories, outermost first
            val missing = ArrayDeque<Path>()
            // Climbs until an existing ancestor or the root; for /a/b/c/f with only /a present,
            // missing ends as [/a/b, /a/b/c] because each parent is pushed to the front.
            while (dir != null && !exists(dir)) {
                missing.addFirst(dir)
                dir = dir.parent
            }
            for (missingDir in missing) {
                // createDirectory's mustCreate defaults to false, so a directory that appeared
                // since the exists check does not fail here.
                delegate.createDirectory(missingDir)
            }
        }
        return delegate.sink(file, mustCreate)
    }

    override fun source(file: Path): Source {
        return delegate.source(file)
    }

    override fun toString(): String {
        val simpleName = DelegatingFileSystem::class.simpleName
        return "$simpleName($delegate)"
    }
}
