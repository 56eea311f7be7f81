/*
 * Turns plain arguments into the matching request bodies and hands each call to ApiService,
 * returning its result unchanged. Register, login, the email-only actions, purchase requests and
 * support messages each get wrapped in their own request type before sending. The only state is
 * the api reference, and nothing here caches results or catches errors, so failures from api reach
 * the caller directly.
 */
package com.ralvefen.pro.data

class Repository(private val api: ApiService) {
    suspend fun health() = api.health()

    suspend fun register(name: String, email: String, password: String) =
        api.register(RegisterRequest(name, email, password))

    suspend fun login(email: String, password: String) =
        api.login(LoginRequest(email, password))

    suspend fun resendVerification(email: String) =
        api.resendVerification(EmailRequest(email))

    suspend fun forgotPassword(email: String) =
        api.forgotPassword(EmailRequest(email))

    suspend fun magicLink(email: String) =
        api.magicLink(EmailRequest(email))

    suspend fun me() = api.me()

    suspend fun plans() = api.plans()

    suspend fun purchaseRequests() = api.purchaseRequests()

    suspend fun paymentMethods() = api.paymentMethods()

    suspend fun paymentHistory() = api.paymentHistory()

    suspend fun usdtQuote(amount: Double) = api.usdtQuote(amount)

    /**
     * phone and customerNote stay nullable and are passed through as given.
     */
    suspend fun purchaseRequest(plan: String, paymentMethod: String, phone: String?, customerNote: String?) =
        api.purchaseRequest(PurchaseRequestBody(plan, paymentMethod, phone, customerNote))

    suspend fun requestPaymentLink(id: Int) =
        api.requestPaymentLink(id)

    /**
     * betFocus defaults to BetFocusOptions.DEFAULT and goes through BetFocusOptions.normalize
     * before AnalyzeRequest is built, so the raw caller value is never sent as is.
     */
    suspend fun analyze(
        homeTeam: String,
        awayTeam: String,
        league: String,
        date: String,
        betFocus: String = BetFocusOptions.DEFAULT,
    ) = api.analyze(AnalyzeRequest(homeTeam, awayTeam, league, date, BetFocusOptions.normalize(betFocus)))

    suspend fun listAnalyses() = api.listAnalyses()

    suspend fun getAnalysis(id: Int) = api.getAnalysis(id)

    suspend fun deleteAnalysis(id: Int) = api.deleteAnalysis(id)

    suspend fun featuredToday() = api.featuredToday()

    /**
     * Omitting page asks for page 1.
     */
    suspend fun featuredPast(page: Int = 1) = api.featuredPast(page)

    suspend fun featuredDetail(id: Int) = api.featuredDetail(id)

    suspend fun support(name: String, email: String, subject: String, message: String) =
        api.support(SupportRequest(name, email, subject, message))

    /**
     * Unlike support, the caller builds the ContactRequest itself.
     */
    suspend fun contact(req: ContactRequest) = api.contact(req)
}
