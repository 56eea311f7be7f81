/*
 * Shows an integer with a percent sign as bold, padded text in the given color; for example, 75
 * renders as "75%".
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.StatCirclePercentText(percent: Int, color: Color) {
    Text("$percent%", modifier = Modifier.padding(20.dp), color = color, fontWeight = FontWeight.Bold)
}
