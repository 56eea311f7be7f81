/*
 * Supplies the content of the final card in GuideStepsLambda: one tip text in bodyMedium style,
 * padded 14 dp on every side inside the card's ColumnScope.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val InfoTipLambda: @Composable ColumnScope.() -> Unit = {
    Text(
        text = "💡 Geçmiş analizlerde maç tarihi geçmişse sonuç otomatik aranır ve Maç Sonuçlandı bilgisi gösterilir.",
        modifier = Modifier.padding(14.dp),
        style = MaterialTheme.typography.bodyMedium
    )
}
