@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class DualComposableWrapper(
    private val text: String,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        // Only kind 0 draws InfoBody. Every other value draws InfoSectionHeading.
        when (kind) {
            0 -> {
                InfoBody(composer, updateChangedFlags(changed or 1), text)
            }
            else -> {
                InfoSectionHeading(composer, updateChangedFlags(changed or 1), text)
            }
        }
    }
}
