/*
 * Combines a success flag with user and usage records, neither of which is nullable.
 */
package com.ralvefen.pro.data

data class MeResponse(
    val success: Boolean,
    val user: UserDto,
    val usage: UsageDto
)
