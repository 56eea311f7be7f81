/*
 * Shows the subscription's bet focus as a read-only text field anchored to an exposed dropdown
 * menu of choices. The field shows the label of viewModel.betFocus. The caller-owned expanded
 * state drives both the trailing arrow and whether the menu is visible.
 */
package app.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.ralvefen.pro.data.BetFocusOptions

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExposedDropdownMenuBoxScope.BetFocusDropdown(
    viewModel: SubscriptionViewModel,
    expanded: MutableState<Boolean>
) {
    // readOnly with an empty onValueChange means typing never changes the value, so only menu
    // items can. menuAnchor ties the menu's position to this field, which is why this must run
    // inside ExposedDropdownMenuBoxScope.
    OutlinedTextField(
        BetFocusOptions.label(viewModel.betFocus.value),
        onValueChange = {},
        readOnly = true,
        label = { Text("Kupon Odak Seçimi") },
        trailingIcon = { ExposedDropdownMenuDefaults.TrailingIcon(expanded = expanded.value) },
        modifier = Modifier.menuAnchor().fillMaxWidth()
    )
    // Tapping outside the menu only resets expanded to false and leaves betFocus as it was.
    DropdownMenu(expanded = expanded.value, onDismissRequest = { expanded.value = false }) {
        // The first item repeats the current label and just closes the menu. betFocus is not
        // changed.
        DropdownMenuItem(
            text = { Text(BetFocusOptions.label(viewModel.betFocus.value)) },
            onClick = { expanded.value = false }
        )
        // Then one item per BetFocusOptions entry; choosing one sets betFocus and closes the menu.
        ScreenSlotLambda(2, viewModel, expanded)(this)
    }
}
