/*
 * Declares the backend endpoints as Retrofit suspend functions; the relative paths are resolved
 * against the base URL given when Retrofit is built. Each call returns the converted body on a 2xx
 * status and otherwise throws HttpException, which ApiError.message turns into text. Request
 * bodies are data classes that the converter serializes to JSON.
 */
package com.ralvefen.pro.data

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiService {

    // ── AUTH ──
    @POST("api/auth/login")
    suspend fun login(@Body req: LoginRequest): AuthResponse

    @POST("api/auth/register")
    suspend fun register(@Body req: RegisterRequest): AuthResponse

    @POST("api/auth/forgot-password")
    suspend fun forgotPassword(@Body req: EmailRequest): AuthResponse

    @POST("api/auth/resend-verification")
    suspend fun resendVerification(@Body req: EmailRequest): AuthResponse

    @POST("api/auth/magic-link")
    suspend fun magicLink(@Body req: EmailRequest): AuthResponse

    /**
     * Takes no token argument, so any authorization must be attached outside this interface.
     */
    @GET("api/auth/me")
    suspend fun me(): MeResponse

    // ── PLANS ──
    @GET("api/plans")
    suspend fun plans(): PlansResponse

    // ── BILLING ──
    @GET("api/billing/payment-methods")
    suspend fun paymentMethods(): PaymentMethodsResponse

    @GET("api/billing/history")
    suspend fun paymentHistory(): PaymentHistoryResponse

    @GET("api/billing/purchase-requests")
    suspend fun purchaseRequests(): PurchaseRequestsListResponse

    @POST("api/billing/purchase-requests/{id}/request-link")
    suspend fun requestPaymentLink(@Path("id") id: Int): PurchaseRequestResponse

    /**
     * The amount goes out as a query parameter named "try", e.g. usdtQuote(150.0) requests
     * api/billing/usdt-quote?try=150.0.
     */
    @GET("api/billing/usdt-quote")
    suspend fun usdtQuote(@Query("try") amount: Double): UsdtQuoteResponse

    @POST("api/billing/purchase-request")
    suspend fun purchaseRequest(@Body req: PurchaseRequestBody): PurchaseRequestResponse

    // ── SUPPORT ──
    @POST("api/support")
    suspend fun support(@Body req: SupportRequest): SupportResponse

    @POST("api/contact")
    suspend fun contact(@Body req: ContactRequest): SupportResponse

    // ── ANALYSIS ──
    @POST("api/analyze")
    suspend fun analyze(@Body req: AnalyzeRequest): AnalyzeResponse

    @GET("api/analyses")
    suspend fun listAnalyses(): AnalysisListResponse

    @GET("api/analyses/{id}")
    suspend fun getAnalysis(@Path("id") id: Int): AnalysisDetailResponse

    @DELETE("api/analyses/{id}")
    suspend fun deleteAnalysis(@Path("id") id: Int): Map<String, @JvmSuppressWildcards Boolean>

    // ── FEATURED ──
    @GET("api/featured/today")
    suspend fun featuredToday(): FeaturedTodayResponse

    /**
     * Callers that omit page get 1 from the Kotlin default.
     */
    @GET("api/featured/past")
    suspend fun featuredPast(@Query("page") page: Int = 1): FeaturedPastResponse

    @GET("api/featured/{id}")
    suspend fun featuredDetail(@Path("id") id: Int): FeaturedDetailResponse

    /**
     * Untyped result, so Gson decodes JSON numbers here as Double.
     */
    @GET("api/health")
    suspend fun health(): Map<String, Any>
}
