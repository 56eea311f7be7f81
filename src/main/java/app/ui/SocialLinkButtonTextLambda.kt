package app.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color

/**
 * White label for a link button. The text is fixed when the object is built.
 */
class SocialLinkButtonTextLambda(
    private val text: String,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, unused: Int) {
        Text(text, color = Color.White)
    }
}
