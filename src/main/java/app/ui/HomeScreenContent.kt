/*
 * Builds the home screen body as a lambda that takes the surrounding padding. It draws a header
 * card, then the featured analysis, then the paged history list with a load-more button. All data
 * is read from the view model on each composition, and card clicks go through AnalysisClickHandler
 * wrappers around onAnalysisClick.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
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
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.navigation.RouteHandlerLambda

@Composable
fun HomeScreenContent(
    viewModel: SubscriptionViewModel,
    onAnalysisClick: RouteHandlerLambda,
    onPlansClick: () -> Unit,
    onHowItWorksClick: () -> Unit
): (@Composable (PaddingValues) -> Unit) {
    // The caller's padding is applied before verticalScroll, so the scrolling area stays inside
    // it; the 16.dp padding after it sits inside the scrolled content.
    return { padding: PaddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Card(
                modifier = Modifier.fillMaxWidth(),
                colors = CardDefaults.cardColors(containerColor = Color(0xFF2C3E50))
            ) {
                // HeaderTitleContent returns a lambda, which is invoked at once with the card's
                // ColumnScope receiver.
                HeaderTitleContent(onPlansClick, onHowItWorksClick)(this)
            }

            Spacer(Modifier.height(20.dp))

            // ─── GÜNÜN ANALİZİ ───
            Text(
                "📅 Günün Analizi",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            // The spinner shows only while loading with no featured analysis yet, so an already
            // loaded one stays visible during a reload.
            if (viewModel.featuredLoading.value && viewModel.featuredAnalysis.value == null) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.CenterHorizontally)
                )
            } else {
                // FeaturedAnalysisCard returns Unit, so let yields non-null whenever featured
                // exists, and the empty-day card is drawn only when featuredAnalysis is null.
                viewModel.featuredAnalysis.value?.let { featured ->
                    val onFeaturedClick = remember(onAnalysisClick, featured) {
                        // Keyed on the callback and the item, so the handler is rebuilt only when
                        // one of them changes; the featured card passes 0 where history cards pass
                        // 1.
                        AnalysisClickHandler(onAnalysisClick, featured, 0)
                    }
                    FeaturedAnalysisCard(
                        analysis = featured,
                        onClick = onFeaturedClick
                    )
                } ?: Card(
                    modifier = Modifier.fillMaxWidth(),
                    content = { NoAnalysisTodayTextLambda(this) },
                )
            }

            Spacer(Modifier.height(20.dp))

            // ─── GEÇMİŞ ANALİZLER ───
            Text(
                "📁 Geçmiş Analizler",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(8.dp))
            // An empty history counts as no history only once featured loading is over; while it
            // runs, the else branch draws no cards but can still show load more.
            if (viewModel.analyses.value.isEmpty() && !viewModel.featuredLoading.value) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    content = { NoHistoryTextLambda(this) },
                )
            } else {
                // remember inside forEach is tied to call position, so the analysis key keeps a
                // handler from being reused for a different item after the list changes.
                viewModel.analyses.value.forEach { analysis ->
                    val onAnalysisCardClick = remember(onAnalysisClick, analysis) {
                        AnalysisClickHandler(onAnalysisClick, analysis, 1)
                    }
                    FeaturedAnalysisCard(
                        analysis = analysis,
                        onClick = onAnalysisCardClick
                    )
                    Spacer(Modifier.height(8.dp))
                }
                // Shown while pages remain: currentPage 1 with totalPages 3 shows it, while 3 of 3
                // hides it.
                if (viewModel.currentPage.value < viewModel.totalPages.value) {
                    TextButton(
                        onClick = MainActionLambda(viewModel, 0),
                        modifier = Modifier.fillMaxWidth(),
                        content = LoadMoreButtonLabel,
                    )
                }
            }
        }
    }
}

/** The past list's load-more label (DialogLambdas.loadMoreButtonLabel). */
internal val LoadMoreButtonLabel: @Composable RowScope.() -> Unit = { Text("Daha fazla yükle") }
