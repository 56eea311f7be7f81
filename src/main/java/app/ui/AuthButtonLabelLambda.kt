/*
 * Draws the auth submit button's content: a spinner while the view model reports loading,
 * otherwise a label picked from the shared mode state.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal class AuthButtonLabelLambda(
    private val viewModel: SubscriptionViewModel,
    private val modeState: MutableIntState
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (viewModel.isLoading()) {
            CircularProgressIndicator(modifier = Modifier.height(20.dp))
        } else {
            // Mode 1 is the register mode, as in SubmitAuthLambda; 0 or any other value gets the
            // login label.
            Text(if (modeState.intValue == 1) "Kayıt Ol" else "Giriş Yap")
        }
    }
}
