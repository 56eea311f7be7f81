package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Redraws SocialLinkButton with the captured label, colour and url.
 */
class HistoryTextWrapper(
    private val label: String,
    private val color: Long,
    private val url: String,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        SocialLinkButton(label, Color(color), url)
    }
}
