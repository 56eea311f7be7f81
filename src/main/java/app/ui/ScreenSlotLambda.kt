/*
 * Composable slot whose two arguments mean different things for each kind. For kind 0 it shows
 * featured analysis content, and t2 counts only as a flag for being non-null. For kind 1 it shows
 * the menu button, with t1 as a String callback and t2 as a plain callback. For other kinds it
 * adds one dropdown item per bet focus option.
 */
package app.ui

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.actions.CopyAddressAction
import com.ralvefen.pro.data.BetFocusOptions
import com.ralvefen.pro.data.FeaturedAnalysis

class ScreenSlotLambda(
    val kind: Int,
    val t1: Any?,
    val t2: Any?,
) {
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke(scope: Any?) {
        when (kind) {
            0 -> FeaturedAnalysisCardContent(
                t1 as FeaturedAnalysis,
                t2 != null
            )
            1 -> AppMenuButton(false, t1 as (String) -> Unit, t2 as () -> Unit)
            // Each entry pairs the option key (first) with its display label (second).
            else -> BetFocusOptions.entries.forEach { (key, label) ->
                DropdownMenuItem(text = { Text(label) }, onClick = CopyAddressAction(t1 as SubscriptionViewModel, key, t2 as MutableState<Boolean>, 3))
            }
        }
    }

}
