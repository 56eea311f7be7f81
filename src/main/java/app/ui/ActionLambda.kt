/*
 * Turns seven loosely typed form states into a click handler that launches a new coroutine in the
 * given scope on each call, passing the states, cast to their real types, to one of two send
 * routines.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Builds a click action that launches one of two form coroutines in [scope]:
 * variant 0 runs [SendSupportCoroutine], any other variant runs [SendSupportMessage.send].
 */
@Suppress("UNCHECKED_CAST")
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
    return {
        // Because of erasure the casts only check for MutableState, so state1 and state7 must hold
        // Boolean, state2 a nullable String and the rest String, or the send routine fails later.
        if (variant == 0) scope.launch { SendSupportCoroutine(vm, state1 as MutableState<Boolean>, state2 as MutableState<String?>, state3 as MutableState<String>, state4 as MutableState<String>, state5 as MutableState<String>, state6 as MutableState<String>, state7 as MutableState<Boolean>) }
        else scope.launch { SendSupportMessage(vm, state1 as MutableState<Boolean>, state2 as MutableState<String?>, state3 as MutableState<String>, state4 as MutableState<String>, state5 as MutableState<String>, state6 as MutableState<String>, state7 as MutableState<Boolean>).send() }
    }
}
