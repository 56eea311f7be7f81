/*
 * Bundles an email and a password into one login value.
 */
package com.ralvefen.pro.data

data class LoginRequest(val email: String, val password: String)
