/*
 * Holds one purchase request as a plain data record, using nullable fields for values that may be
 * absent and defaults for the rest.
 */
package com.ralvefen.pro.data

/**
 * Only id has no default, so it must always be supplied; final_amount falls back to 0.0 and
 * currency to "TRY".
 */
data class PurchaseRequestDto(
    val id: Int,
    val plan_name: String? = null,
    val payment_method: String? = null,
    val payment_method_label: String? = null,
    val customer_note: String? = null,
    val payment_reference: String? = null,
    val payment_instructions: PaymentInstructionsDto? = null,
    val final_amount: Double = 0.0,
    val currency: String = "TRY",
    val status: String = "",
    val status_label: String? = null,
    val link_ttl_minutes: Int? = null,
    val is_link_active: Boolean? = null,
    val is_link_expired: Boolean? = null,
    val seconds_remaining: Int? = null,
    val can_request_link: Boolean? = null,
    val created_at: String = ""
)
