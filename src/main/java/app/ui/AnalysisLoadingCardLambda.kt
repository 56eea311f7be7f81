package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Loading card of the analysis overlay: the animated progress and the index of the current
 * loading message, shown by AnalysisLoadingCardContent.
 */
class AnalysisLoadingCardLambda(
    val flag: State<Float>,
    val activity: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
        ) {
            AnalysisLoadingCardContent(flag, activity)()
        }
    }

}
