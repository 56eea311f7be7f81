/*
 * Minimal envelope with a success flag, an optional error and an upgrade flag.
 */
package com.ralvefen.pro.data

data class ApiResponse<T>(
    val success: Boolean,
    val error: String? = null,
    val upgrade_required: Boolean? = null,
)
