package collections

import arrays.fillMetadata
import arrays.fillNulls
import formatting.SetElementFormatter
import helpers.EmptyGroup

/**
 * A hash set of objects using open addressing. Each slot has one metadata byte
 * (0x00..0x7F: full, holding the low 7 bits of the hash; 0x80: empty; 0xFE: deleted;
 * 0xFF: end-of-table sentinel) and slots are probed in groups of 8.
 */
public class ObjectSet<E> {

    @JvmField
    public var capacity: Int = 0

    @JvmField
    public var size: Int = 0

    /** How many more elements can take an empty slot before the storage must grow. */
    @JvmField
    public var growthLeft: Int = 0

    @JvmField
    public var metadata: LongArray = EmptyMetadata

    @JvmField
    public var slots: Array<Any?> = EmptyGroup.slots

    /**
     * Creates a new [ObjectSet] with the specified [initialCapacity].
     */
    public constructor(initialCapacity: Int = 6) {
        require(initialCapacity >= 0) { "Capacity must be a positive value." }
        allocate(unloadedCapacity(initialCapacity))
    }

    /**
     * Adds the specified [element] to this set if it is not already present.
     */
    public fun put(element: E) {
        val index = findSlot(element)
        slots[index] = element
    }

    /**
     * Returns the slot holding [key]. If the key is not in the set, a free slot is
     * claimed for it (growing the storage first when no room is left) and returned.
     */
    public fun findSlot(key: Any?): Int {
        // Remove, contains and rehash mix the hash the same way. If they differ, elements become
        // unreachable after insertion.
        var hash = key.hashCode() * -862048943
        hash = hash xor (hash shl 16)
        // hash1 picks where probing starts and h2 is the 7 bits kept in metadata. For hash 0x1234,
        // hash1 = 0x24 and h2 = 0x34.
        val hash1 = hash ushr 7
        val h2 = hash and 0x7f
        // Capacity serves directly as the mask, so every probe offset stays within 0..capacity.
        val mask = capacity
        var probeOffset = hash1 and mask
        var probeIndex = 0

        while (true) {
            val metadata = this.metadata
            // Offset 13 reads from word 1 at bit shift 40. When the shift is zero, the term from
            // the next word is masked off.
            val longIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            // Read the 8 metadata bytes starting at probeOffset
            val m = ((metadata[longIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                    (metadata[longIndex] ushr shift)
            val value = h2.toLong()
            // Multiplying by 0x0101010101010101 copies h2 into all 8 byte lanes, so a byte that
            // matches h2 becomes zero.
            val hm = m xor (value * 0x0101010101010101L)
            // This flags the zero bytes of hm. A flagged byte is only a candidate, and the element
            // comparison below decides.
            var lowestBit = hm.inv() and (hm - 0x0101010101010101L) and 0x8080808080808080uL.toLong()
            while (lowestBit != 0L) {
                // Trailing zeros divided by 8 give the byte within the group. A lowest bit at 23
                // means byte 2.
                val absoluteIndex = (probeOffset + (lowestBit.countTrailingZeroBits() shr 3)) and mask
                if (slots[absoluteIndex] == key) {
                    return absoluteIndex
                }
                // This clears the lowest flag so the next candidate is tried.
                lowestBit = lowestBit and lowestBit - 1
            }
            // An empty slot in the group means the key is absent
            val lowestEmpty = m and (m.inv() shl 6) and 0x8080808080808080uL.toLong()
            // Deleted and sentinel bytes have bit 6 set and do not end the search. Only a truly
            // empty byte proves the key is absent.
            if (lowestEmpty != 0L) {
                // This may return a deleted slot, which is reused before any empty one further
                // along.
                var index = findEmptySlot(hash1)
                // Reusing a deleted slot (0xFE) needs no growth budget, so growing happens only
                // when an empty slot would be consumed.
                if (growthLeft == 0 &&
                    ((this.metadata[index shr 3] shr ((index and 7) shl 3)) and 0xFFL) != 254L
                ) {
                    if (this.capacity > 8 &&
                        (size.toLong() * 32L).toULong() <= (this.capacity.toLong() * 25L).toULong()
                    ) {
                        rehash(nextCapacity(this.capacity))
                    } else {
                        rehash(nextCapacity(this.capacity))
                    }
                    // Rehashing moves every slot, so the free slot must be looked up again in the
                    // new storage.
                    index = findEmptySlot(hash1)
                }
                size++
                val newMetadata = this.metadata
                val newLongIndex = index shr 3
                val current = newMetadata[newLongIndex]
                val byteShift = (index and 7) shl 3
                // Only claiming an empty byte (0x80) spends growthLeft. Reusing a deleted slot
                // leaves it unchanged.
                growthLeft -= if (((current shr byteShift) and 0xFFL) == 128L) 1 else 0
                newMetadata[newLongIndex] = (current and (255L shl byteShift).inv()) or (value shl byteShift)
                // Also write the mirrored copy of the first group
                val newCapacity = this.capacity
                // With capacity 15, index 0 maps to byte 16 and index 3 to byte 19. Indices 7 and
                // above map to themselves, so the write is harmless for them.
                val mirroredIndex = ((index - 7) and newCapacity) + (newCapacity and 7)
                val mirroredShift = (mirroredIndex and 7) shl 3
                newMetadata[mirroredIndex shr 3] =
                    ((255L shl mirroredShift).inv() and newMetadata[mirroredIndex shr 3]) or (value shl mirroredShift)
                return index
            }
            probeIndex += 8
            // The step grows by 8 on each miss, so offsets run o, o+8, o+24, o+48, and so on.
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * Removes the specified [element] from this set if it is present.
     * Returns `true` if the element was removed.
     */
    public fun remove(element: E): Boolean {
        var hash = element.hashCode() * -862048943
        hash = hash xor (hash shl 16)
        val h2 = hash and 0x7f
        val mask = capacity
        // The key must follow the same probe sequence that findSlot used when inserting it.
        var probeOffset = (hash ushr 7) and mask
        var probeIndex = 0

        while (true) {
            val metadata = this.metadata
            val longIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val m = ((metadata[longIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                    (metadata[longIndex] ushr shift)
            val hm = (h2 * 0x0101010101010101L) xor m
            var lowestBit = hm.inv() and (hm - 0x0101010101010101L) and 0x8080808080808080uL.toLong()
            while (lowestBit != 0L) {
                val absoluteIndex = ((lowestBit.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (slots[absoluteIndex] == element) {
                    // A tombstone is needed instead of an empty mark, so that probes for keys
                    // placed further along still pass this slot.
                    eraseSlot(absoluteIndex)
                    return true
                }
                lowestBit = lowestBit and lowestBit - 1
            }
            val lowestEmpty = m and (m.inv() shl 6) and 0x8080808080808080uL.toLong()
            if (lowestEmpty != 0L) {
                return false
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * Marks the slot at [absoluteIndex] as deleted, in the metadata and in its
     * mirrored copy, and clears the element.
     */
    public fun eraseSlot(absoluteIndex: Int) {
        // growthLeft is not restored here. A deleted slot only gets reused by a later insert into
        // it.
        size--
        val metadata = this.metadata
        val longIndex = absoluteIndex shr 3
        val shift = (absoluteIndex and 7) shl 3
        metadata[longIndex] = (metadata[longIndex] and (255L shl shift).inv()) or (254L shl shift)
        val capacity = this.capacity
        val mirroredIndex = ((absoluteIndex - 7) and capacity) + (capacity and 7)
        val mirroredLongIndex = mirroredIndex shr 3
        val mirroredShift = (mirroredIndex and 7) shl 3
        metadata[mirroredLongIndex] =
            (metadata[mirroredLongIndex] and (255L shl mirroredShift).inv()) or (254L shl mirroredShift)
        // Clearing the reference releases the element, and the slot reads as null until it is
        // reused.
        slots[absoluteIndex] = null
    }

    /**
     * This is the same search as findSlot, but it never claims a slot or grows.
     */
    public fun contains(key: Any?): Boolean {
        var hash = key.hashCode() * -862048943
        hash = hash xor (hash shl 16)
        val h2 = hash and 0x7f
        val mask = capacity
        var probeOffset = (hash ushr 7) and mask
        var probeIndex = 0

        while (true) {
            val metadata = this.metadata
            val longIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val m = ((metadata[longIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                    (metadata[longIndex] ushr shift)
            val hm = (h2 * 0x0101010101010101L) xor m
            var lowestBit = hm.inv() and (hm - 0x0101010101010101L) and 0x8080808080808080uL.toLong()
            while (lowestBit != 0L) {
                val absoluteIndex = ((lowestBit.countTrailingZeroBits() shr 3) + probeOffset) and mask
                if (slots[absoluteIndex] == key) {
                    return true
                }
                lowestBit = lowestBit and lowestBit - 1
            }
            val lowestEmpty = m and (m.inv() shl 6) and 0x8080808080808080uL.toLong()
            if (lowestEmpty != 0L) {
                return false
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * Returns the first empty or deleted slot on the probe sequence of [hash1].
     */
    public fun findEmptySlot(hash1: Int): Int {
        val mask = capacity
        var probeOffset = hash1 and mask
        var probeIndex = 0

        while (true) {
            val metadata = this.metadata
            val longIndex = probeOffset shr 3
            val shift = (probeOffset and 7) shl 3
            val m = ((metadata[longIndex + 1] shl (64 - shift)) and (-shift.toLong() shr 63)) or
                    (metadata[longIndex] ushr shift)
            // This flags bytes with the high bit set and bit 0 clear, meaning empty (0x80) or
            // deleted (0xFE). The sentinel 0xFF is never returned.
            val lowestEmpty = m and (m.inv() shl 7) and 0x8080808080808080uL.toLong()
            if (lowestEmpty != 0L) {
                return (probeOffset + (lowestEmpty.countTrailingZeroBits() shr 3)) and mask
            }
            probeIndex += 8
            probeOffset = (probeOffset + probeIndex) and mask
        }
    }

    /**
     * Returns `true` if this set has no elements.
     */
    public val isEmpty: Boolean
        get() = size == 0

    /*
     * Allocates the internal storage.
     */
    public fun allocate(capacity: Int) {
        // Capacity 0 keeps the shared empty arrays. Any other request gives at least 7 slots.
        this.capacity = if (capacity > 0) maxOf(7, normalizeCapacity(capacity)) else 0
        // Capacity 7 needs 2 longs (7 slots, sentinel, 7 mirrored bytes, 1 spare). Capacity 15
        // needs 3 longs.
        val metadata = if (this.capacity == 0) {
            EmptyMetadata
        } else {
            // Room for the sentinel and the mirrored first group after the slots
            val metadata = LongArray(((this.capacity + 15) and (-8)) shr 3)
            metadata.fillMetadata()
            metadata
        }
        this.metadata = metadata

        // End-of-table sentinel
        val lastMask = 255L shl ((this.capacity and 7) shl 3)
        metadata[this.capacity shr 3] = (metadata[this.capacity shr 3] and lastMask.inv()) or lastMask

        // Size is subtracted because rehash reallocates while keeping the current elements.
        // Reinsertion therefore does not spend growthLeft again.
        growthLeft = loadedCapacity(this.capacity) - size
        slots = arrayOfNulls(this.capacity)
    }

    public fun rehash(newCapacity: Int) {
        val oldMetadata = metadata
        val oldSlots = slots
        val oldCapacity = capacity

        allocate(newCapacity)

        val newSlots = slots

        for (i in 0..oldCapacity - 1) {
            // Only full bytes (below 0x80) are carried over, so deleted slots disappear after a
            // rehash.
            if (((oldMetadata[i shr 3] shr ((i and 7) shl 3)) and 0xFFL) < 128L) {
                val key = oldSlots[i]

                var hash = key.hashCode() * -862048943
                hash = hash xor (hash shl 16)

                // The new storage has no deleted slots, so this always lands on an empty byte.
                val index = findEmptySlot(hash ushr 7)
                val h2 = (hash and 0x7f).toLong()
                val newMetadata = metadata
                val longIndex = index shr 3
                val shift = (index and 7) shl 3
                newMetadata[longIndex] = (newMetadata[longIndex] and (255L shl shift).inv()) or (h2 shl shift)
                val capacity = this.capacity
                val mirroredIndex = ((index - 7) and capacity) + (capacity and 7)
                val mirroredLongIndex = mirroredIndex shr 3
                val mirroredShift = (mirroredIndex and 7) shl 3
                newMetadata[mirroredLongIndex] =
                    ((255L shl mirroredShift).inv() and newMetadata[mirroredLongIndex]) or (h2 shl mirroredShift)
                newSlots[index] = key
            }
        }
    }

    public fun clear() {
        size = 0

        val metadata = this.metadata
        if (metadata !== EmptyMetadata) {
            metadata.fillMetadata()

            // The fill above overwrote the sentinel, and it must be rewritten or group reads would
            // run past the table.
            val lastMask = 0xFFuL shl ((capacity and 7) shl 3)
            this.metadata[capacity shr 3] =
                (this.metadata[capacity shr 3] and lastMask.toLong().inv()) or lastMask.toLong()
        }

        // Capacity is kept, and only the elements and metadata are reset.
        slots.fillNulls(0, capacity)

        growthLeft = loadedCapacity(capacity) - size
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is ObjectSet<*>) {
            return false
        }

        // With equal sizes, checking that every element here is in other is enough for equality.
        if (other.size != size) return false

        val slots = slots
        val metadata = metadata
        var index = 0
        val lastIndex = metadata.size - 2
        while (index <= lastIndex) {
            // Read 8 entries in the metadata at once
            var slice = metadata[index]

            // Skip the word when none of its 8 slots is full
            if (((slice.inv() shl 7) and slice and 0x8080808080808080uL.toLong()) != -0x7f7f7f7f7f7f7f80L) {
                // The last word has only 7 slots in front of the sentinel
                val bunch = 8 - (index - lastIndex).inv().ushr(31)
                // This evaluates to 7 only when index equals lastIndex. With capacity 15, word 1
                // covers slots 8..14, then the sentinel.
                for (i in 0..bunch - 1) {
                    // Full slots have the highest bit clear
                    if ((slice and 0xFFL) < 128L && !other.contains(slots[(index shl 3) + i])) {
                        return false
                    }
                    slice = slice shr 8
                }

                // The last word has been handled, and the mirrored bytes after it must not be read
                // as slots.
                if (bunch != 8) return true
            }

            index++
        }

        return true
    }

    public override fun hashCode(): Int {
        var result = 0

        val slots = slots
        val metadata = metadata
        var index = 0
        val lastIndex = metadata.size - 2
        while (index <= lastIndex) {
            // Read 8 entries in the metadata at once
            var slice = metadata[index]

            // Skip the word when none of its 8 slots is full
            if (((slice.inv() shl 7) and slice and 0x8080808080808080uL.toLong()) != -0x7f7f7f7f7f7f7f80L) {
                // The last word has only 7 slots in front of the sentinel
                val bunch = 8 - (index - lastIndex).inv().ushr(31)
                for (i in 0..bunch - 1) {
                    // Full slots have the highest bit clear
                    if ((slice and 0xFFL) < 128L) {
                        val key = slots[(index shl 3) + i]
                        // Summing keeps the result independent of slot order, so equal sets hash
                        // equally whatever their layout.
                        result += key.hashCode()
                    }
                    slice = slice shr 8
                }

                if (bunch != 8) return result
            }

            index++
        }

        return result
    }

    public override fun toString(): String {
        val formatter: (Any?) -> Any? = SetElementFormatter(this, 5)

        val sb = StringBuilder()
        sb.append("[")

        val slots = slots
        val metadata = metadata
        var index = 0
        var elementsWritten = 0
        val lastIndex = metadata.size - 2
        while (index <= lastIndex) {
            // Read 8 entries in the metadata at once
            var slice = metadata[index]

            // Skip the word when none of its 8 slots is full
            if (((slice.inv() shl 7) and slice and 0x8080808080808080uL.toLong()) != -0x7f7f7f7f7f7f7f80L) {
                // The last word has only 7 slots in front of the sentinel
                val bunch = 8 - (index - lastIndex).inv().ushr(31)
                for (i in 0..bunch - 1) {
                    // Full slots have the highest bit clear
                    if ((slice and 0xFFL) < 128L) {
                        val key = slots[(index shl 3) + i]
                        if (elementsWritten == -1) {
                            sb.append("...")
                            return sb.toString()
                        }
                        // A separator goes before every element except the first.
                        if (elementsWritten != 0) sb.append(", ")

                        val value = formatter(key) as CharSequence
                        sb.append(value)

                        elementsWritten++
                    }
                    slice = slice shr 8
                }

                if (bunch != 8) break
            }

            index++
        }

        sb.append("]")
        return sb.toString()
    }

}
