/*
 * Renders one featured analysis in a scrolling column. It shows a spinner while loading with
 * nothing to show, a red message when there is no analysis, and otherwise a header, a tab row and
 * two cards. The selected tab lives in the caller's MutableIntState, which the tab row, the tab
 * icons and FeaturedReportText all receive, so one click changes what every one of them sees. The
 * view model is consulted only for its loading flag.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.data.FeaturedAnalysis

internal class FeaturedAnalysisContent(
    private val viewModel: SubscriptionViewModel,
    private val analysis: FeaturedAnalysis?,
    private val tabIndex: MutableIntState,
    private val tabs: List<FeaturedReportTab>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
                .verticalScroll(rememberScrollState()),
        ) {
            val loading = viewModel.isLoading()
            val current = analysis
            // A spinner appears only while loading with no analysis yet. An analysis already on
            // hand stays visible during a reload, and not loading with none gives the red message.
            if (loading && current == null) {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
            } else if (current == null) {
                Text("Analiz bulunamadı.", color = Color.Red)
            } else {
                Text(
                    "${current.home_team} vs ${current.away_team}",
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.titleLarge,
                )
                current.league?.let { Text(it, color = Color(0xFF7F8C8D)) }
                // A null date also drops the bottom padding, so the tab row then sits right under
                // the league line.
                current.match_date?.let { Text(it, modifier = Modifier.padding(bottom = 12.dp)) }
                TabRow(selectedTabIndex = tabIndex.intValue) {
                    tabs.forEachIndexed { index, tab ->
                        Tab(
                            selected = tabIndex.intValue == index,
                            onClick = { tabIndex.intValue = index },
                            text = { Text(tab.label) },
                            icon = { IconSlotLambda(tab, index, tabIndex, 1)() },
                        )
                    }
                }
                Card(modifier = Modifier.fillMaxWidth().padding(top = 8.dp)) {
                    // FeaturedReportText gets the same state object that the tab clicks write.
                    FeaturedReportText(current, tabIndex)
                }
                Spacer(Modifier.height(12.dp))
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = Color(0xFFE8F8F0)),
                ) {
                    MatchResultCard(current)
                }
            }
        }
    }
}
