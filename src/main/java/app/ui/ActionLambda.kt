package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds a click action that launches one of two form coroutines in [scope]:
 * variant 0 runs [submitFormCoroutine], any other variant runs [loginCoroutine].
 */
fun actionLambda(
    scope: CoroutineScope,
    vm: SubscriptionViewModel,
    state1: MutableState<Any?>,
    state2: MutableState<Any?>,
    state3: MutableState<Any?>,
    state4: MutableState<Any?>,
    state5: MutableState<Any?>,
    state6: MutableState<Any?>,
    state7: MutableState<Any?>,
    variant: Int
): () -> Unit {
    // Every click launches a new coroutine in scope, and cancelling scope cancels it. Both
    // coroutines receive the seven states in the same order.
    return {
        if (variant == 0) scope.launch { submitFormCoroutine(vm, state1, state2, state3, state4, state5, state6, state7) }
        else scope.launch { loginCoroutine(vm, state1, state2, state3, state4, state5, state6, state7) }
    }
}
