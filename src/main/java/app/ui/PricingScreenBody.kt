/*
 * Lays out the pricing screen as one scrolling column. It shows a note card, one card per plan, a
 * payment card for the selected plan, up to five purchase requests, and then the error and warning
 * messages. Two launched effects run beside the layout: one refreshes data once on entry, and the
 * other auto-scrolls whenever the selected plan changes. The auto-scroll uses a scroll target that
 * the payment card writes when it is positioned. All content is read from the view model's states,
 * so a change there recomposes the matching section.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.PaddingValues

@Composable
fun PricingScreenBody(viewModel: SubscriptionViewModel, isLoggedIn: Boolean, padding: PaddingValues) {
    val scrollState = rememberScrollState()
    // The payment card's position callback writes this target, and the auto-scroll coroutine
    // receives it.
    val scrollTarget = remember { mutableIntStateOf(0) }

    // Keyed on Unit, so this runs once when the screen enters composition; a later change of
    // isLoggedIn does not run it again.
    LaunchedEffect(Unit) {
        ConditionalRefreshCoroutine(viewModel, isLoggedIn, null).invokeSuspend(Unit)
    }
    // Because this effect is keyed on the selected plan id, it restarts each time a plan is picked
    // or cleared, and the previous run is cancelled.
    LaunchedEffect(viewModel.selectedPlanId.value) {
        AutoScrollCoroutine(viewModel, scrollState, scrollTarget)
    }

    val clipboard = LocalClipboardManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
            .padding(16.dp)
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 12.dp),
            colors = CardDefaults.cardColors(containerColor = Color(0xFFE8F4FD))
        ) {
            // PricingNoteCardContent returns a value that is invoked here with the card's column
            // scope as its argument.
            PricingNoteCardContent(viewModel)(this)
        }

        // Planlar
        for ((id, plan) in viewModel.plans.value) {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 12.dp)
            ) {
                PlanCardContent(plan, id, viewModel)
            }
        }

        // Seçili Plan Alanı
        val planId = viewModel.selectedPlanId.value
        if (planId != null) {
            // This is null when no method matches, and PaymentMethodContent receives it as null.
            val method = viewModel.paymentMethods.value.find { it.id == viewModel.paymentMethod.value }
            Spacer(Modifier.height(16.dp))

            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned(remember { OffsetYCaptureLambda(scrollTarget, 1) }),
                colors = CardDefaults.cardColors(containerColor = Color(0xFFFFF8E1))
            ) {
                with(PaymentMethodContent(viewModel, planId, method, clipboard)) { Content() }
            }
        }

        // Sipariş talepleri
        val reqs = viewModel.purchaseRequests.value
        if (reqs.isNotEmpty()) {
            Spacer(Modifier.height(16.dp))
            Text("Siparişlerim", fontWeight = FontWeight.Bold)
            // Only the first five requests are shown, in the order the list holds them.
            for (r in reqs.take(5)) {
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 4.dp)
                ) {
                    PurchaseRequestCardContent(r, viewModel)
                }
            }
        }

        // Durum mesajları
        viewModel.message.value?.let {
            Text(text = it, color = Color.Red, modifier = Modifier.padding(top = 8.dp))
        }
        viewModel.warning.value?.let {
            Text(text = it, color = Color(0xFF27AE60), modifier = Modifier.padding(top = 8.dp))
        }
    }
}
