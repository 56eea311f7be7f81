/*
 * Builds a Material 3 top app bar with LogoImageLambda as title, TopBarActionsContent kind 1 as
 * actions, and a fixed container colour with white title.
 */
package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Not itself composable: the bar is composed only when the returned lambda is invoked.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun homeTopBar(
    isLoggedIn: Boolean,
    onNavigate: (String) -> Unit,
    onLogout: () -> Unit
): @Composable () -> Unit = {
    TopAppBar(
        title = { LogoImageLambda() },
        actions = { TopBarActionsContent(isLoggedIn, onNavigate, onLogout, 1)(this) },
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = Color(0xFF2C3E50),
            titleContentColor = Color.White
        )
    )
}
