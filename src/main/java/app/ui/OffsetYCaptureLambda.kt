package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent

class OffsetYCaptureLambda(
    val t1: MutableIntState,
    val kind: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(p1: LayoutCoordinates) {
        // Stores the vertical offset within the parent in pixels, truncated toward zero by toInt.
        t1.intValue = p1.positionInParent().y.toInt()
    }

}
