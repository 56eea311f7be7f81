/*
 * Chooses the send button's inner content from the shared sending flag: an 18 dp-tall progress
 * spinner while true, the send label otherwise, switching on recomposition whenever the flag
 * changes.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun RowScope.SendButtonContent(sending: MutableState<Boolean>) {
        if (sending.value) {
            CircularProgressIndicator(modifier = Modifier.height(18.dp))
        } else {
            Text("Gönder")
        }
    }
