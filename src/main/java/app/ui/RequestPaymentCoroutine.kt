package app.ui

suspend fun requestPaymentCoroutine(vm: SubscriptionViewModel, requestId: Int) {
    vm.setLoading(true)
    vm.resetState()
    try {
        val response = vm.repository.requestPaymentLink(requestId)
        if (!response.success) throw Exception(response.error ?: "Talep gönderilemedi")
        vm.setWarning(response.message ?: "Ödeme linki talebi iletildi.")
        // Reached only when the request succeeded, so the requests reload only then.
        vm.loadPurchaseRequests()
    } catch (e: Exception) {
        vm.setMessage(e.message)
    } finally {
        vm.setLoading(false)
    }
}
