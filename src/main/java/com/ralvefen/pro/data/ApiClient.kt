/*
 * Builds a Retrofit ApiService whose base URL and bearer token come from TokenStore. The URL is
 * normalized to end in '/' and checked again after parsing. Every request passes through an auth
 * interceptor, then header logging, with 60-second connect and read timeouts. Before the proxy is
 * created, ApiService must be an interface, and neither it nor any interface it extends may
 * declare type parameters; otherwise IllegalArgumentException is thrown.
 */
package com.ralvefen.pro.data

import com.google.gson.Gson

import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** API base URL'sini TokenStore'dan alarak ApiService oluşturur. */
class ApiClient(private val tokenStore: TokenStore) {

    fun createService(): ApiService {
        val baseUrl = tokenStore.apiBaseUrl.ifBlank { "https://analysis-api.example" }.let {
            if (it.endsWith("/")) it else "$it/"
        }
        val authInterceptor = Interceptor { chain ->
            val request = chain.request().newBuilder()
            // The token is read each time a request passes through, not when the service is built,
            // so a later token change reaches existing services; a null token sends no header.
            tokenStore.token?.let { request.header("Authorization", "Bearer $it") }
            chain.proceed(request.build())
        }
        val logging = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS }
        val client = OkHttpClient.Builder().apply {
            addInterceptor(authInterceptor)
            addInterceptor(logging)
            connectTimeout(60, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
        }.build()

        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val httpUrl = baseUrl.toHttpUrl()
        // Base URL '/' ile bitmeli
        val pathSegments = httpUrl.pathSegments
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        val retrofit = Retrofit.Builder().client(client).baseUrl(httpUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()

        // Servis arayüzü ve üst arayüzlerinde tip parametresi olmamalı
        if (!ApiService::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(ApiService::class.java)
        // Breadth-first walk over ApiService and all its superinterfaces that stops at the first
        // one declaring type parameters.
        while (!deque.isEmpty()) {
            val candidate = deque.removeFirst()
            if (candidate.typeParameters.size != 0) {
                val builder = StringBuilder("Type parameters are unsupported on ")
                builder.append(candidate.name)
                if (candidate != ApiService::class.java) {
                    builder.append(" which is an interface of ")
                    builder.append(ApiService::class.java.name)
                }
                throw IllegalArgumentException(builder.toString())
            }
            Collections.addAll(deque, *candidate.interfaces)
        }
        return retrofit.create(ApiService::class.java)
    }
}
