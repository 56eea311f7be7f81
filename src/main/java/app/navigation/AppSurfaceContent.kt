/*
 * Wraps the route-driven screen switch in a full-size Material 3 surface, passing the activity,
 * navigation callbacks and route through to ScreenContent unchanged.
 */
package app.navigation

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ralvefen.pro.MainActivity

@Composable
fun AppSurfaceContent(
    activity: MainActivity,
    navigateTo: (String) -> Unit,
    logout: NavigationLambda,
    route: String,
) {
    Surface(modifier = Modifier.fillMaxSize()) {
        ScreenContent(
            activity = activity,
            navigateTo = navigateTo,
            logout = logout,
            route = route,
        )
    }
}
