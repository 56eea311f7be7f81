/*
 * Returns a ColumnScope-receiver lambda for a card's content; it nests its own Column with 12.dp
 * padding, centering both texts horizontally and stacking them from the top.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

// Card content of a mini statistic: a small label above a bold value.
fun miniStatContent(label: String, value: String): @Composable ColumnScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = label, style = MaterialTheme.typography.bodySmall)
        // The value keeps the default text style and is only made bold, while the label above uses
        // bodySmall.
        Text(text = value, fontWeight = FontWeight.Bold)
    }
}
