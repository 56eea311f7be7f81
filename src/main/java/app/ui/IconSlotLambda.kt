/*
 * Renders one of several small slots chosen by kind, reading item and selectedState differently in
 * each case: a featured analysis card with its click callback, a tab icon tinted by the selected
 * index, or a mini stat with a label and a value. The casts are unchecked, so each kind must be
 * given matching argument types or the cast throws ClassCastException.
 */
package app.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.graphics.Color
import com.ralvefen.pro.data.FeaturedAnalysis

class IconSlotLambda(
    val tabIndex: Int,
    val item: Any?,
    val kind: Int,
    val selectedState: Any?,
) {

    /**
     * Passes selectedState in as a MutableIntState, which only fits kinds 1 and 2, because kind 0
     * needs a function there and the other kinds need a String.
     */
    constructor(item: Any?, tabIndex: Int, selectedState: MutableIntState, kind: Int) : this(tabIndex, item, kind, selectedState)

    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val analysis = item as FeaturedAnalysis
                val onClick = selectedState as () -> Unit
                FeaturedAnalysisCard(analysis, onClick)
            }
            1 -> {
                val tab = item as FeaturedReportTab
                // Tinted blue when the selected index equals tabIndex, grey otherwise.
                Icon(
                    tab.icon,
                    tab.label,
                    tint = if ((selectedState as MutableIntState).intValue == tabIndex) Color(0xFF3498DB) else Color(0xFF95A5A6),
                )
            }
            2 -> {
                val tab = item as ReportTab
                Icon(
                    tab.icon,
                    tab.label,
                    tint = if ((selectedState as MutableIntState).intValue == tabIndex) Color(0xFF3498DB) else Color(0xFF95A5A6),
                )
            }
            else -> {
                val label = item as String
                MiniStat(label, selectedState as String)
            }
        }
    }

}
