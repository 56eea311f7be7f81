/*
 * Builds the data layer once per process: TokenStore feeds ApiClient, whose service backs
 * Repository.
 */
package com.ralvefen.pro

import android.app.Application

import com.ralvefen.pro.data.ApiClient
import com.ralvefen.pro.data.Repository
import com.ralvefen.pro.data.TokenStore

class RalveFenApp : Application() {

    /**
     * Both lateinit fields stay unset until onCreate runs, and reading them earlier throws.
     */
    lateinit var tokenStore: TokenStore

    lateinit var repository: Repository

    override fun onCreate() {
        super.onCreate()
        tokenStore = TokenStore(this)
        val apiClient = ApiClient(tokenStore)
        val apiService = apiClient.createService()
        repository = Repository(apiService)
    }
}
