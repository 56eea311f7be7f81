package com.ralvefen.pro.data

/** Tek bir plan bilgisi. */
data class PlanInfo(
    val name: String,
    val price_monthly: Int,
    val currency: String,
    val daily_limit: Int,
    val premium_reports: Boolean,
    val features: List<String>,
)
