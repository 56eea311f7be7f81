/*
 * Two Scaffold-based screens and a card for one FeaturedAnalysis. Each screen gets its top bar and
 * body from factory functions that return composable lambdas, then calls those lambdas at once:
 * with no arguments for the bar, and with the Scaffold padding for the body. HomeScreen starts the
 * plan load and page 1 of the featured analyses when it first enters composition.
 * FeaturedAnalysisScreen passes one analysis and a remembered tab index to its bar and content.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Groups
import androidx.compose.material.icons.filled.Lightbulb
import androidx.compose.material.icons.filled.TrackChanges
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.navigation.RouteHandlerLambda
import com.ralvefen.pro.data.FeaturedAnalysis
import kotlinx.coroutines.launch

@Composable
fun FeaturedAnalysisScreen(
    viewModel: SubscriptionViewModel,
    isLoggedIn: Boolean,
    onNavigate: (String) -> Unit,
    onLogout: () -> Unit,
    onBack: () -> Unit,
) {
    // Read once per composition and passed to both the top bar and the content, so both show the
    // same analysis.
    val featured = viewModel.selected.value
    // Remembered so the chosen tab survives recomposition. It starts at 0, the first entry of
    // tabs, and the state object itself is passed down so the content can change it.
    val selectedTab = remember { mutableIntStateOf(0) }

    // The list order defines the tab indices, 0 through 4, that selectedTab points into.
    val tabs = listOf(
        FeaturedReportTab(Icons.Default.Description, "Genel"),
        FeaturedReportTab(Icons.Default.TrackChanges, "Taktik"),
        FeaturedReportTab(Icons.Default.Groups, "Kadrolar"),
        FeaturedReportTab(Icons.Default.BarChart, "İstatistik"),
        FeaturedReportTab(Icons.Default.Lightbulb, "Bahis Önerisi")
    )

    Scaffold(
        topBar = {
            FeaturedAnalysisScreenContent(
                analysis = featured,
                onBack = onBack,
                isLoggedIn = isLoggedIn,
                onNavigate = onNavigate,
                onLogout = onLogout
            )()
        },
        content = { padding ->
            FeaturedAnalysisContent(
                viewModel = viewModel,
                analysis = featured,
                tabIndex = selectedTab,
                tabs = tabs
            )(padding)
        }
    )
}

@Composable
fun HomeScreen(
    viewModel: SubscriptionViewModel,
    isLoggedIn: Boolean,
    onNavigate: (String) -> Unit,
    onLogout: () -> Unit,
    onAnalysisClick: RouteHandlerLambda,
    onPrimaryAction: () -> Unit,
    onSecondaryAction: () -> Unit,
) {
    // LaunchedEffect(Unit) runs once when HomeScreen enters composition, not on recomposition.
    // This load runs in the effect's own scope, so leaving the screen cancels it.
    LaunchedEffect(Unit) { PlansLoader(viewModel) }
    // Page 1 of the featured analyses loads the same way, but in viewModelScope, so leaving the
    // screen does not cancel it halfway.
    LaunchedEffect(Unit) { viewModel.viewModelScope.launch { FeaturedLoadCoroutine(viewModel, 1) } }

    Scaffold(
        topBar = {
            homeTopBar(
                isLoggedIn = isLoggedIn,
                onNavigate = onNavigate,
                onLogout = onLogout
            )()
        },
        content = { padding ->
            HomeScreenContent(
                viewModel = viewModel,
                onAnalysisClick = onAnalysisClick,
                onPlansClick = onSecondaryAction,
                onHowItWorksClick = { onNavigate("info_how") }
            )(padding)
        }
    )

}

@Composable
fun FeaturedAnalysisCard(
    analysis: FeaturedAnalysis,
    onClick: (() -> Unit)?
) {
    // The click handler is added only when one is given, so a null onClick gives a plain card that
    // cannot be tapped.
    var modifier = Modifier.fillMaxWidth()
    if (onClick != null) modifier = modifier.clickable { onClick() }
    Card(modifier = modifier) {
        // The card counts as featured exactly when it is clickable, and only then does the content
        // add the details hint.
        FeaturedAnalysisCardContent(analysis = analysis, isFeatured = onClick != null)
    }
}

@Composable
fun FeaturedAnalysisCardContent(analysis: FeaturedAnalysis, isFeatured: Boolean) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            "${analysis.home_team} vs ${analysis.away_team}",
            fontWeight = FontWeight.Bold
        )
        // Each optional field adds its line only when it is non-null.
        analysis.league?.let {
            Text(it, color = Color(0xFF7F8C8D), style = MaterialTheme.typography.bodySmall)
        }
        analysis.match_date?.let {
            Text(it, style = MaterialTheme.typography.bodySmall)
        }
        // A null or blank result shows nothing. Any other result shows a fixed label, not the
        // result text itself.
        analysis.match_result?.let { res ->
            if (res.isNotBlank()) {
                Text("Sonuç var", color = Color(0xFF27AE60), style = MaterialTheme.typography.bodySmall)
            }
        }
        if (isFeatured) {
            Spacer(Modifier.height(4.dp))
            Text(
                "Detayı aç →",
                color = Color(0xFF3498DB),
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
