/*
 * Payment-methods reply: a success flag, a method list that defaults to empty, and an optional
 * link lifetime in minutes.
 */
package com.ralvefen.pro.data

data class PaymentMethodsResponse(
    val success: Boolean,
    val methods: List<PaymentMethodDto> = emptyList(),
    val link_ttl_minutes: Int? = null,
)
