/*
 * Wraps a single analysis lookup; analysis and error both default to null.
 */
package com.ralvefen.pro.data

data class FeaturedDetailResponse(
    val success: Boolean,
    val analysis: FeaturedAnalysis? = null,
    val error: String? = null
)
