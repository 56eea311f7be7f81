package app.ui

import kotlinx.coroutines.CoroutineScope

// Loads one analysis into the detail state; the title is shown from the cached summary first.
fun SubscriptionViewModel.loadAnalysisBlock(id: Int): suspend CoroutineScope.() -> Unit = {
    setLoading(true)
    detailLoading = true
    val summary = history.firstOrNull { it.id == id }
    if (summary != null) {
        // Shows a provisional title from cached history before the request; it stays unchanged
        // when the id isn't in history or the load fails.
        detailTitle = summary.home_team + " vs " + summary.away_team
    }
    try {
        val analysis = repository.getAnalysis(id).analysis
        homeTeam = analysis.home_team
        awayTeam = analysis.away_team
        league = analysis.league ?: ""
        matchDate = analysis.match_date ?: ""
        analysisResult = analysis.analysis
        detailTitle = analysis.home_team + " vs " + analysis.away_team
        // Changes only on a successful load.
        detailRevision++
    } catch (e: Exception) {
        showError(e.message)
    } finally {
        setLoading(false)
        detailLoading = false
    }
}
