/*
 * Maps a mode number to one view model action: load the next page, refresh, clear filters, show
 * five more analyses, clear the plan, or validate and start a purchase.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class MainActionLambda(
    private val viewModel: SubscriptionViewModel,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // For example, page 2 requests page 3.
                val nextPage = viewModel.currentPage.value + 1
                viewModel.viewModelScope.launch { FeaturedLoadCoroutine(viewModel, nextPage) }
            }
            1 -> {
                viewModel.forceRefresh()
            }
            2 -> {
                // Every filter is cleared, and selectedFilter goes back to all before state is
                // reset.
                viewModel.leagueFilter.value = ""
                viewModel.teamFilter.value = ""
                viewModel.dateFilter.value = ""
                viewModel.selectedFilter.value = "all"
                viewModel.resetState()
            }
            // Grows the shown count by five, for example from 5 to 10.
            3 -> viewModel.analysesCount.value = viewModel.analysesCount.value + 5
            4 -> {
                viewModel.selectedPlanId.value = null
                viewModel.planPaymentDetails.value = null
            }
            else -> {
                val planId = viewModel.selectedPlanId.value
                if (planId != null) {
                    val paymentChoice = viewModel.paymentMethod.value
                    val selectedMethod = viewModel.paymentMethods.value.find { it.id == paymentChoice }
                    // Terms are checked first, so a missing phone number is reported only once the
                    // box is ticked.
                    if (!viewModel.termsAccepted.value) {
                        viewModel.setMessage("Devam etmek için onay kutusunu işaretleyin.")
                    } else if (selectedMethod?.requires_phone == true && viewModel.phoneNumber.value.trim().isEmpty()) {
                        viewModel.setMessage("Cep telefonu zorunludur.")
                    } else {
                        // With no matching payment method, selectedMethod is null and the phone
                        // check is skipped.
                        viewModel.viewModelScope.launch { purchaseRequest(viewModel, selectedMethod, planId, paymentChoice) }
                    }
                }
            }
        }
    }
}
