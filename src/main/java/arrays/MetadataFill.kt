package arrays

/**
 * Marks every metadata byte of this array empty (0x80). The caller writes the sentinel back
 * afterwards.
 */
internal fun LongArray.fillMetadata() {
    fill(0x8080808080808080uL.toLong())
}

/**
 * Clears the slots from [fromIndex] (inclusive) to [toIndex] (exclusive).
 */
internal fun Array<Any?>.fillNulls(fromIndex: Int, toIndex: Int) {
    fill(null, fromIndex, toIndex)
}
