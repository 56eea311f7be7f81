/*
 * Fetches plans and payment options from the repository into the view model's state. The same load
 * is also wrapped as a scope-taking suspend function type.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

suspend fun PlansLoader(viewModel: SubscriptionViewModel) {
    try {
        val response = viewModel.repository.plans()
        viewModel.plans.value = response.plans
        viewModel.paymentMethods.value = response.payment_methods ?: emptyList()
        // A missing TTL falls back to 5.
        viewModel.linkTtlMinutes.value = response.link_ttl_minutes ?: 5
        // If no payment methods come back, any earlier selection stays. Otherwise the first method
        // is chosen.
        if (viewModel.paymentMethods.value.isNotEmpty()) {
            viewModel.paymentMethod.value = viewModel.paymentMethods.value.first().id
        }
    } catch (e: Exception) {
        // Use defaults
    }
}

/** The plan load as a launchable task (ConditionalRefreshCoroutine starts it). */
class SubscriptionStartCoroutine(private val viewModel: SubscriptionViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored.
     */
    override suspend fun invoke(scope: CoroutineScope) = PlansLoader(viewModel)
}
