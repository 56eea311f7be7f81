package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Action row for a TopAppBar. Its actions slot calls it as `{ TopBarActionsContent(...)(this) }`.
 */
class TopBarActionsContent(
    private val isLoggedIn: Boolean,
    private val onNavigate: (String) -> Unit,
    private val onLogout: () -> Unit,
    private val variant: Int
) {

    // Each variant is the top bar action row of a different screen; all show the same menu.
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Every branch, including else, passes identical arguments with the default white icon. Any
        // variant value, even one outside 0–2, renders the same button.
        when (variant) {
            0 -> AppMenuButton(
                isLoggedIn,
                onNavigate,
                onLogout,
            )
            1 -> AppMenuButton(
                isLoggedIn,
                onNavigate,
                onLogout,
            )
            2 -> AppMenuButton(
                isLoggedIn,
                onNavigate,
                onLogout,
            )
            else -> AppMenuButton(
                isLoggedIn,
                onNavigate,
                onLogout,
            )
        }
    }
}
