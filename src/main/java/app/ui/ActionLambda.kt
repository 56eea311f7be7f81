package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds a click action that launches one of two form coroutines in [scope]:
 * variant 0 runs [SendSupportCoroutine], any other variant runs [SendSupportMessage.send].
 */
fun actionLambda(
    scope: CoroutineScope,
    vm: SubscriptionViewModel,
    state1: MutableState<Boolean>,
    state2: MutableState<String?>,
    state3: MutableState<String>,
    state4: MutableState<String>,
    state5: MutableState<String>,
    state6: MutableState<String>,
    state7: MutableState<Boolean>,
    variant: Int
): () -> Unit {
    // Every click launches a new coroutine in scope, and cancelling scope cancels it. Both
    // coroutines receive the seven states in the same order.
    return {
        if (variant == 0) scope.launch { SendSupportCoroutine(vm, state1, state2, state3, state4, state5, state6, state7) }
        else scope.launch { SendSupportMessage(vm, state1, state2, state3, state4, state5, state6, state7).send() }
    }
}
