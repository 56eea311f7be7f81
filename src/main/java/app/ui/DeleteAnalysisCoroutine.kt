package app.ui

import kotlinx.coroutines.CoroutineScope

// Deletes an analysis and reloads the history; failures are shown as an error.
fun SubscriptionViewModel.deleteAnalysisBlock(id: Int): suspend CoroutineScope.() -> Unit = {
    try {
        repository.deleteAnalysis(id)
        // Skipped when the delete throws; the error is shown instead.
        loadAnalyses()
    } catch (e: Exception) {
        showError(e.message)
    }
}
