/*
 * Carries one featured analysis, which stays null when none is given.
 */
package com.ralvefen.pro.data

data class FeaturedTodayResponse(
    val success: Boolean,
    val analysis: FeaturedAnalysis? = null
)
