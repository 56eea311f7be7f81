/*
 * Draws the white back-arrow label text, meant to be placed inside a row.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
fun RowScope.BackButtonText() {

    Text(
        "← Geri",
        color = Color.White
    )
}
