/*
 * Compose screens for sign-in, pricing and the dashboard, plus two small stat widgets. Each screen
 * wraps its content in a Scaffold whose top bar comes from a builder. Each keeps its own UI state
 * in remember, so the state survives recomposition, and hands it to the content composable that
 * reads and writes it.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import app.navigation.NavigationLambda
import kotlinx.coroutines.CoroutineScope

@Composable
fun AuthScreen(vm: SubscriptionViewModel, navigate: NavigationLambda, onNavigate: (String) -> Unit, onLogout: () -> Unit) {
    val mode = remember { mutableIntStateOf(0) }
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val pass = remember { mutableStateOf("") }

    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(vm.isLoggedIn(), block = ConditionalInvokeCoroutine(vm, navigate, null) as suspend CoroutineScope.() -> Unit)

    // AuthTopBarLambda returns a composable lambda, which is invoked here inside the top bar slot.
    Scaffold(topBar = { AuthTopBarLambda(onNavigate, onLogout)() }) { p -> AuthScreenContent(p, vm, mode, name, email, pass) }
}

@Composable
fun PricingScreen(vm: SubscriptionViewModel, isLoggedIn: Boolean, onBack: () -> Unit, onNavigate: (String) -> Unit, onLogout: () -> Unit) {
    Scaffold(topBar = pricingTopBar(onBack, isLoggedIn, onNavigate, onLogout)) { p -> PricingScreenBody(vm, isLoggedIn, p) }
}

@Composable
fun DashboardScreen(vm: SubscriptionViewModel, navigate: (String) -> Unit, logout: NavigationLambda) {
    val selectedTab = remember { mutableIntStateOf(0) }
    val showDropdown = remember { mutableStateOf(false) }
    // A plain ScrollState, so the scroll target is a pixel offset rather than an item index.
    val listState = rememberScrollState()
    val headerOffset = remember { mutableIntStateOf(0) }

    // headerOffset holds the result header's offset, the scroll target.
    // Restarts when an analysis is opened or its result arrives; a scroll still running from
    // the previous key is cancelled first.
    ScrollToLatestEffect(vm, listState, headerOffset)

    // DashboardContent builds a function of the Scaffold padding, which is applied to p at once.
    Scaffold(topBar = { DashboardTopBarLambda(navigate, vm, logout)() }) { p -> DashboardContent(listState, vm, showDropdown, headerOffset, selectedTab)(p) }
    LoadingOverlay(vm.loading.value)
}

@Composable
fun MiniStat(label: String, value: String) {
    Card(content = miniStatContent(label, value))
}

@Composable
fun StatCircle(label: String, value: Int, color: Color) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        Card(
            colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.15f)),
        ) { StatCirclePercentText(value, color) }
        Text(label, style = MaterialTheme.typography.bodySmall)
    }
}
