package app.ui

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * Auth screen top bar; the actions slot comes from ScreenSlotLambda with selector 1, the given
 * onNavigate and the onLogout callback.
 */
internal class AuthTopBarLambda(
    private val onNavigate: (String) -> Unit,
    private val onLogout: () -> Unit
) {
    /**
     * TopAppBar is experimental in Material3, so this opt-in is needed to compile.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        TopAppBar(
            title = { ReportLambdas.headerLogo(currentComposer, 0) },
            actions = { ScreenSlotLambda(1, onNavigate, onLogout)(this) },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = androidx.compose.ui.graphics.Color(0xFF2ECC71),
                titleContentColor = androidx.compose.ui.graphics.Color.White
            )
        )
    }
}
