package com.ralvefen.pro.data

import Z0.o
import Z0.q_2
import Z0.t_2
import Z0.x_2
import Z0.y_2

import a1.c_2

import e1.f_2

import java.lang.reflect.Modifier
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit

import l0.l_2

import m1.b_2

import p1.K_2
import p1.Q_2
import p1.S_2

import q1.a_2

/** API base URL'sini TokenStore'dan alarak ApiService oluşturur. */
class ApiClient(private val tokenStore: TokenStore) {

    /**
     * Builds a new service on every call. Throws IllegalArgumentException if ApiService is not an
     * interface or has type parameters anywhere in its hierarchy.
     */
    fun createService(): ApiService {
        val baseUrl = tokenStore.apiBaseUrl.ifBlank { "https://analysis-api.example" }.let {
            if (it.endsWith("/")) it else "$it/"
        }
        val authInterceptor = t_2 { chain ->
            val realChain = chain as f_2
            val request = realChain.e.b()
            // The token is read each time this block runs, so a later login applies. With no
            // token, the request goes out without the header.
            tokenStore.token?.let { (request.h as o).b("Authorization", "Bearer $it") }
            realChain.b(request.c())
        }
        val logging = b_2().apply { b = 2 }
        val client = y_2(x_2().apply {
            c.add(authInterceptor)
            c.add(logging)
            r = c_2.b(TimeUnit.SECONDS)
            s = c_2.b(TimeUnit.SECONDS)
        })

        val primaryList = ArrayList<Any?>()
        val secondaryList = ArrayList<Any?>()
        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val urlBuilder = q_2()
        urlBuilder.d(null, baseUrl)
        val httpUrl = urlBuilder.a()
        // Base URL '/' ile bitmeli
        val pathSegments = httpUrl.f
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $httpUrl")
        }
        primaryList.add(a_2(l_2()))
        val defaultsInput = K_2.a
        val defaults = K_2.c
        val secondaryAll = ArrayList<Any?>(secondaryList)
        secondaryAll.addAll(defaults.a(defaultsInput))
        val defaultsForPrimary = defaults.b()
        // Capacity covers the one fixed entry, the custom entries and the defaults, added in that
        // order.
        val primaryAll = ArrayList<Any?>(primaryList.size + 1 + defaultsForPrimary.size)
        primaryAll.add(p1.c_2(0))
        primaryAll.addAll(primaryList)
        primaryAll.addAll(defaultsForPrimary)
        val retrofit = S_2(
            client,
            httpUrl,
            Collections.unmodifiableList(primaryAll),
            Collections.unmodifiableList(secondaryAll)
        )

        // Servis arayüzü ve üst arayüzlerinde tip parametresi olmamalı
        if (!ApiService::class.java.isInterface) {
            throw IllegalArgumentException("API declarations must be interfaces.")
        }
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(ApiService::class.java)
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
            // Superinterfaces are queued too, so a type parameter anywhere up the hierarchy is
            // rejected.
            Collections.addAll(deque, *candidate.interfaces)
        }
        if (retrofit.f) {
            val methodCheck = K_2.b
            for (method in ApiService::class.java.declaredMethods) {
                // Static and synthetic methods are skipped, and inherited methods are not walked
                // here.
                if (!methodCheck.e(method) && !Modifier.isStatic(method.modifiers) && !method.isSynthetic) {
                    retrofit.b(method)
                }
            }
        }
        val service = Proxy.newProxyInstance(
            ApiService::class.java.classLoader,
            arrayOf<Class<*>>(ApiService::class.java),
            Q_2(retrofit)
        )
        return service as ApiService
    }
}
