/*
 * JSON body with a single email field, used by three auth calls.
 */
package com.ralvefen.pro.data

data class EmailRequest(val email: String)
