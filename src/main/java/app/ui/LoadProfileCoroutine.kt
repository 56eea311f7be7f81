/*
 * Fetches the current user's profile and usage into the view model's states, and logs out when the
 * server answers 401.
 */
package app.ui

import retrofit2.HttpException

suspend fun LoadProfileCoroutine(viewModel: SubscriptionViewModel) {
    try {
        val me = viewModel.repository.me()
        viewModel.user.value = me.user
        viewModel.usage.value = me.usage
    } catch (e: Exception) {
        // 401: oturum geçersiz, çıkış yap
        if (e is HttpException && e.code() == 401) viewModel.logout()
    }
}
