package app.ui

import retrofit2.HttpException

suspend fun LoadProfileCoroutine(app: SubscriptionViewModel) {
    // Only a 401 logs out; other failures leave the user unchanged.
    try {
        val me = app.repository.me()
        app.user.value = me.user
        app.usage.value = me.usage
    } catch (e: Exception) {
        // 401: oturum geçersiz, çıkış yap
        if (e is HttpException && e.code() == 401) app.logout()
    }
}
