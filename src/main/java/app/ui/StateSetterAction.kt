/*
 * Click action that sets a shared Boolean state. Kind 0 sets it to true, and every other kind,
 * listed or not, sets it to false.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.functions.Function0

class StateSetterAction(
    val state: MutableState<Boolean>,
    val kind: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> state.value = true
            1, 2, 3, 4, 5, 6, 7, 8, 9, 10 -> state.value = false
            else -> state.value = false
        }
    }

}
