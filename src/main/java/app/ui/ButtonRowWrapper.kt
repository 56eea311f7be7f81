package app.ui

import androidx.compose.runtime.Composable

/**
 * Restart wrapper that calls InfoScreen again with every captured argument.
 */
class ButtonRowWrapper(
    private val text: String,
    private val navigationIcon: () -> Unit,
    private val navigationEnabled: Boolean,
    private val routeHandler: (String) -> Unit,
    private val navigation: () -> Unit,
    private val lambda: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        InfoScreen(
            text,
            navigationIcon,
            navigationEnabled,
            routeHandler,
            navigation,
            lambda,
        )
    }
}
