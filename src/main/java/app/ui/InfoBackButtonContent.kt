/*
 * Renders the same white back-arrow text label as the home variant, as row-scoped button content.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.InfoBackButtonContent() {
    Text("← Geri", color = Color.White)
}
