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
     * invoke casts routeIndex to NavigationLambda, composable to () -> Unit and handlerIndex to
     * (String) -> Unit.
     */
    constructor(viewModel: SubscriptionViewModel, routeIndex: Any, handlerIndex: Any, composable: Any) {
        kind = 1
        first = viewModel
        second = routeIndex
        third = handlerIndex
        fourth = composable
    }

    /**
     * Slots are filled out of parameter order (text in fourth, composable in second); invoke casts
     * by this layout.
     */
    constructor(label: String, text: String, navigate: Any, composable: Any) {
        kind = 0
        first = label
        fourth = text
        third = navigate
        second = composable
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
