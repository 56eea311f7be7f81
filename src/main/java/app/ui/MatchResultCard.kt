/*
 * Renders a padded column titled Maç Sonucu that shows the analysis' match_result under the
 * heading.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.data.FeaturedAnalysis

@Composable
internal fun ColumnScope.MatchResultCard(analysis: FeaturedAnalysis) {
    Column(Modifier.padding(14.dp), verticalArrangement = Arrangement.Top) {
        Text("🏁 Maç Sonucu", fontWeight = FontWeight.Bold)
        // A null, empty or whitespace-only match_result, for example "  ", falls back to the
        // not-yet-finished message instead of leaving an empty line.
        Text(
            analysis.match_result?.takeIf { it.isNotBlank() } ?: "Maç henüz tamamlanmadı. Sonuç buraya eklenecek.",
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}
