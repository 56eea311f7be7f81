/*
 * Holds a screen choice and its arguments in untyped slots, then on invoke casts them back and
 * calls one of four screen composables. The first constructor fixes kind 0, which selects
 * FeaturedAnalysisScreen. With the second, kind 1 selects ContactScreen, 2 selects SupportScreen
 * and any other value selects PricingScreen.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.navigation.NavigationLambda

class ScreenLambda {
    private var kind = 0
    private var viewModel: SubscriptionViewModel? = null
    private var flag = false
    private var header: Any? = null
    private var content: Any? = null
    private var footer: Any? = null

    constructor(viewModel: SubscriptionViewModel, flag: Boolean, content: Any, header: Any, footer: Any) {
        kind = 0
        this.viewModel = viewModel
        this.flag = flag
        this.content = content
        this.header = header
        this.footer = footer
    }

    /**
     * Header and content come in the opposite order to the first constructor. A slot holding the
     * wrong function type fails with ClassCastException only when invoke runs.
     */
    constructor(viewModel: SubscriptionViewModel, flag: Boolean, header: Any, content: Any, footer: Any, kind: Int) {
        this.kind = kind
        this.viewModel = viewModel
        this.flag = flag
        this.header = header
        this.content = content
        this.footer = footer
    }

    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> FeaturedAnalysisScreen(viewModel!!, flag, content as (String) -> Unit, header as () -> Unit, footer as () -> Unit)
            1 -> ContactScreen(viewModel!!, flag, header as () -> Unit, content as (String) -> Unit, footer as NavigationLambda)
            2 -> SupportScreen(viewModel!!, flag, header as () -> Unit, content as (String) -> Unit, footer as NavigationLambda)
            else -> PricingScreen(viewModel!!, flag, header as () -> Unit, content as (String) -> Unit, footer as () -> Unit)
        }
    }
}
