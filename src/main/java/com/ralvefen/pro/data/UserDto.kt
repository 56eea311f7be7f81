/*
 * User profile; plan is required, while plan_name defaults to null.
 */
package com.ralvefen.pro.data

data class UserDto(
    val id: Int,
    val email: String,
    val name: String,
    val plan: String,
    val plan_name: String? = null,
)
