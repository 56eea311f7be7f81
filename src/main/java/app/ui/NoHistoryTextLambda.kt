/*
 * Placeholder text for a column, saying that no past analyses exist yet.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object NoHistoryTextLambda {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The 16 dp padding and the colour match NoAnalysisTodayTextLambda, so both empty messages
        // look the same.
        Text(
            "Henüz geçmiş analiz bulunmuyor.",
            modifier = Modifier.padding(16.dp),
            color = Color(0xFF7F8C8D),
        )
    }
}
