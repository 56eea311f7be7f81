/*
 * Renders a daily usage summary in three rows. The first row is bold and shows the user's name
 * with their plan. The second shows today's used analyses against the daily limit, and the third
 * is a bar showing that fraction. The name and plan are read from the view model's user state
 * during composition. The counts come from the UsageDto passed in, which UsageProgressLambda also
 * turns into the bar's value.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.ralvefen.pro.data.UsageDto

internal class UsageCardContent(val viewModel: SubscriptionViewModel, val usage: UsageDto) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = viewModel.user.value?.name + " — " + (viewModel.user.value?.plan_name ?: viewModel.user.value?.plan),
                fontWeight = FontWeight.Bold
            )
            Text("Bugün: ${usage.daily_used} / ${usage.daily_limit} analiz")
            // Keyed on the DTO, so a new usage object yields a new lambda and the bar reflects the
            // new counts.
            val progress = remember(usage) { UsageProgressLambda(usage) }
            LinearProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
            )
        }
    }
}

/** The usage bar's progress: today's used analyses as a fraction of the daily limit. */
internal class UsageProgressLambda(private val usage: UsageDto) : () -> Float {
    /**
     * Divides the used count by the daily limit. For example, 3 used of a limit of 10 gives 0.3.
     * The Int limit is promoted to Float, so the division is floating-point, not integer.
     */
    override fun invoke(): Float = usage.daily_used.toFloat() / usage.daily_limit
}
