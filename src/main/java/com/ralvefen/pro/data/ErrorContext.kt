package com.ralvefen.pro.data

/** Which call failed, so ApiError can word a 401 for it. */
enum class ErrorContext { GENERAL, LOGIN, REGISTER, CONTACT }
