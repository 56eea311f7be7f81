@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * Redraws GuideImage when restarted. Setting bit 0 of flags forces a recomposition instead of a
 * skip.
 */
class TextComposableWrapper(
    private val changed: Int,
    private val flags: Int,
    private val text: String,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        GuideImage(text, composer, changed, updateChangedFlags(flags or 1))
    }
}
