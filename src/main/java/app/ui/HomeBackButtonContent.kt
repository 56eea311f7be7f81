/*
 * Renders a white back-arrow text label as row-scoped content, such as a button's body.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.HomeBackButtonContent() {
    Text("← Geri", color = Color.White)
}
