/*
 * Forwards all four arguments unchanged to AppMenuButton, adding no state or layout.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun ComposableCallWrapper(
    loggedIn: Boolean,
    onNavigate: (String) -> Unit,
    onLogout: () -> Unit,
    iconTint: Color,
) {
    AppMenuButton(loggedIn, onNavigate, onLogout, iconTint)
}
