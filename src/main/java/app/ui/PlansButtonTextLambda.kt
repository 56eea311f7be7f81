/*
 * Label for a row-scoped button that leads to the plans, drawn in white.
 */
package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object PlansButtonTextLambda {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text("Planları Gör", color = Color.White)
    }
}
