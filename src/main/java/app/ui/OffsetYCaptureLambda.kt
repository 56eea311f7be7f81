/*
 * Layout callback that writes the element's vertical offset within its parent into offsetY,
 * truncating pixels, so 12.7 becomes 12.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

class OffsetYCaptureLambda(
    val offsetY: MutableIntState,
    val kind: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        offsetY.intValue = coordinates.positionInParent().y.toInt()
    }

}
