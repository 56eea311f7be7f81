package com.ralvefen.pro.data

/**
 * Body for Repository.contact (POST api/contact). hp is a field left empty and t the send time in
 * milliseconds; source names the sending app.
 */
data class ContactRequest(
    val topic: String,
    val preferredMethod: String,
    val phone: String,
    val hp: String,
    val t: Long,
    val fullName: String,
    val email: String,
    val note: String,
    val source: List<String>,
)
