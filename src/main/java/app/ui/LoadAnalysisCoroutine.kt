/*
 * Builds a coroutine body that fills the detail fields for one analysis id, raising both loading
 * flags first and clearing them in finally.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

// Loads one analysis into the detail state; the title is shown from the cached summary first.
fun SubscriptionViewModel.loadAnalysisBlock(id: Int): suspend CoroutineScope.() -> Unit = {
    setLoading(true)
    refreshing.value = true
    val summary = history.value.firstOrNull { it.id == id }
    if (summary != null) {
        matchTitle.value = summary.home_team + " vs " + summary.away_team
    }
    try {
        // Fetched values overwrite the cached title; a null league or date becomes an empty
        // string, and analysisCount rises only after every field was set.
        val analysis = repository.getAnalysis(id).analysis
        teamHome.value = analysis.home_team
        teamAway.value = analysis.away_team
        league.value = analysis.league ?: ""
        matchDate.value = analysis.match_date ?: ""
        analysisData.value = analysis.analysis
        matchTitle.value = analysis.home_team + " vs " + analysis.away_team
        analysisCount.value++
    } catch (e: Exception) {
        showError(e.message)
    } finally {
        setLoading(false)
        refreshing.value = false
    }
}
