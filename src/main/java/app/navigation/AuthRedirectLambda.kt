/*
 * Suspending guard that moves a logged-out user from the dashboard to the auth screen; other
 * screens and logged-in users are left alone.
 */
package app.navigation

import com.ralvefen.pro.MainActivity
import kotlinx.coroutines.CoroutineScope

class AuthRedirectLambda(private val activity: MainActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!activity.getViewModel().isLoggedIn() && activity.getScreen().value == "dashboard") {
            activity.setScreen("auth")
        }
    }
}
