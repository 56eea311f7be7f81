/*
 * Renders a text button that calls onClick, with content chosen by kind: 0 gives the back text, 1
 * the info back content, and any other value the home back content.
 */
package app.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable

class TextButtonLambda(
    val kind: Int,
    val onClick: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> TextButton(onClick = onClick, content = { BackButtonText() })
            1 -> TextButton(onClick = onClick, content = { InfoBackButtonContent() })
            else -> TextButton(onClick = onClick, content = { HomeBackButtonContent() })
        }
    }

}
