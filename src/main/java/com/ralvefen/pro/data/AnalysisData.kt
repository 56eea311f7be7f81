/*
 * Holds one match analysis: outcome, goal and corner figures default to 0.0, while report text,
 * the lock flag and result fields stay null when absent.
 */
package com.ralvefen.pro.data

/**
 * A value of 0.0 can mean either a real zero or a figure that was never supplied.
 */
data class AnalysisData(
    val prob_home: Double = 0.0,
    val prob_draw: Double = 0.0,
    val prob_away: Double = 0.0,
    val over_25: Double = 0.0,
    val under_25: Double = 0.0,
    val btts_yes: Double = 0.0,
    val btts_no: Double = 0.0,
    val corner_min: Double = 0.0,
    val corner_max: Double = 0.0,
    val corner_avg: Double = 0.0,
    val report_genel: String? = null,
    val report_taktik: String? = null,
    val report_kadrolar: String? = null,
    val report_istatistik: String? = null,
    val report_oneri: String? = null,
    val report_oneri_locked: Boolean? = null,
    val premium_message: String? = null,
    val _note: String? = null,
    val match_result: String? = null,
    val match_result_display: String? = null,
    val match_result_status: String? = null,
)
