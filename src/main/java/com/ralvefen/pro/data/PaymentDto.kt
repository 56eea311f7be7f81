/*
 * Holds one payment record: plan, amount as an integer, currency, status and creation time.
 */
package com.ralvefen.pro.data

data class PaymentDto(
    val plan: String,
    val amount: Int,
    val currency: String,
    val status: String,
    val created_at: String
)
