/*
 * Runs one manual match analysis. It raises the loading and refreshing flags, clears earlier
 * state, normalizes the entered date and asks the repository to analyze. On success it publishes
 * the analysis, title, usage and any note, then reloads the analyses list. Every exit, including
 * the upgrade early return and any exception, passes through finally, which lowers both flags
 * again.
 */
package app.ui

import com.ralvefen.pro.data.normalizeMatchDate

class AnalyzeMatchAction(private val viewModel: SubscriptionViewModel) {
    /** Manuel analiz. */
    suspend operator fun invoke() {
        viewModel.setLoading(true)
        viewModel.refreshing.value = true
        viewModel.resetState()
        try {
            val normalizedDate = normalizeMatchDate(viewModel.matchDate.value)
            // An empty normalized date leaves the typed text in the field, but the empty value is
            // still what analyze receives.
            if (normalizedDate.isNotEmpty()) {
                viewModel.matchDate.value = normalizedDate
            }

            val response = viewModel.repository.analyze(
                viewModel.teamHome.value,
                viewModel.teamAway.value,
                viewModel.league.value,
                normalizedDate,
                viewModel.betFocus.value,
            )

            if (!response.success) {
                if (response.upgrade_required == true) {
                    viewModel.setMessage("${response.error} — Üst plana yükseltin.")
                    return
                }
                throw Exception(response.error ?: "Analiz başarısız")
            }

            viewModel.analysisData.value = response.analysis
            viewModel.matchTitle.value = "${response.home_team} vs ${response.away_team}"
            viewModel.usage.value = response.usage
            response.analysis?._note?.let { viewModel.setWarning(it) }
            viewModel.loadAnalyses()
        } catch (e: Exception) {
            viewModel.setMessage(e.message)
        } finally {
            viewModel.refreshing.value = false
            viewModel.setLoading(false)
        }
    }
}
