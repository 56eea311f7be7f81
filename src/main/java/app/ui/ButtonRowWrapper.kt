@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import app.navigation.NavigationLambda
import app.navigation.RouteHandlerLambda

/**
 * Restart wrapper that calls InfoScreen again with every captured argument and ignores the
 * incoming int. Setting bit 0 of changed forces InfoScreen to recompose rather than skip.
 */
class ButtonRowWrapper(
    private val text: String,
    private val navigationIcon: () -> Unit,
    private val navigationEnabled: Boolean,
    private val routeHandler: RouteHandlerLambda,
    private val navigation: NavigationLambda,
    private val lambda: ComposableLambda,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        InfoScreen(
            text,
            navigationIcon,
            navigationEnabled,
            routeHandler,
            navigation,
            lambda,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
