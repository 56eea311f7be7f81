/*
 * Click callback that writes a fixed int into a MutableIntState; every actionKind, known or not,
 * stores the same value.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

class IntStateSetterAction(
    private val value: Int,
    private val state: MutableIntState,
    private val actionKind: Int
) : () -> Unit {
    override fun invoke() {
        when (actionKind) {
            0 -> state.intValue = value
            else -> state.intValue = value
        }
    }
}
