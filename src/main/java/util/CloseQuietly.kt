package util

import java.io.Closeable
import java.io.IOException

/**
 * Closes this, ignoring an IOException from close.
 */
internal fun Closeable.closeQuietly() {
    try {
        close()
    } catch (_: IOException) {
    }
}
