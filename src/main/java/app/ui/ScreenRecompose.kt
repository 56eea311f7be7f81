package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * The overlay is updated only when visible changes, not on every recomposition.
 */
@Composable
private fun ScreenRecompose(
    visible: Boolean
) {

    LaunchedEffect(visible) {

        AnalysisOverlay
            .showLoadingOverlay(
                visible
            )
    }
}
