/*
 * Shows or hides the loading overlay by passing the visible flag to
 * AnalysisOverlay.analysisLoadingOverlay.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

@Composable
internal fun LoadingOverlay(
    visible: Boolean
) {

    AnalysisOverlay
        .analysisLoadingOverlay(
            visible,
            currentComposer,
            0
        )
}
