/*
 * Builds a coroutine body for a password-reset request: state is reset before the call, a reply
 * whose success flag is false is thrown as an exception, and every caught failure becomes a
 * message mapped by ApiError.
 */
package app.ui

import com.ralvefen.pro.data.ApiError
import com.ralvefen.pro.data.ErrorContext
import kotlinx.coroutines.CoroutineScope

// Requests a password reset link; the loading flag is cleared on every path.
fun SubscriptionViewModel.forgotPasswordBlock(email: String): suspend CoroutineScope.() -> Unit = {
    setLoading(true)
    resetState()
    try {
        val response = repository.forgotPassword(email)
        if (!response.success) {
            // Falls back to a fixed text when the reply carries no error.
            throw Exception(response.error ?: "\u0130\u015flem ba\u015far\u0131s\u0131z")
        }
        setWarning(response.message ?: "\u015eifre s\u0131f\u0131rlama ba\u011flant\u0131s\u0131 g\u00f6nderildi")
    } catch (e: Exception) {
        setMessage(ApiError.message(e, ErrorContext.LOGIN))
    } finally {
        setLoading(false)
    }
}
