package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The opt-in is needed because TopAppBar is experimental in Material3. Unlike the home bar, this
 * one has a back icon, also tinted white.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun pricingTopBar(
    onBack: () -> Unit,
    isLoggedIn: Boolean,
    onNavigate: (String) -> Unit,
    onLogout: () -> Unit
): @Composable () -> Unit = {
    TopAppBar(
        title = { PricingTopBarTitle() },
        navigationIcon = { PricingNavigationIcon(onBack) },
        actions = { PricingTopBarActions(isLoggedIn, onNavigate, onLogout) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color(0xFF3498DB),
            navigationIconContentColor = Color.White,
            titleContentColor = Color.White
        )
    )
}
