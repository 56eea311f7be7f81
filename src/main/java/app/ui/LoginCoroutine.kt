/*
 * Logs in with email and password, stores the returned token, builds a new repository, marks the
 * session as logged in and then loads the profile and analyses.
 */
package app.ui

import com.ralvefen.pro.data.ApiClient
import com.ralvefen.pro.data.ApiError
import com.ralvefen.pro.data.ErrorContext
import com.ralvefen.pro.data.Repository

suspend fun LoginCoroutine(
    viewModel: SubscriptionViewModel,
    email: String,
    pass: String
) {
    viewModel.setLoading(true)
    viewModel.resetState()

    try {
        val res = viewModel.repository.login(email, pass)

        // A success flag without a token counts as a failure, and the exception thrown in the else
        // branch is caught below and reported as a login error.
        if (res.success && res.token != null) {
            viewModel.app.tokenStore.token = res.token

            // Token sonrası repository’yi kur
            viewModel.app.repository = Repository(ApiClient(viewModel.app.tokenStore).createService())

            viewModel.loggedIn.value = true
            viewModel.user.value = res.user
            viewModel.setWarning("Giriş başarılı")
            viewModel.loadProfile()
            viewModel.loadAnalyses()
        } else {
            throw Exception(res.error ?: "Giriş başarısız")
        }
    } catch (e: Exception) {
        viewModel.setMessage(ApiError.message(e, ErrorContext.LOGIN))
    } finally {
        viewModel.setLoading(false)
    }
}
