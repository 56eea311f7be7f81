/*
 * Card content shown while a match result is being looked up: a full-width row holding a small
 * spinner followed by a grey status text.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Centering on both axes keeps the spinner and the text together in the middle of the row.
 */
internal val LoadingIndicatorCard: @Composable ColumnScope.() -> Unit = {
    androidx.compose.foundation.layout.Row(
        modifier = Modifier.padding(12.dp).fillMaxWidth(),
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.Center,
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        CircularProgressIndicator(
            modifier = Modifier.height(18.dp)
        )
        // The leading space in the text separates it from the spinner, because the Row sets no
        // spacing between its children.
        Text(
            text = " Maç sonucu aranıyor...",
            color = androidx.compose.ui.graphics.Color(0xFF7F8C8D),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
