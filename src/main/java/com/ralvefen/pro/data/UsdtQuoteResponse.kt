/*
 * Result of Repository.usdtQuote. Every field has a default, so success is false and the rest are
 * null unless set.
 */
package com.ralvefen.pro.data

data class UsdtQuoteResponse(
    val success: Boolean = false,
    val try_amount: Double? = null,
    val usdt_amount: Double? = null,
    val usdt_try_rate: Double? = null,
    val rate_source: String? = null,
    val rate_updated_at: String? = null,
    val deposit_label: String? = null,
    val deposit_text: String? = null,
    val error: String? = null,
)
