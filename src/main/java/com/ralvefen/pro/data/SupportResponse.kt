/*
 * Support reply; message, error and id default to null when absent.
 */
package com.ralvefen.pro.data

data class SupportResponse(
    val success: Boolean,
    val message: String? = null,
    val error: String? = null,
    val id: Int? = null,
)
