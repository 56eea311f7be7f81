/*
 * Card content for a match that has not been played yet: one full-width, semi-bold orange text in
 * bodyMedium style.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * fillMaxWidth comes before padding, so the 14 dp inset is taken from inside the full card width.
 */
internal val NoMatchCardLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "Maç henüz oynanmadı",
        modifier = Modifier.fillMaxWidth().padding(14.dp),
        color = androidx.compose.ui.graphics.Color(0xFFF39C12),
        fontWeight = androidx.compose.ui.text.font.FontWeight.SemiBold,
        style = MaterialTheme.typography.bodyMedium
    )
}
