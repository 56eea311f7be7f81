/*
 * Draws the text given at construction in white as a button's row content, one label per instance.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

class SocialLinkButtonTextLambda(
    private val text: String,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(text, color = Color.White)
    }
}
