package com.ralvefen.pro.data

/** Satın alma isteği gövdesi. */
data class PurchaseRequestBody(
    val plan: String,
    val payment_method: String,
    val phone: String? = null,
    val customer_note: String? = null,
    val promo_code: String? = null,
)
