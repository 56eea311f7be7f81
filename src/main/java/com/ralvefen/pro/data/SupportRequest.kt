/*
 * Holds the four support-form fields that Repository.support builds.
 */
package com.ralvefen.pro.data

data class SupportRequest(
    val name: String,
    val email: String,
    val subject: String,
    val message: String,
)
