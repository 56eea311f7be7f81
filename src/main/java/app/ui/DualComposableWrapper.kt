/*
 * Draws the stored text as InfoBody when kind is 0, and as InfoSectionHeading for any other kind.
 */
package app.ui

import androidx.compose.runtime.Composable

class DualComposableWrapper(
    private val text: String,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                InfoBody(text)
            }
            else -> {
                InfoSectionHeading(text)
            }
        }
    }
}
