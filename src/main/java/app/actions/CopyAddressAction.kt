package app.actions

import androidx.compose.runtime.MutableState
import app.ui.SubscriptionViewModel

/**
 * Click action picked by kind. Kind 3 is a bet-focus menu item: it stores the option's key as the
 * view model's betFocus and closes the menu.
 */
class CopyAddressAction(
    private val viewModel: SubscriptionViewModel,
    private val key: String,
    private val expanded: MutableState<Boolean>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            3 -> {
                viewModel.betFocus.value = key
                expanded.value = false
            }
        }
    }
}
