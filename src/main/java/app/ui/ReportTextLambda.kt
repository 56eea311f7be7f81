package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.data.AnalysisData

class ReportTextLambda(
    val onTabSelect: AnalysisData,
    val t1: MutableIntState,
) {
    @Composable
    operator fun invoke(p1: ColumnScope) {
        // t1 is the tab index. Indexes 0-3 map to fixed report fields, and any other index shows
        // the recommendation, or a lock with premium_message when report_oneri_locked is true.
        // Missing reports show "-".
        Text(
            text = when (t1.intValue) {
                0 -> onTabSelect.report_genel ?: "-"
                1 -> onTabSelect.report_taktik ?: "-"
                2 -> onTabSelect.report_kadrolar ?: "-"
                3 -> onTabSelect.report_istatistik ?: "-"
                else -> if (onTabSelect.report_oneri_locked == true) "🔒 ${onTabSelect.premium_message}" else onTabSelect.report_oneri ?: "-"
            },
            modifier = Modifier.padding(16.dp)
        )
    }

}
