package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class PricingNoteCardContent(private val viewModel: SubscriptionViewModel) : @Composable ColumnScope.() -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Reads validMinutes during composition, so the note shows the minute count current at
        // each recomposition.
        Text(
            text = "Ödeme: CeptePOS (Ödeal), Banka Havalesi veya USDT Tron (TRC20). CeptePOS linki ${viewModel.validMinutes.value} dakika geçerlidir.",
            modifier = Modifier.padding(14.dp),
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
