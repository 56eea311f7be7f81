package app.ui

import androidx.compose.runtime.Composable
import com.ralvefen.pro.data.FeaturedAnalysis

/**
 * HomeScreen'i verilen argümanlarla çağırır.
 */
@Composable
fun AnalysisSectionWrapper(
    viewModel: SubscriptionViewModel,
    isSubscribed: Boolean,
    onAnalysisClick: (FeaturedAnalysis) -> Unit,
    headerContent: () -> Unit,
    onLoadMore: (Int) -> Unit,
    cardContent: () -> Unit,
    footerContent: () -> Unit,
) {
    // Every argument is passed through unchanged. This wrapper adds no state or logic of its own.
    HomeScreens.HomeScreen(
        viewModel = viewModel,
        isSubscribed = isSubscribed,
        onAnalysisClick = onAnalysisClick,
        headerContent = headerContent,
        onLoadMore = onLoadMore,
        cardContent = cardContent,
        footerContent = footerContent,
    )
}
