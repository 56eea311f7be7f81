package app.ui

suspend fun LoadProfileCoroutine(app: SubscriptionViewModel) {
    // Only a 401 logs out; other failures leave the user unchanged.
    try {
        val me = app.repository.me()
        app.user.value = me.user
        app.error.value = me.usage
    } catch (e: Exception) {
        // 401: oturum geçersiz, çıkış yap
        if (e is p1.p_2 && e.e == 401) app.logout()
    }
}
