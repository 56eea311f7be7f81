/*
 * One entry of AnalysisListResponse's list, in which league and match_date are nullable.
 */
package com.ralvefen.pro.data

data class AnalysisSummary(
    val id: Int,
    val home_team: String,
    val away_team: String,
    val league: String?,
    val match_date: String?,
    val created_at: String
)
