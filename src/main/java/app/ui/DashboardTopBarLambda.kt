package app.ui

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.navigation.NavigationLambda
import app.navigation.RouteHandlerLambda

/**
 * Top bar whose actions are built by TopBarContent from the three constructor values.
 */
internal class DashboardTopBarLambda(val content: RouteHandlerLambda, val viewModel: AnalysisViewModel, val onAction: NavigationLambda) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TopAppBar(
            title = {
                IconResources.titleLambda()
            },
            actions = {
                TopBarContent(
                    content,
                    viewModel,
                    onAction
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color(4281089616),
                titleContentColor = Color.White
            )
        )
    }
}
