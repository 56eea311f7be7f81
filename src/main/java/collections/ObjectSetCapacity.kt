package collections

/**
 * Metadata of a set with capacity 0: byte 0 is the sentinel (0xFF) and the other bytes are empty
 * (0x80), so any probe stops at once. The second word is there because group reads look one word
 * ahead.
 */
internal val EmptyMetadata: LongArray =
    longArrayOf(0x80808080808080FFuL.toLong(), 0x8080808080808080uL.toLong())

/**
 * Rounds [capacity] up to the next value of the form 2^n - 1, so it can serve as the probe mask.
 * 6 and 7 give 7, 8 gives 15. Zero or less gives 0.
 */
internal fun normalizeCapacity(capacity: Int): Int =
    if (capacity > 0) -1 ushr capacity.countLeadingZeroBits() else 0

/**
 * How many elements a table of [capacity] slots holds before it must grow: 7/8 of the slots, so at
 * least one slot stays empty and every probe ends. 7 gives 6, 15 gives 13.
 */
internal fun loadedCapacity(capacity: Int): Int = capacity - (capacity + 1) / 8

/**
 * The capacity to request so that [elementCount] elements fit without growing; the inverse of
 * [loadedCapacity] over capacities of the form 2^n - 1. 0 stays 0 (no storage).
 */
internal fun unloadedCapacity(elementCount: Int): Int {
    if (elementCount == 0) return 0
    // loadedCapacity(c) = 7 * (c + 1) / 8 - 1 >= elementCount needs c + 1 >= 8 * (elementCount + 1) / 7.
    val needed = (8L * (elementCount + 1) + 6) / 7 - 1
    return needed.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
}

/**
 * The capacity to grow to from [capacity]: twice as many slots, keeping the form 2^n - 1. An empty
 * set starts at 7.
 */
internal fun nextCapacity(capacity: Int): Int = if (capacity == 0) 7 else capacity * 2 + 1
