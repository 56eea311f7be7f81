/*
 * Shows a padded message inside a column. The text stays fixed, but its colour follows a shared
 * flag: a true isError picks the error colour and false picks the success colour.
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

class SupportCardTextLambda(
    private val isError: MutableState<Boolean>,
    private val text: String,
) {
    /**
     * isError.value is read during composition, so changing the state recomposes this text in the
     * other colour.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) {
        val modifier = Modifier.padding(12.dp)
        // The colours are kept as Long ARGB literals, so Color(Long) reads the alpha from the top
        // byte.
        val color = if (isError.value) 0xFFC0392B else 0xFF27AE60
        Text(
            text,
            modifier = modifier,
            color = Color(color),
        )
    }
}
