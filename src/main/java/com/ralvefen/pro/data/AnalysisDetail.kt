/*
 * Wraps one stored analysis with its match identity and creation time.
 */
package com.ralvefen.pro.data

data class AnalysisDetail(
    val id: Int,
    val home_team: String,
    val away_team: String,
    val league: String?,
    val match_date: String?,
    val analysis: AnalysisData,
    val created_at: String
)
