/*
 * Exercises ObjectSet as a set without duplicates. It covers put, contains, remove and clear;
 * growth from capacity 0 past 1000 elements, followed by removing and re-adding half of them; and
 * equality, hash code and string form. Behaviour is pinned only through these calls, not through
 * the set's storage.
 */
package collections

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ObjectSetTest {
    @Test
    fun putContainsRemoveClear() {
        val set = ObjectSet<String>()
        set.put("a")
        set.put("b")
        // A repeated put must leave size at 2.
        set.put("a")
        assertEquals(2, set.size)
        assertTrue(set.contains("a") && set.contains("b"))
        assertFalse(set.contains("c"))

        assertTrue(set.remove("a"))
        // remove reports whether the element was present, so a second remove gives false.
        assertFalse(set.remove("a"))
        assertFalse(set.contains("a"))
        assertEquals(1, set.size)

        set.clear()
        assertTrue(set.isEmpty)
        assertFalse(set.contains("b"))
        // The set must stay usable after clear.
        set.put("b")
        assertTrue(set.contains("b"))
    }

    @Test
    fun growsPastCapacityKeepingEveryElement() {
        // A starting capacity of 0 must still grow to hold every element.
        val set = ObjectSet<Int>(0)
        for (i in 0 until 1000) set.put(i)
        assertEquals(1000, set.size)
        assertTrue(set.capacity >= 1000)
        for (i in 0 until 1000) assertTrue("missing $i", set.contains(i))
        assertFalse(set.contains(1000))
        // Removing and re-adding reuses deleted slots without losing anything.
        for (i in 0 until 1000 step 2) assertTrue(set.remove(i))
        for (i in 0 until 1000 step 2) set.put(i)
        for (i in 0 until 1000) assertTrue("missing $i", set.contains(i))
    }

    @Test
    fun equalsHashCodeAndToString() {
        val a = ObjectSet<String>()
        val b = ObjectSet<String>(100)
        for (s in listOf("x", "y", "z")) a.put(s)
        for (s in listOf("z", "y", "x")) b.put(s)
        // Equality and hash code must ignore insertion order and starting capacity.
        assertEquals(a, b)
        assertEquals(a.hashCode(), b.hashCode())
        b.remove("z")
        assertNotEquals(a, b)

        assertEquals("[]", ObjectSet<String>().toString())
        // Iteration order is not fixed, so either order of the two remaining elements is accepted.
        assertTrue(b.toString() == "[x, y]" || b.toString() == "[y, x]")
        val self = ObjectSet<Any>()
        // A set that contains itself must print "(this)" for that element instead of recursing.
        self.put(self)
        assertEquals("[(this)]", self.toString())
    }
}
