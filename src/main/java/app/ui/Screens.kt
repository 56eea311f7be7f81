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

@Composable
fun AuthScreen(vm: SubscriptionViewModel, navigate: (String) -> Unit, routeHandler: ((Any?) -> Unit), content: () -> Unit) {
    // These values survive recomposition only; remember does not keep them across activity
    // recreation.
    val mode = remember { mutableIntStateOf(0) }
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val pass = remember { mutableStateOf("") }

    // Keyed on the current vm.isLoggedIn() result, so the effect restarts and re-runs the
    // navigation check whenever that result changes between recompositions.
    LaunchedEffect(vm.isLoggedIn()) {
        conditionalInvokeCoroutine(vm, navigate)
    }

    Scaffold(topBar = { AuthTopBarLambda(routeHandler, content) }) { p -> AuthScreenContent(vm, mode, name, email, pass) }
}

@Composable
fun PricingScreen(vm: SubscriptionViewModel, showBack: Boolean, navigate: (String) -> Unit, routeHandler: ((Any?) -> Unit), navigation: ((Any?) -> Unit)) {
    Scaffold(topBar = { PricingTopBarLambda(navigate, showBack, routeHandler, navigation) }) { p -> PricingScreenContent(vm, showBack) }
}

@Composable
fun DashboardScreen(vm: SubscriptionViewModel, routeHandler: ((Any?) -> Unit), navigate: (String) -> Unit) {
    val selected = remember { mutableIntStateOf(0) }
    val loading = remember { mutableStateOf(false) }
    val listState = rememberScrollState()
    val analysisTab = remember { mutableIntStateOf(0) }

    // Restarts when either the selected analysis or the tab changes; a scroll still running from
    // the previous key is cancelled first.
    LaunchedEffect(vm.selectedAnalysis.value, analysisTab.intValue) {
        scrollToLatestEffect(vm, listState, analysisTab)
    }

    Scaffold(topBar = { DashboardTopBarLambda(routeHandler, vm, navigate) }) { p -> DashboardContent(listState, vm, loading, analysisTab, selected) }
    LoadingOverlay(vm.loading.value)
}

@Composable
fun MiniStat(label: String, value: String) {
    Card() { MiniStatContent(label, value) }
}

@Composable
fun StatCircle(label: String, value: Int, color: Color) {
    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        // The container uses the given color at 15% alpha, e.g. opaque red becomes a pale red
        // background behind the value.
        Card(
            colors = CardDefaults.cardColors(containerColor = color.copy(alpha = 0.15f)),
        ) { StatCircleContent(value, color) }
        Text(label, style = MaterialTheme.typography.bodySmall)
    }
}
