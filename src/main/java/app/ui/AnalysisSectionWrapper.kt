package app.ui

import androidx.compose.runtime.Composable
import app.navigation.RouteHandlerLambda

/**
 * HomeScreen'i verilen argümanlarla çağırır.
 */
@Composable
fun AnalysisSectionWrapper(
    viewModel: SubscriptionViewModel,
    isSubscribed: Boolean,
    onAnalysisClick: RouteHandlerLambda,
    headerContent: () -> Unit,
    onLoadMore: (String) -> Unit,
    cardContent: () -> Unit,
    footerContent: () -> Unit,
) {
    // Every argument is passed through unchanged. This wrapper adds no state or logic of its own.
    HomeScreen(
        viewModel = viewModel,
        isLoggedIn = isSubscribed,
        onAnalysisClick = onAnalysisClick,
        onSecondaryAction = headerContent,
        onNavigate = onLoadMore,
        onPrimaryAction = cardContent,
        onRoute = footerContent,
    )
}
