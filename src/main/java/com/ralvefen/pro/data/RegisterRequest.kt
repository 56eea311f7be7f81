/*
 * Groups a name, email and password as one value with read-only, non-nullable fields.
 */
package com.ralvefen.pro.data

data class RegisterRequest(val name: String, val email: String, val password: String)
