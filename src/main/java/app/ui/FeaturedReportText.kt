/*
 * Shows the report section picked by the selected tab index from a FeaturedAnalysis, with a
 * fallback message when that section is empty.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.data.FeaturedAnalysis

@Composable
internal fun ColumnScope.FeaturedReportText(analysis: FeaturedAnalysis, selectedTab: MutableIntState) {
    // Indices 0 to 3 map to fixed sections, and any other index, such as 4 or -1, shows
    // report_oneri. A null or blank section shows İçerik eklenmemiş.
    Text(
        when (selectedTab.intValue) {
            0 -> analysis.report_genel
            1 -> analysis.report_taktik
            2 -> analysis.report_kadrolar
            3 -> analysis.report_istatistik
            else -> analysis.report_oneri
        }?.takeIf { it.isNotBlank() } ?: "İçerik eklenmemiş.",
        modifier = Modifier.padding(16.dp),
    )
}
