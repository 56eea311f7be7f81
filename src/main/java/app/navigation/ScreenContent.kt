package app.navigation

import androidx.compose.runtime.Composable
import com.ralvefen.pro.MainActivity
import ui.AboutScreen
import ui.ContactScreen
import ui.FeaturedAnalysisScreen
import ui.HomeScreen
import ui.HowToUseScreen
import ui.SupportScreen
import ui.WhatIsAppScreen
import ui.authScreen
import ui.dashboardScreen
import ui.pricingScreen

/**
 * The screen comes from activity.getScreen(), not from route. Route only feeds the NavigateLambda
 * given to the pricing and info screens.
 */
@Composable
fun ScreenContent(
    activity: MainActivity,
    navigateTo: (String) -> Unit,
    logout: () -> Unit,
    route: String,
) {
    // An unknown screen value matches the empty else branch and draws nothing.
    when (activity.getScreen().value) {
        "dashboard" -> {
            // Dashboard and auth get no login flag, unlike the other screens.
            dashboardScreen(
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
            pricingScreen(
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
            WhatIsAppScreen(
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
            authScreen(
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
