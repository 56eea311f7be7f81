/*
 * Exposes the home screen under another composable name. It passes the subscription view model,
 * the login flag and every navigation and action callback through unchanged.
 */
package app.ui

import androidx.compose.runtime.Composable
import app.navigation.RouteHandlerLambda

/**
 * HomeScreen'i verilen argümanlarla çağırır.
 */
@Composable
fun AnalysisSectionWrapper(
    viewModel: SubscriptionViewModel,
    isLoggedIn: Boolean,
    onAnalysisClick: RouteHandlerLambda,
    onSecondaryAction: () -> Unit,
    onNavigate: (String) -> Unit,
    onPrimaryAction: () -> Unit,
    onLogout: () -> Unit,
) {
    // Adds no state or logic of its own, so any change to HomeScreen's parameters must be mirrored
    // in this signature.
    HomeScreen(
        viewModel = viewModel,
        isLoggedIn = isLoggedIn,
        onAnalysisClick = onAnalysisClick,
        onSecondaryAction = onSecondaryAction,
        onNavigate = onNavigate,
        onPrimaryAction = onPrimaryAction,
        onLogout = onLogout,
    )
}
