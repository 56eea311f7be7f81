/*
 * Holds one AnalysisDetail together with a success flag.
 */
package com.ralvefen.pro.data

data class AnalysisDetailResponse(
    val success: Boolean,
    val analysis: AnalysisDetail
)
