package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * Stateless label, so one shared object serves every button.
 */
object PlansButtonTextLambda : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, unused: Int) {
        Text("Planları Gör", color = Color.White)
    }
}
