/*
 * Sends a purchase request for a plan through the view model as one suspend step, so it must run
 * in a coroutine. Loading and error state are set first, the outcome is then reported, and loading
 * is always cleared in finally.
 */
package app.ui

import com.ralvefen.pro.data.PaymentMethodDto

suspend fun purchaseRequest(viewModel: SubscriptionViewModel, method: PaymentMethodDto?, planId: String, paymentMethodId: String) {
    viewModel.setLoading(true); viewModel.clearError()
    try {
        val response = viewModel.repository.purchaseRequest(
            planId,
            paymentMethodId,
            if (method?.requires_phone == true) viewModel.phoneNumber.value.trim() else null,
            null,
        )
        if (!response.success) throw Exception(response.error ?: "Talep oluşturulamadı")
        viewModel.setWarning(response.message ?: "Sipariş talebiniz alındı.")
        // Clearing the selection and reloading the requests happen only after a successful response.
        viewModel.selectedPlanId.value = null
        viewModel.loadPurchaseRequests()
    } catch (e: Exception) {
        // The raw exception text is shown as is, and it can be null.
        viewModel.setMessage(e.message)
    } finally { viewModel.setLoading(false) }
}
