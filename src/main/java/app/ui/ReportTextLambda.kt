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
    val analysis: AnalysisData,
    val selectedTab: MutableIntState,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // selectedTab is the tab index. Indexes 0-3 map to fixed report fields, and any other index shows
        // the recommendation, or a lock with premium_message when report_oneri_locked is true.
        // Missing reports show "-".
        Text(
            text = when (selectedTab.intValue) {
                0 -> analysis.report_genel ?: "-"
                1 -> analysis.report_taktik ?: "-"
                2 -> analysis.report_kadrolar ?: "-"
                3 -> analysis.report_istatistik ?: "-"
                else -> if (analysis.report_oneri_locked == true) "🔒 ${analysis.premium_message}" else analysis.report_oneri ?: "-"
            },
            modifier = Modifier.padding(16.dp)
        )
    }

}
