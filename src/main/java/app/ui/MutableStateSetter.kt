/*
 * Wraps a mutable state as a function that assigns its argument.
 */
package app.ui

import androidx.compose.runtime.MutableState

class MutableStateSetter(val state: MutableState<Any?>) : (Any?) -> Unit {
    override fun invoke(v: Any?) {
        state.value = v
    }
}
