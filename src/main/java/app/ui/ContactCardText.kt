/*
 * Draws a padded text line in a column, choosing between two fixed colors by a shared boolean
 * state.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun ColumnScope.ContactCardText(text: String, highlighted: MutableState<Boolean>) {
    Text(
        text,
        modifier = Modifier.padding(12.dp),
        color = Color(if (highlighted.value) 0xFFC0392B else 0xFF27AE60),
    )
}
