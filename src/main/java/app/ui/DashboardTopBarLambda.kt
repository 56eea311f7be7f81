/*
 * Supplies the dashboard's top app bar, with the header logo from ReportLambdas as its title and
 * TopBarContent in its actions slot, over a fixed dark container with a white title colour. The
 * three constructor values go unchanged into TopBarContent: the route callback, the view model and
 * the logout lambda.
 */
package app.ui

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import app.navigation.NavigationLambda

internal class DashboardTopBarLambda(val onNavigate: (String) -> Unit, val viewModel: SubscriptionViewModel, val onLogout: NavigationLambda) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = {
                ReportLambdas.headerLogo(currentComposer, 0)
            },
            actions = {
                TopBarContent(
                    onNavigate,
                    viewModel,
                    onLogout
                )
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color(4281089616),
                titleContentColor = Color.White
            )
        )
    }
}
