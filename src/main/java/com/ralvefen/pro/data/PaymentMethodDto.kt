package com.ralvefen.pro.data

/** Tek bir ödeme yöntemi satırı. */
data class PaymentMethodDto(
    val id: String,
    val label: String,
    val description: String? = null,
    val requires_phone: Boolean? = null,
    val link_ttl_minutes: Int? = null,
    val bank_name: String? = null,
    val account_holder: String? = null,
    val iban: String? = null,
    val reference_hint: String? = null,
    val network: String? = null,
    val asset: String? = null,
    val address: String? = null,
    val qr_url: String? = null,
)
