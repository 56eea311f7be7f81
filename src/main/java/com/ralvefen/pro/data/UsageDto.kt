/*
 * Holds daily usage against the daily limit, plus a premium-reports flag.
 */
package com.ralvefen.pro.data

data class UsageDto(val daily_used: Int, val daily_limit: Int, val premium_reports: Boolean)
