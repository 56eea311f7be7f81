package app.ui

suspend fun PlansLoader(viewModel: SubscriptionViewModel) {
    try {
        val response = viewModel.repository.plans()
        viewModel.plans = response.plans
        viewModel.paymentMethods = response.payment_methods ?: emptyList()
        // A missing TTL defaults to 5, and an empty method list keeps the previous selection.
        viewModel.paymentOrderCheckTtl = response.link_ttl_minutes ?: 5
        if (viewModel.paymentMethods.isNotEmpty()) {
            viewModel.selectedPaymentMethodId = viewModel.paymentMethods.first().id
        }
    } catch (e: Exception) {
        // Use defaults
    }
}
