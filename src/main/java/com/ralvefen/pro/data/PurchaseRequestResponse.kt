/*
 * Carries a success flag, an optional message or error, and at most one purchase request.
 */
package com.ralvefen.pro.data

data class PurchaseRequestResponse(
    val success: Boolean,
    val message: String? = null,
    val error: String? = null,
    val request: PurchaseRequestDto? = null
)
