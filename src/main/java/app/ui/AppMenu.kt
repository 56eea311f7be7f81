/*
 * Shows an icon button that opens a dropdown of menu entries, with the open flag kept in one
 * remembered state that the button, the dismiss handler and AppMenuItems all share. AppMenuItem
 * builds a single entry whose click first runs its own action and then navigates.
 */
package app.ui

import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@Composable
fun AppMenuButton(
    loggedIn: Boolean,
    onNavigate: (String) -> Unit,
    onLogout: () -> Unit,
    iconTint: Color = Color.White,
) {
    val menuExpandedState = remember { mutableStateOf(false) }
    // Writes here and in AppMenuItems go to the same state object, so closing from an item also
    // hides this DropdownMenu.
    var menuExpanded by menuExpandedState
    // The button only opens the menu; closing is left to dismissal or to an item.
    IconButton(onClick = { menuExpanded = true }) {
        AppMenuButtonContent(iconTint)()
    }
    DropdownMenu(
        expanded = menuExpanded,
        onDismissRequest = { menuExpanded = false },
    ) {
        // Receives the expansion state itself, so a chosen item can close the menu.
        AppMenuItems(
            onNavigate = onNavigate,
            loggedIn = loggedIn,
            onLogout = onLogout,
            menuExpanded = menuExpandedState,
        )
    }
}

@Composable
fun AppMenuItem(
    label: String,
    route: String,
    onNavigate: (String) -> Unit,
    onClick: () -> Unit,
) {
    // onClick runs before onNavigate; route, not the shown label, is the navigation argument.
    DropdownMenuItem(
        text = { Text(label) },
        onClick = {
            onClick()
            onNavigate(route)
        },
    )
}
