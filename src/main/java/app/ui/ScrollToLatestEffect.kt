/*
 * Scrolls to a stored position once an analysis result is present. The effect restarts whenever
 * analysisCount changes or analysisData switches between null and non-null. It scrolls only when
 * the count is positive, data exists and scrollTarget is above zero. The caller must set
 * scrollTarget so that it points at the position to reveal.
 */
package app.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.delay

@Composable
fun ScrollToLatestEffect(

    viewModel:
        SubscriptionViewModel,

    scrollState:
        ScrollState,

    scrollTarget:
        MutableIntState
) {

    // These keys restart the effect and cancel the previous run. Replacing the data while the
    // count and the nullness stay the same does not trigger it again.
    LaunchedEffect(

        viewModel
            .analysisCount
            .value,

        viewModel
            .analysisData
            .value != null
    ) {

        // A target of 0 means no position has been recorded, so the effect does nothing.
        if (

            viewModel
                .analysisCount
                .value > 0 &&

            viewModel
                .analysisData
                .value != null &&

            scrollTarget
                .intValue > 0
        ) {

            // If a key changes during this 50 ms pause, the coroutine is cancelled and the scroll
            // from this run is skipped.
            delay(
                50
            )

            // The target is read again after the delay
            scrollState
                .animateScrollTo(
                    scrollTarget
                        .intValue
                )
        }
    }
}
