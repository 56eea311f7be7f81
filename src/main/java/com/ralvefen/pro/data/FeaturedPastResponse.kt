/*
 * One page of past analyses, defaulting to page 1 of 1, five per page.
 */
package com.ralvefen.pro.data

data class FeaturedPastResponse(
    val success: Boolean,
    val items: List<FeaturedAnalysis> = emptyList(),
    val total: Int = 0,
    val page: Int = 1,
    val pages: Int = 1,
    val per_page: Int = 5
)
