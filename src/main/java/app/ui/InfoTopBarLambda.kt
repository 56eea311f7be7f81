package app.ui

import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.navigation.NavigationLambda
import app.navigation.RouteHandlerLambda

/**
 * Top bar with a fixed dark container and white title and icon colours. The captured title, icon
 * callback and actions go straight to the child composables.
 */
class InfoTopBarLambda(
    private val title: String,
    private val navigationIcon: () -> Unit,
    private val navigationEnabled: Boolean,
    private val routeHandler: RouteHandlerLambda,
    private val navigation: NavigationLambda,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, unused: Int) {
        TopAppBar(
            title = {
                TitleText(title, 1)
            },
            navigationIcon = {
                NavigationIconContent(1, navigationIcon)
            },
            actions = {
                TopBarActionsContent(navigationEnabled, routeHandler, navigation, 2)
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color(0xFF2C3E50),
                navigationIconContentColor = Color.White,
                titleContentColor = Color.White,
            ),
        )
    }
}
