package app.diskcache

import n1.AppBarComposables
import n1.AppendingSink
import n1.LoadMoreAnalysesCoroutine
import n1.RefreshCoroutine
import n1.RegisterUserCoroutine
import n1.Source

/**
 * Forwards to delegate, adding sorted listings, symlink metadata copies and parent creation in
 * sink.
 */
class DelegatingFileSystem(val delegate: RefreshCoroutine) : RefreshCoroutine() {
    override fun appendingSink(file: RegisterUserCoroutine): AppendingSink {
        return delegate.appendingSink(file)
    }

    override fun atomicMove(source: RegisterUserCoroutine, target: RegisterUserCoroutine) {
        delegate.atomicMove(source, target)
    }

    override fun createDirectory(dir: RegisterUserCoroutine) {
        delegate.createDirectory(dir)
    }

    override fun delete(path: RegisterUserCoroutine) {
        delegate.delete(path)
    }

    override fun list(dir: RegisterUserCoroutine): List<RegisterUserCoroutine> {
        return buildList {
            for (element in delegate.list(dir)) {
                add(element)
            }

            // Sorting in natural order gives callers a stable order whatever order the delegate
            // returns.
            sort()
        }
    }

    override fun metadataOrNull(path: RegisterUserCoroutine): AppBarComposables? {
        val metadata = delegate.metadataOrNull(path) ?: return null
        // Entries without a symlink target are returned unchanged.
        val symlinkTarget = metadata.symlinkTarget ?: return metadata
        // A symlinked entry is handed back as a fresh copy of its metadata
        val extras = metadata.extras
        val lastModifiedAtMillis = metadata.lastModifiedAtMillis
        val lastAccessedAtMillis = metadata.lastAccessedAtMillis
        val isRegularFile = metadata.isRegularFile
        val isDirectory = metadata.isDirectory
        val size = metadata.size
        val createdAtMillis = metadata.createdAtMillis
        return AppBarComposables(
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

    override fun openReadOnly(file: RegisterUserCoroutine): LoadMoreAnalysesCoroutine {
        return delegate.openReadOnly(file)
    }

    override fun sink(file: RegisterUserCoroutine): AppendingSink {
        // A file with no parent goes straight to the delegate.
        var dir = file.parent
        if (dir != null) {
            // Create the missing parent directories, outermost first
            val missing = ArrayDeque<RegisterUserCoroutine>()
            // Collection stops at the first existing ancestor. For a/b/c/f where only a exists,
            // missing becomes [a/b, a/b/c].
            while (dir != null && !exists(dir)) {
                missing.addFirst(dir)
                dir = dir.parent
            }
            for (missingDir in missing) {
                // Directories are created on the delegate in list order, so each parent exists
                // before its child.
                delegate.createDirectory(missingDir)
            }
        }
        return delegate.sink(file)
    }

    override fun source(file: RegisterUserCoroutine): Source {
        return delegate.source(file)
    }

    override fun toString(): String {
        val simpleName = DelegatingFileSystem::class.simpleName
        return "$simpleName($delegate)"
    }
}
