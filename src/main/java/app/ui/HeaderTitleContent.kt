/*
 * Draws a padded column holding a bold white title, a description line and a row of two buttons.
 * The two constructor actions are wired straight into the buttons' click handlers, so the caller
 * decides what each button does.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class HeaderTitleContent(
    private val primaryAction: () -> Unit,
    private val secondaryAction: () -> Unit
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = "Profesyonel Futbol Maç Analizi",
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Spacer(modifier = Modifier.height(8.dp))
            // The description uses a fixed color rather than a theme color, but takes its type
            // style from the theme.
            Text(
                text = "Türkiye'de yasal futbol bahisleri için Gemini AI maç tahminleri, taktik raporları ve bahis önerileri.",
                color = Color(0xFFECF0F1),
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Both buttons get weight 1f inside the row, so they split the width left after the 8
            // dp gap equally.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // The filled button runs primaryAction, and the text button beside it runs
                // secondaryAction.
                Button(
                    onClick = primaryAction,
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Abonelik Planları")
                }
                TextButton(
                    onClick = secondaryAction,
                    modifier = Modifier.weight(1f)
                ) {
                    Text("Nasıl Çalışır?")
                }
            }
        }
    }
}
