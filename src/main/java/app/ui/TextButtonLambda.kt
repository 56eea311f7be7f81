package app.ui

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import kotlin.jvm.functions.Function2

class TextButtonLambda(
    val kind: Int,
    val onClick: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Kinds 0 and 1 pick fixed contents. Every other value falls back to the pricing content.
        when (kind) {
            0 -> TextButton(onClick = onClick, content = featuredScreenButtonContent)
            1 -> TextButton(onClick = onClick, content = infoScreenButtonContent)
            else -> TextButton(onClick = onClick, content = pricingScreenButtonContent)
        }
    }

}
