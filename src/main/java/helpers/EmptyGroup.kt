package helpers

/**
 * Storage shared by every set that has not allocated yet (capacity 0).
 */
internal object EmptyGroup {
    /** No slots at all; the first insert grows the set before any slot is written. */
    @JvmField
    val slots: Array<Any?> = arrayOfNulls(0)
}
