/*
 * Builds the pricing screen's top bar as a composable lambda. TopAppBar gets a blue container with
 * a white navigation icon and title. Its title, back arrow and actions come from three private
 * composables, and the actions pass the login flag and both callbacks to AppMenuButton.
 */
package app.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The opt-in is needed because TopAppBar is experimental in Material3; the function itself is not
 * composable, only the lambda it returns.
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

@Composable
private fun PricingTopBarTitle() {
    Text("Fiyatlandırma")
}

@Composable
private fun PricingNavigationIcon(onBack: () -> Unit) {
    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri") }
}

@Composable
private fun PricingTopBarActions(isLoggedIn: Boolean, onNavigate: (String) -> Unit, onLogout: () -> Unit) {
    AppMenuButton(isLoggedIn, onNavigate, onLogout)
}
