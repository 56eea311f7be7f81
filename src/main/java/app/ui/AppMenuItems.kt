/*
 * Fills a dropdown column with the app's menu entries: a fixed run of home, info and pricing
 * routes, then either a dashboard entry plus logout or a single login entry, depending on
 * loggedIn. Every entry closes the menu by setting the shared menuExpanded state to false.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

@Composable
internal fun ColumnScope.AppMenuItems(
    onNavigate: (String) -> Unit,
    loggedIn: Boolean,
    onLogout: () -> Unit,
    menuExpanded: MutableState<Boolean>
) {
    // Each regular entry passes AppMenuItem a label, a route key, onNavigate and a lambda that
    // clears menuExpanded.
    AppMenuItem("Ana Sayfa", "home", onNavigate) { menuExpanded.value = false }
    AppMenuItem("YZFUTBOL Nedir?", "info_what", onNavigate) { menuExpanded.value = false }
    AppMenuItem("Nasıl Kullanılır?", "info_how", onNavigate) { menuExpanded.value = false }
    AppMenuItem("Hakkımızda", "info_about", onNavigate) { menuExpanded.value = false }
    AppMenuItem("İletişim", "info_contact", onNavigate) { menuExpanded.value = false }
    AppMenuItem("Destek", "info_support", onNavigate) { menuExpanded.value = false }
    AppMenuItem("Fiyatlandırma", "pricing", onNavigate) { menuExpanded.value = false }
    // Only one branch renders, so a logged-in user never sees Giriş, and a logged-out user sees
    // neither the dashboard nor logout.
    if (loggedIn) {
        AppMenuItem("Analiz Paneli", "dashboard", onNavigate) { menuExpanded.value = false }
        // The exit item calls onLogout first and then closes the menu.
        DropdownMenuItem(
            text = { Text("Çıkış Yap") },
            onClick = {
                onLogout()
                menuExpanded.value = false
            }
        )
    } else {
        AppMenuItem("Giriş", "auth", onNavigate) { menuExpanded.value = false }
    }
}
