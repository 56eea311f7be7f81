/*
 * Loads one featured analysis into selected, showing loading while it runs and a message on
 * failure.
 */
package app.ui

suspend fun LoadFeaturedDetailCoroutine(viewModel: SubscriptionViewModel, analysisId: Int) {
    viewModel.setLoading(true)
    viewModel.resetState()
    try {
        val repository = viewModel.repository
        val response = repository.featuredDetail(analysisId)
        if (response.success && response.analysis != null) {
            viewModel.selected.value = response.analysis
        } else {
            // A failed or empty response falls into the catch, carrying the server error or a
            // fallback text.
            throw Exception(response.error ?: "Analiz bulunamadı")
        }
    } catch (e: Exception) {
        viewModel.setMessage(e.message)
        viewModel.selected.value = null
    } finally {
        viewModel.setLoading(false)
    }
}
