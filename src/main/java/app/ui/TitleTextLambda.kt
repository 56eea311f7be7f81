/*
 * Draws a single full-width title line in bold green, using the theme's titleMedium style with
 * 14dp of padding on every side. invoke takes a ColumnScope argument, so an instance has the shape
 * of a column content slot.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class TitleTextLambda(
    val text: String,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The explicit color takes precedence over any color in titleMedium, so the title stays
        // green whatever the theme sets.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(14.dp),
            color = Color(0xFF27AE60),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleMedium,
        )
    }

}
