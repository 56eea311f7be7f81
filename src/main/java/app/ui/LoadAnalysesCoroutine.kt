/*
 * Fetches the analysis list into history and sets the visible count to five; if the fetch throws,
 * both stay unchanged.
 */
package app.ui

suspend fun LoadAnalysesCoroutine(viewModel: SubscriptionViewModel) {
    try {
        val response = viewModel.repository.listAnalyses()
        val analyses = response.analyses
        viewModel.history.value = analyses
        viewModel.analysesCount.value = 5
    } catch (e: Exception) {
        // Load errors are ignored
    }
}
