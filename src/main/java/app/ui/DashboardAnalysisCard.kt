/*
 * Renders one row of the dashboard analysis list and turns its two buttons into coroutines on the
 * view model's scope. The card keeps the summary and view model it was built with. Each click
 * reads summary.id and launches the suspend block that the view model returns for that id, so the
 * work runs under the view model's lifetime rather than the composition's.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.ralvefen.pro.data.AnalysisSummary
import kotlinx.coroutines.launch

/**
 * Card body for one analysis summary, with teams and league on the left and an open and a delete
 * button on the right.
 */
class DashboardAnalysisCard(
    private val summary: AnalysisSummary,
    private val viewModel: SubscriptionViewModel
) {
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Row(
            Modifier.padding(12.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives this column only the width left after the two buttons are measured,
            // so long team names cannot push the buttons out of the row.
            Column(
                Modifier.weight(1f),
                verticalArrangement = Arrangement.Top
            ) {
                // Team names are joined with " vs "; for example, home "A" and away "B" shows "A
                // vs B".
                Text(
                    text = summary.home_team + " vs " + summary.away_team,
                    fontWeight = FontWeight.SemiBold
                )
                // A null league still produces an empty Text, so the column keeps both of its
                // lines.
                Text(
                    text = summary.league ?: "",
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The load block is built from the id at click time and runs on viewModelScope, not in
            // the composition.
            Button(
                onClick = {
                    val id = summary.id
                    viewModel.viewModelScope.launch(block = viewModel.loadAnalysisBlock(id))
                },
                Modifier.padding(start = 0.dp, top = 0.dp, end = 4.dp, bottom = 0.dp),
                content = { Text("Aç") }
            )
            // Uses the same id as the button, but launches the delete block instead of the load
            // block.
            IconButton(
                onClick = {
                    val id = summary.id
                    viewModel.viewModelScope.launch(block = viewModel.deleteAnalysisBlock(id))
                },
                content = { DeleteIcon() }
            )
        }
    }
}
