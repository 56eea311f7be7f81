/*
 * Fetches purchase requests from the view model's repository and writes them into the view model's
 * state holders: first the request list, then the link lifetime in minutes.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

/** Talep listesini ve link süresini depodan yükler; hata olursa durumu değiştirmeden geçer. */
internal class LoadPurchaseRequestsContinuation(
    private val viewModel: SubscriptionViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val repository = viewModel.repository
            // If this call throws, neither holder is assigned; the list is written before the
            // lifetime is read, so a later failure leaves a new list beside the old lifetime.
            val purchaseRequestsListResponse = repository.purchaseRequests()
            val requests = purchaseRequestsListResponse.requests
            viewModel.purchaseRequests.value = requests
            val linkTtlInt = purchaseRequestsListResponse.link_ttl_minutes
            // A null lifetime leaves the previous linkTtlMinutes value unchanged.
            if (linkTtlInt != null) {
                viewModel.linkTtlMinutes.value = linkTtlInt.toInt()
            }
        } catch (e: Exception) {
            // ignore
        }
    }
}
