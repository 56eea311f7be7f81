/*
 * Keeps the auth token and API base URL in private SharedPreferences. Writes use apply(), so they
 * are visible to later reads at once while the disk write happens in the background. clear()
 * removes only the token and leaves the base URL in place.
 */
package com.ralvefen.pro.data

import android.content.Context
import android.content.SharedPreferences

class TokenStore(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences("futbol_analiz", Context.MODE_PRIVATE)

    var token: String?
        get() = prefs.getString("token", null)
        set(v) = prefs.edit().putString("token", v).apply()

    fun clear() {
        prefs.edit().remove("token").apply()
    }

    var apiBaseUrl: String
        get() = prefs.getString("api_base_url", null) ?: DEFAULT_URL
        set(v) = prefs.edit().putString("api_base_url", v.trimEnd('/')).apply()

    companion object {
        const val DEFAULT_URL = "https://service.example"
        const val EMULATOR_URL = "http://10.0.2.2:8080"
        const val LOCAL_DEV_URL = "http://192.168.1.176:8080"
    }
}
