/*
 * Shared body for the auth endpoints; every field except success is optional.
 */
package com.ralvefen.pro.data

data class AuthResponse(
    val success: Boolean,
    val token: String? = null,
    val user: UserDto? = null,
    val error: String? = null,
    val message: String? = null,
    val email_verification_required: Boolean? = null,
)
