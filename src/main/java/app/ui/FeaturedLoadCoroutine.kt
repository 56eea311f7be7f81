/*
 * Loads one page of featured analyses into the view model's state. It sets the loading flag around
 * the request and reports any failure through the view model's message.
 */
package app.ui

suspend fun FeaturedLoadCoroutine(viewModel: SubscriptionViewModel, page: Int) {
    viewModel.featuredLoading.value = true
    try {
        // Page 1 also fetches today's featured analysis and replaces the list; later pages append,
        // so page 2's items follow page 1's.
        if (page == 1) {
            val today = viewModel.repository.featuredToday()
            viewModel.featuredAnalysis.value = today.analysis
        }
        val result = viewModel.repository.featuredPast(page)
        viewModel.analyses.value = if (page == 1) result.items else viewModel.analyses.value + result.items
        viewModel.currentPage.value = result.page
        viewModel.totalPages.value = result.pages
    } catch (e: Exception) {
        viewModel.setMessage(e.message)
    } finally {
        // The flag is cleared whether the request succeeds or throws.
        viewModel.featuredLoading.value = false
    }
}
