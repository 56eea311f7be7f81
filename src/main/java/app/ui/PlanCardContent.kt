/*
 * Renders one subscription plan card: the plan's name, its monthly price, and a checkmarked list
 * of its features. Plans other than the free one also get a full-width purchase button. Its click
 * handler comes from PaymentClickAction, and it is disabled while the view model reports loading.
 * The button's label is built by a private helper that runs inside the button's row content.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.data.PlanInfo

/**
 * Declared on ColumnScope, so it must be called inside a column, although it lays out its own
 * padded Column.
 */
@Composable
fun ColumnScope.PlanCardContent(
    plan: PlanInfo,
    planId: String,
    viewModel: SubscriptionViewModel
) {
    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
        Text(plan.name, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        // A price of 0 shows the free label; for example, 49 becomes "49 ₺/ay".
        val priceText = if (plan.price_monthly == 0) "Ücretsiz" else "${plan.price_monthly} ₺/ay"
        Text(priceText, style = MaterialTheme.typography.headlineSmall, color = Color(0xFF2ECC71))
        plan.features.forEach { feature ->
            Text("✓ $feature", style = MaterialTheme.typography.bodyMedium)
        }
        // The check uses the literal id "free", not the price, so a zero-priced plan with another
        // id still gets a button.
        if (planId != "free") {
            Spacer(Modifier.height(8.dp))
            // The click handler is built during composition, and the enabled state is read from
            // isLoading() each time this card recomposes.
            Button(
                onClick = PaymentClickAction(3, viewModel, planId),
                modifier = Modifier.fillMaxWidth(),
                enabled = !viewModel.isLoading(),
                content = { ButtonLabelContent(plan) }
            )
        }
    }
}

/** The buy button's label, naming the plan. */
@Composable
private fun RowScope.ButtonLabelContent(plan: PlanInfo) {
    // Button content runs in RowScope, which is why this helper is declared on it.
    Text("${plan.name} Satın Al")
}
