/*
 * Asks the repository to resend the verification email, setting loading and clearing the message
 * around the call. A failure is reported through ApiError in the REGISTER context.
 */
package app.ui

import com.ralvefen.pro.data.ApiError
import com.ralvefen.pro.data.ErrorContext

internal suspend fun resendVerification(viewModel: SubscriptionViewModel, email: String) {
    viewModel.setLoading(true); viewModel.setMessage(null)
    try {
        val response = viewModel.repository.resendVerification(email)
        // A refusal is thrown so that it shares the catch path with network errors.
        if (!response.success) throw Exception(response.error ?: "İşlem başarısız")
        viewModel.setWarning(response.message ?: "Doğrulama e-postası gönderildi")
    } catch (e: Exception) {
        viewModel.setMessage(ApiError.message(e, ErrorContext.REGISTER))
    } finally { viewModel.setLoading(false) }
}
