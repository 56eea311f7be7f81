package app.ui

import androidx.compose.runtime.Composable
import app.navigation.NavigationLambda

/** Menü: kind=0 AppMenuItem, kind=1 authScreen. */
class MenuItemLambda {
    private var kind = 0
    private var first: Any? = null
    private var second: Any? = null
    private var third: Any? = null
    private var fourth: Any? = null

    /**
     * invoke casts navigate to NavigationLambda, onLogout to () -> Unit and onNavigate to
     * (String) -> Unit.
     */
    constructor(viewModel: SubscriptionViewModel, navigate: Any, onNavigate: Any, onLogout: Any) {
        kind = 1
        first = viewModel
        second = navigate
        third = onNavigate
        fourth = onLogout
    }

    /**
     * Slots are filled out of parameter order (route in fourth, onClick in second); invoke casts
     * by this layout.
     */
    constructor(label: String, route: String, onNavigate: Any, onClick: Any) {
        kind = 0
        first = label
        fourth = route
        third = onNavigate
        second = onClick
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> AppMenuItem(
                first as String,
                fourth as String,
                third as (String) -> Unit,
                second as () -> Unit,
            )
            else -> AuthScreen(
                first as SubscriptionViewModel,
                second as NavigationLambda,
                third as (String) -> Unit,
                fourth as () -> Unit,
            )
        }
    }
}
