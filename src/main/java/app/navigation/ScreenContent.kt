/*
 * Chooses the screen composable from the activity's current screen value. Every branch passes
 * navigateTo and logout, and most also pass the view model and the login state read at that
 * moment. The pricing and info screens get a NavigateLambda back to the caller's route, while the
 * auth, featured and home screens get NavigationLambda objects with fixed action codes.
 */
package app.navigation

import androidx.compose.runtime.Composable
import com.ralvefen.pro.MainActivity
import app.ui.AboutScreen
import app.ui.AuthScreen
import app.ui.ContactScreen
import app.ui.DashboardScreen
import app.ui.FeaturedAnalysisScreen
import app.ui.HomeScreen
import app.ui.HowToUseScreen
import app.ui.PricingScreen
import app.ui.SupportScreen
import app.ui.WhatIsYzFutbolScreen

@Composable
fun ScreenContent(
    activity: MainActivity,
    navigateTo: (String) -> Unit,
    logout: NavigationLambda,
    route: String,
) {
    // These strings must match the values given to setScreen elsewhere, such as "featured" from
    // RouteHandlerLambda. Any other value falls to the empty else branch and leaves a blank
    // surface.
    when (activity.getScreen().value) {
        "dashboard" -> {
            DashboardScreen(
                activity.getViewModel(),
                navigateTo,
                logout,
            )
        }

        "featured" -> {
            FeaturedAnalysisScreen(
                activity.getViewModel(),
                activity.getViewModel().isLoggedIn(),
                navigateTo,
                logout,
                NavigationLambda(activity, 3),
            )
        }

        "pricing" -> {
            PricingScreen(
                activity.getViewModel(),
                activity.getViewModel().isLoggedIn(),
                NavigateLambda(activity, route),
                navigateTo,
                logout,
            )
        }

        "info_about" -> {
            AboutScreen(
                activity.getViewModel().isLoggedIn(),
                NavigateLambda(activity, route),
                navigateTo,
                logout,
            )
        }

        "info_what" -> {
            WhatIsYzFutbolScreen(
                activity.getViewModel().isLoggedIn(),
                NavigateLambda(activity, route),
                navigateTo,
                logout,
            )
        }

        "info_how" -> {
            HowToUseScreen(
                activity.getViewModel().isLoggedIn(),
                NavigateLambda(activity, route),
                navigateTo,
                logout,
            )
        }

        "info_support" -> {
            SupportScreen(
                activity.getViewModel(),
                activity.getViewModel().isLoggedIn(),
                NavigateLambda(activity, route),
                navigateTo,
                logout,
            )
        }

        "info_contact" -> {
            ContactScreen(
                activity.getViewModel(),
                activity.getViewModel().isLoggedIn(),
                NavigateLambda(activity, route),
                navigateTo,
                logout,
            )
        }

        "auth" -> {
            AuthScreen(
                activity.getViewModel(),
                NavigationLambda(activity, 0),
                navigateTo,
                logout,
            )
        }

        "home" -> {
            HomeScreen(
                activity.getViewModel(),
                activity.getViewModel().isLoggedIn(),
                navigateTo,
                logout,
                RouteHandlerLambda(activity),
                NavigationLambda(activity, 1),
                NavigationLambda(activity, 2),
            )
        }

        else -> {
        }
    }
}
