package app.ui

import com.ralvefen.pro.data.PaymentMethodDto

private suspend fun purchaseRequest(viewModel: SubscriptionViewModel, method: PaymentMethodDto?, packageId: String, userName: String) {
    viewModel.setLoading(true); viewModel.clearError()
    try {
        val response = viewModel.getRepository().purchaseRequest(
            packageId,
            userName,
            if (method?.requires_phone == true) viewModel.phone.value.trim() else null,
            null,
        )
        if (!response.success) throw Exception(response.error ?: "Talep oluşturulamadı")
        viewModel.setWarning(response.message ?: "Sipariş talebiniz alındı.")
        // Clearing the selection and reloading plans happen only after a successful response.
        viewModel.selectedPlanId.value = null
        viewModel.loadPlans()
    } catch (e: Exception) {
        viewModel.setMessage(e.message)
    } finally { viewModel.setLoading(false) }
}
