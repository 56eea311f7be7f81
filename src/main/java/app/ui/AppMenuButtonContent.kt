/*
 * Draws the standard Menu icon with a fixed content description, tinted with the color given at
 * construction, when invoked inside a composition.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class AppMenuButtonContent(private val iconTint: Color) {
    @Composable
    operator fun invoke() {
        Icon(
            imageVector = Icons.Default.Menu,
            contentDescription = "Menü",
            tint = iconTint
        )
    }
}
