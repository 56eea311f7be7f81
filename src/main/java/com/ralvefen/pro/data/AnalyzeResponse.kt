package com.ralvefen.pro.data

// --- Response ---
data class AnalyzeResponse(
    val success: Boolean,
    val analysis_id: Int? = null,
    val home_team: String? = null,
    val away_team: String? = null,
    val league: String? = null,
    val match_date: String? = null,
    val analysis: AnalysisData? = null,
    val usage: UsageDto? = null,
    val error: String? = null,
    val upgrade_required: Boolean? = null
)
