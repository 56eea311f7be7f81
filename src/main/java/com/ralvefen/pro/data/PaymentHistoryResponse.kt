/*
 * Pairs a success flag with a list of PaymentDto payment records.
 */
package com.ralvefen.pro.data

data class PaymentHistoryResponse(
    val success: Boolean,
    val payments: List<PaymentDto>
)
