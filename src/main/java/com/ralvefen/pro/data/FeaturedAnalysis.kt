/*
 * Holds one featured match analysis: two team names, an id, and optional league, date, logos, five
 * report sections and a result. Every optional field defaults to null.
 */
package com.ralvefen.pro.data

data class FeaturedAnalysis(
    val id: Int,
    val home_team: String,
    val away_team: String,
    val league: String? = null,
    val match_date: String? = null,
    val home_logo: String? = null,
    val away_logo: String? = null,
    val report_genel: String? = null,
    val report_taktik: String? = null,
    val report_kadrolar: String? = null,
    val report_istatistik: String? = null,
    val report_oneri: String? = null,
    val match_result: String? = null,
    val is_today: Boolean? = null,
    val is_past: Boolean? = null
)
