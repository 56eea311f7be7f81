/*
 * Draws the analysis loading card: a spinner, a bold title, a status message picked by index, a
 * determinate progress bar and a note asking the user to keep the app open. AnalysisLoadingCard
 * places AnalysisLoadingCardContent inside a full-width Card with horizontal padding. The content
 * reads two states supplied by the caller: the progress float and the message index. The bar's
 * value reaches it through LoadingProgressLambda, so the float is read when the bar needs it
 * rather than captured once when the card composes.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * Holds only the two state objects, so a change to either state updates the message or bar without
 * rebuilding this object.
 */
internal class AnalysisLoadingCardContent(val progress: State<Float>, val messageIndexState: MutableIntState) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(52.dp),
                color = Color(4281257073)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = "Analiz hazırlanıyor",
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The index must stay within the indices of AnalysisOverlay.loadingMessages, or the
            // lookup throws; LoadingProgressEffect clamps it to lastIndex.
            Text(
                text = AnalysisOverlay.loadingMessages[messageIndexState.intValue],
                color = Color(4286549133),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(16.dp))
            LinearProgressIndicator(
                progress = remember(progress) { LoadingProgressLambda(progress) },
                modifier = Modifier.fillMaxWidth(),
                color = Color(4281257073),
                trackColor = Color(4293718257)
            )
            Spacer(modifier = Modifier.height(14.dp))
            Text(
                text = "Lütfen uygulamayı kapatmayın. İşlem internet hızınıza göre birkaç dakika sürebilir.",
                color = Color(4287997350),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

/** The analysis overlay's card: AnalysisLoadingCardContent inside a Card, as AnalysisOverlay shows it. */
@Composable
fun AnalysisLoadingCard(progress: State<Float>, messageIndexState: MutableIntState) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp),
    ) {
        // Builds the content object and invokes it with the Card's ColumnScope, which is the
        // receiver this here.
        AnalysisLoadingCardContent(progress, messageIndexState)(this)
    }
}

/** The bar's progress, read from the animated progress state on each draw. */
internal class LoadingProgressLambda(private val progress: State<Float>) : () -> Float {
    /**
     * Reads the state's current value each time the bar asks for progress.
     */
    override fun invoke(): Float = progress.value
}
