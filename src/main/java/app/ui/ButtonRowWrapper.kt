/*
 * Stores the arguments of one InfoScreen call, so that invoking the object composes that screen
 * again with the same values.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import app.navigation.NavigationLambda

/**
 * Restart wrapper that calls InfoScreen again with every captured argument.
 */
class ButtonRowWrapper(
    private val title: String,
    private val onBack: () -> Unit,
    private val isLoggedIn: Boolean,
    private val onNavigate: (String) -> Unit,
    private val onLogout: NavigationLambda,
    private val content: ComposableLambda,
) {
    @Composable
    operator fun invoke() {
        // InfoScreen gets the stored ComposableLambda wrapped in a plain composable, which calls
        // it with currentComposer and zero changed flags.
        InfoScreen(
            title,
            onBack,
            isLoggedIn,
            onNavigate,
            onLogout,
            { content(currentComposer, 0) },
        )
    }
}
