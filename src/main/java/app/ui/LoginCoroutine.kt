package app.ui

import com.ralvefen.pro.data.ApiClient
import com.ralvefen.pro.data.ApiError
import com.ralvefen.pro.data.ErrorContext
import com.ralvefen.pro.data.Repository

suspend fun LoginCoroutine(
    app: SubscriptionViewModel,
    email: String,
    pass: String
) {
    app.setLoading(true)
    app.resetState()

    try {
        val res = app.repository.login(email, pass)

        // A success flag without a token counts as failure, so both cases end in the same catch.
        if (res.success && res.token != null) {
            // The token is stored before the new ApiClient is built from tokenStore, so the client
            // can use it.
            app.app.tokenStore.token = res.token

            // Token sonrası repository’yi kur
            app.app.repository = Repository(ApiClient(app.app.tokenStore).createService())

            app.loggedIn.value = true
            app.user.value = res.user
            app.setWarning("Giriş başarılı")
            app.loadProfile()
            app.loadAnalyses()
        } else {
            throw Exception(res.error ?: "Giriş başarısız")
        }
    } catch (e: Exception) {
        // Both thrown exceptions and the message from res.error end up here.
        app.setMessage(ApiError.message(e, ErrorContext.LOGIN))
    } finally {
        // Loading is cleared on every outcome.
        app.setLoading(false)
    }
}
