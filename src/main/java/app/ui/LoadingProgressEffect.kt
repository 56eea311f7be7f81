/*
 * Simulates loading progress. It starts the bar at 0.02 with the first message. Every 450 ms it
 * moves the bar 8% of the remaining way toward a 0.92 ceiling and derives the message index from
 * the new value. loadingProgressBlock wraps this as a LaunchedEffect block; cancelling that
 * coroutine ends the loop at its next delay.
 */
package app.ui

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun LoadingProgressEffect(progressState: MutableFloatState, messageIndexState: MutableIntState) {
    progressState.floatValue = 0.02f
    messageIndexState.intValue = 0
    if (!(progressState.floatValue < 0.92f)) {
        return
    }
    delay(450)
    do {
        val target = 0.92f
        val remaining = target - progressState.floatValue
        // Steps shrink as the value nears the ceiling. From 0.02 the first step is 0.9 × 0.08 =
        // 0.072, giving 0.092.
        val step = remaining * 0.08f
        progressState.floatValue = (progressState.floatValue + step).coerceAtMost(0.92f)
        // Each message covers 0.18 of progress, so 0.40 gives index 2. Values near 0.92 would give
        // an index past the list's end, so it is clamped to lastIndex.
        val index = (progressState.floatValue / 0.18f).toInt()
        val lastIndex = AnalysisOverlay.loadingMessages.lastIndex
        messageIndexState.intValue = if (index > lastIndex) lastIndex else index
        if (!(progressState.floatValue < 0.92f)) {
            break
        }
        delay(450)
    } while (true)
}

/** The effect as the block AnalysisOverlay hands to LaunchedEffect. */
fun loadingProgressBlock(progressState: MutableFloatState, messageIndexState: MutableIntState): suspend CoroutineScope.() -> Unit =
    { LoadingProgressEffect(progressState, messageIndexState) }
