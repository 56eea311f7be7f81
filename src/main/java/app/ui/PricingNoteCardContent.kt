/*
 * Shows one padded pricing note that lists the payment options and how many minutes the payment
 * link stays valid, read from the view model.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Keeps the view model rather than a minute value, so the note picks up later changes to the link
 * lifetime.
 */
class PricingNoteCardContent(private val viewModel: SubscriptionViewModel) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Reads linkTtlMinutes during composition, so the note shows the minute count current at
        // each recomposition.
        Text(
            text = "Ödeme: CeptePOS (Ödeal), Banka Havalesi veya USDT Tron (TRC20). CeptePOS linki ${viewModel.linkTtlMinutes.value} dakika geçerlidir.",
            modifier = Modifier.padding(14.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
