package formatting

/**
 * Formats one element for a set's toString; kind picks the behaviour. Kind 5 prints the element,
 * or "(this)" when the element is the set itself, so a set holding itself does not recurse.
 */
internal class SetElementFormatter(private val set: Any?, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(element: Any?): Any? {
        when (kind) {
            5 -> return if (element === set) "(this)" else element.toString()
            else -> throw IllegalArgumentException("Unknown formatter kind $kind")
        }
    }
}
