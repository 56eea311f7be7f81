/*
 * Draws a red delete icon. Its content description gives accessibility services a label for it.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

@Composable
internal fun DeleteIcon() {

    Icon(

        imageVector =
            Icons.Default.Delete,

        contentDescription =
            "Sil",

        tint = Color.Red
    )
}
