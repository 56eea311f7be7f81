/*
 * Tab click handler that writes a fixed mode into the shared mode state, plus the composable
 * labels for the two tabs.
 */
package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

internal class ToggleModeLambda(
    private val modeState: MutableIntState,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Any mode other than 0 is written as 1, so this handler only ever stores 0 or 1.
        if (mode == 0) {
            modeState.intValue = 0
        } else {
            modeState.intValue = 1
        }
    }
}

/** Labels of the two mode tabs that ToggleModeLambda switches (ReportLambdas.loginTabLabel and registerTabLabel). */
internal val LoginTabLabel: @Composable () -> Unit = { Text("Giriş") }
internal val RegisterTabLabel: @Composable () -> Unit = { Text("Kayıt") }
