/*
 * Handler for single-email actions: mode 0 requests a password reset, and any other mode sends a
 * magic link.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class SubmitEmailLambda(
    private val viewModel: SubscriptionViewModel,
    private val email: MutableState<String>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        if (mode == 0) {
            val resetEmail = email.value
            // A blank or whitespace-only address is dropped silently, and the view model is not
            // called.
            if (!resetEmail.isBlank()) {
                viewModel.resetPassword(resetEmail)
            }
        } else {
            val magicEmail = email.value
            if (!magicEmail.isBlank()) {
                viewModel.sendMagicLink(magicEmail)
            }
        }
    }
}
