/*
 * Turns any exception from an API call into a Turkish message for the user. For a Retrofit
 * HttpException it first reads the error body and returns its "error" string if present; failing
 * that, it picks a message by status code, and only 401 varies by ErrorContext. Other failures are
 * matched by exception type, with a final fallback to the exception's own message.
 */
package com.ralvefen.pro.data

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

object ApiError {

    private val gson = Gson()

    /**
     * Sunucu hata gövdesinden {"error":"..."} mesajını çıkarır.
     */
    private fun parseServerError(body: String?): String? {
        if (body.isNullOrBlank()) return null
        return try {
            val obj = gson.fromJson(body, JsonObject::class.java)
            obj.get("error")?.asString
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Herhangi bir istisna için Türkçe ve kullanıcı dostu mesaj üretir.
     * HTTP hatalarında sunucunun döndürdüğü error alanını öncelikli olarak kullanır.
     */
    fun message(exception: Exception, context: ErrorContext = ErrorContext.GENERAL): String {
        if (exception is HttpException) {
            // string() consumes the OkHttp error body, so it is read once here and only passed on.
            val raw = exception.response()?.errorBody()?.string()
            val serverMsg = parseServerError(raw)
            if (!serverMsg.isNullOrBlank()) return serverMsg

            return when (exception.code()) {
                401 -> when (context) {
                    ErrorContext.LOGIN -> "E-posta veya şifreniz yanlış"
                    ErrorContext.REGISTER -> "Kayıt işlemi başarısız"
                    else -> "Oturum geçersiz, lütfen tekrar giriş yapın"
                }
                409 -> "Bu e-posta zaten kayıtlı"
                429 -> "Günlük analiz limitiniz doldu"
                else -> "Bir hata oluştu (${exception.code()})"
            }
        }

        // SocketTimeoutException and UnknownHostException are both IOException subclasses, so they
        // must come before the IOException branch or their specific messages would never be
        // returned.
        return when (exception) {
            is SocketTimeoutException -> "Sunucuya bağlanılamadı, zaman aşımı"
            is UnknownHostException -> "Sunucuya ulaşılamıyor, API adresini kontrol edin"
            is IOException -> "Bağlantı hatası, internet ve sunucu adresini kontrol edin"
            else -> exception.message ?: "Beklenmeyen bir hata oluştu"
        }
    }
}
