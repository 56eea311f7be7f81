package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.navigation.NavigationLambda

/**
 * Restart wrapper that calls InfoScreen again with every captured argument.
 */
class ButtonRowWrapper(
    private val text: String,
    private val navigationIcon: () -> Unit,
    private val navigationEnabled: Boolean,
    private val routeHandler: (String) -> Unit,
    private val navigation: NavigationLambda,
    private val lambda: ComposableLambda,
) {
    @Composable
    operator fun invoke() {
        InfoScreen(
            text,
            navigationIcon,
            navigationEnabled,
            routeHandler,
            navigation,
            { lambda(currentComposer, 0) },
        )
    }
}
