/*
 * Carries a success flag, a purchase request list that defaults to empty, and an optional
 * link_ttl_minutes.
 */
package com.ralvefen.pro.data

data class PurchaseRequestsListResponse(
    val success: Boolean,
    val requests: List<PurchaseRequestDto> = emptyList(),
    val link_ttl_minutes: Int? = null
)
