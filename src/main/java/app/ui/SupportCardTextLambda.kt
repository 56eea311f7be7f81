package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class SupportCardTextLambda(
    private val state: MutableState<Boolean>,
    private val text: String,
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * state.value is read during composition, so changing the state recomposes this text in the
     * other colour.
     */
    override fun invoke(scope: ColumnScope, composer: Composer, unused: Int) {
        val modifier = Modifier.padding(12.dp)
        // true picks the first colour, false the second.
        val color = if (state.value) 0xFFC0392B else 0xFF27AE60
        Text(
            text,
            modifier = modifier,
            color = Color(color),
        )
    }
}
