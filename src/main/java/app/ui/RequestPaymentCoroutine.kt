package app.ui

suspend fun requestPaymentCoroutine(vm: SubscriptionViewModel, planId: Int) {
    vm.setLoading(true)
    vm.resetState()
    try {
        val response = vm.repository().requestPaymentLink(planId)
        if (!response.success) throw Exception(response.error ?: "Talep gönderilemedi")
        vm.setWarning(response.message ?: "Ödeme linki talebi iletildi.")
        // Reached only when the request succeeded, so plans reload only then.
        vm.loadPlans()
    } catch (e: Exception) {
        vm.setMessage(e.message)
    } finally {
        vm.setLoading(false)
    }
}
