package com.ralvefen.pro.data

// --- Request ---
data class AnalyzeRequest(
    val home_team: String,
    val away_team: String,
    val league: String = "",
    val match_date: String = "",
    val bet_focus: String = BetFocusOptions.DEFAULT
)
