package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Action row for a TopAppBar. It is written as a RowScope extension function, so an instance can
 * be passed straight to the actions slot.
 */
class TopBarActionsContent(
    private val navigationEnabled: Boolean,
    private val onNavigate: (String) -> Unit,
    private val onAction: () -> Unit,
    private val variant: Int
) : @Composable RowScope.() -> Unit {

    // Each variant is the top bar action row of a different screen; all show the same menu.
    @Composable
    override fun invoke(rowScope: RowScope) {
        // Every branch, including else, passes identical arguments with a transparent colour. Any
        // variant value, even one outside 0–2, renders the same button.
        when (variant) {
            0 -> AppMenu.AppMenuButton(
                navigationEnabled,
                onNavigate,
                onAction,
                Color.Transparent
            )
            1 -> AppMenu.AppMenuButton(
                navigationEnabled,
                onNavigate,
                onAction,
                Color.Transparent
            )
            2 -> AppMenu.AppMenuButton(
                navigationEnabled,
                onNavigate,
                onAction,
                Color.Transparent
            )
            else -> AppMenu.AppMenuButton(
                navigationEnabled,
                onNavigate,
                onAction,
                Color.Transparent
            )
        }
    }
}
