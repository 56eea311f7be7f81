/*
 * Click handler for the auth form: on each invoke it reads the current mode and field states and
 * forwards them to the view model.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class SubmitAuthLambda(
    private val viewModel: SubscriptionViewModel,
    private val modeState: MutableIntState,
    private val nameState: MutableState<String>,
    private val emailState: MutableState<String>,
    private val passwordState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // Mode 1 registers with name, email and password; any other mode logs in, and the name
        // field is ignored.
        if (modeState.intValue == 1) {
            val fullName = nameState.value
            val email = emailState.value
            val password = passwordState.value
            viewModel.register(fullName, email, password)
        } else {
            val email = emailState.value
            val password = passwordState.value
            viewModel.login(email, password)
        }
    }
}
