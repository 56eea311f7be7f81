/*
 * Carries payment instructions in one shape where every field is nullable and defaults to null, so
 * it can hold either bank details such as IBAN and account holder or network, asset and address
 * details, plus quote status.
 */
package com.ralvefen.pro.data

data class PaymentInstructionsDto(
    val type: String? = null,
    val bank_name: String? = null,
    val account_holder: String? = null,
    val iban: String? = null,
    val amount: Double? = null,
    val currency: String? = null,
    val reference: String? = null,
    val hint: String? = null,
    val network: String? = null,
    val asset: String? = null,
    val address: String? = null,
    val qr_url: String? = null,
    val quote_available: Boolean? = null,
    val quote_error: String? = null,
    val deposit_label: String? = null,
    val deposit_text: String? = null,
    val rate_source: String? = null,
    val rate_updated_at: String? = null
)
