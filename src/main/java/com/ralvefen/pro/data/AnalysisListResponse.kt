package com.ralvefen.pro.data

// --- Analyses list ---
data class AnalysisListResponse(
    val success: Boolean,
    val analyses: List<AnalysisSummary>
)
