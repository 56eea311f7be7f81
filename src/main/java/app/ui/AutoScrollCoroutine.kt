/*
 * Scrolls to the stored target after a short pause, but only when a plan is selected.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

suspend fun AutoScrollCoroutine(
    viewModel: SubscriptionViewModel,
    scrollState: ScrollState,
    scrollTarget: MutableIntState
) {
    val plan = viewModel.selectedPlanId.value
    if (plan == null) return
    delay(150L)
    // Negative targets clamp to zero, so a target of -40 scrolls to the top.
    scrollState.animateScrollTo(scrollTarget.intValue.coerceAtLeast(0))
}
