package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The menu button's onBack runs PaymentClickAction with the view model and callback, not a back
 * navigation.
 */
@Composable
private fun RowScope.TopBarContent(
    onNavigate: (String) -> Unit,
    viewModel:
        SubscriptionViewModel,

    onPaymentClick:
        () -> Unit
) {

    AppMenuButton(
        onClick = onNavigate,
        onBack = {
            PaymentClickAction(
                viewModel,
                onPaymentClick
            )
        },
        visible = true
    )
}
