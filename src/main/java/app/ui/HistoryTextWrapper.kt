@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Redraws SocialLinkButton with the captured label, colour and url. Bit 0 forces recomposition.
 */
class HistoryTextWrapper(
    private val label: String,
    private val color: Long,
    private val url: String,
    private val changed: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        SocialLinkButton(label, color, url, composer, updateChangedFlags(changed or 1))
    }
}
