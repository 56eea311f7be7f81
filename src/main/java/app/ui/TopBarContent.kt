package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The menu's exit item runs PaymentClickAction with the view model and callback (log out, then the
 * callback), not a back navigation.
 */
@Composable
internal fun RowScope.TopBarContent(
    onNavigate: (String) -> Unit,
    viewModel:
        SubscriptionViewModel,

    onLogout:
        () -> Unit
) {

    AppMenuButton(
        onNavigate = onNavigate,
        loggedIn = true,
        onLogout =
            PaymentClickAction(
                viewModel,
                onLogout
            )
    )
}
