/*
 * Shows a full-width card while an analysis is being prepared, driven by two Compose state holders
 * that the caller supplies. barMode chooses the bar style, and percent feeds both the determinate
 * bar and the status line. Both are read during composition, so a change to either one redraws the
 * card without the caller rebuilding it.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/**
 * Loading card. barMode decides between an indeterminate and a determinate bar, and percent
 * supplies the percentage.
 */
class AnalysisLoadingCardLambda(
    val percent: State<Int>,
    val barMode: MutableIntState,
) {
    @Composable
    operator fun invoke() {
        // The card keeps 24dp of horizontal space outside it and 20dp of padding inside, with 10dp
        // between the stacked lines.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
        ) {
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Text("Analizin hazırlanıyor", fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleMedium)
                val value = barMode.intValue
                // Zero or negative barMode shows the indeterminate bar. Otherwise percent is
                // clamped to 0..100 and scaled, so 45 gives 0.45 and 150 gives 1.0.
                if (value <= 0) LinearProgressIndicator(modifier = Modifier.fillMaxWidth()) else LinearProgressIndicator(
                    progress = { percent.value.coerceIn(0, 100).toFloat() / 100f },
                    modifier = Modifier.fillMaxWidth()
                )
                // The status line clamps percent separately from the bar, so it still shows a
                // percent while barMode selects the indeterminate bar. At 0 or below, for example
                // -5, it shows the connecting message instead.
                val shownPercent = percent.value.coerceIn(0, 100)
                Text(
                    text = if (shownPercent <= 0) "Sunucuya bağlanılıyor…" else "Yüzde $shownPercent tamamlandı.",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                )
                // This closing note is fixed and shown in every state.
                Text(
                    text = "Detaylı analiz hazırlanıyor. Bu işlem içerik yoğunluğuna göre birkaç saniye sürebilir.",
                    color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.72f),
                )
            }
        }
    }

}
