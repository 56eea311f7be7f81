package com.ralvefen.pro.data

/** Plan listesi yanıtı. */
data class PlansResponse(
    val success: Boolean,
    val plans: Map<String, PlanInfo>,
    val payment_methods: List<PaymentMethodDto>? = null,
    val sales_enabled: Boolean? = null,
    val link_ttl_minutes: Int? = null,
)
