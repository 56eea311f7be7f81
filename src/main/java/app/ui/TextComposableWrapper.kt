/*
 * Keeps a drawable resource id and a caption, and passes both unchanged to GuideImage.
 */
package app.ui

import androidx.compose.runtime.Composable

/**
 * Redraws GuideImage when restarted.
 */
class TextComposableWrapper(
    private val drawableRes: Int,
    private val text: String,
) {
    @Composable
    operator fun invoke() {
        GuideImage(drawableRes, text)
    }
}
