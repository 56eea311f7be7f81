/*
 * Registers an account and either signs the user in at once with the returned token or leaves them
 * to verify their email first; the loading flag is raised before the call and always cleared in
 * finally.
 */
package app.ui

import com.ralvefen.pro.data.ApiClient
import com.ralvefen.pro.data.ApiError
import com.ralvefen.pro.data.ErrorContext
import com.ralvefen.pro.data.Repository

suspend fun registerCoroutine(vm: SubscriptionViewModel, name: String, email: String, password: String) {
    vm.setLoading(true)
    vm.resetState()
    try {
        val response = vm.repository.register(name, email, password)
        if (!response.success) throw Exception(response.error ?: response.message ?: "Kayıt başarısız")
        // A null verification flag counts as not required, and signing in also needs a token.
        if (response.email_verification_required != true && response.token != null) {
            vm.app.tokenStore.token = response.token
            // The token is stored first so the rebuilt client uses it.
            vm.app.repository = Repository(ApiClient(vm.app.tokenStore).createService())
            vm.loggedIn.value = true
            vm.user.value = response.user
            vm.setWarning("Kayıt başarılı")
            vm.loadProfile()
            vm.loadAnalyses()
        } else {
            vm.setWarning(response.message ?: "Kayıt başarılı. E-postanızı doğrulayın, ardından giriş yapın.")
        }
    } catch (e: Exception) {
        vm.setMessage(ApiError.message(e, ErrorContext.REGISTER))
    } finally {
        vm.setLoading(false)
    }
}
