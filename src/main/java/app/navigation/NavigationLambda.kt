/*
 * NavigationLambda maps a fixed integer action to a screen change, and any code not listed also
 * logs the view model out before showing auth. ViewModelFactoryProducer builds a new
 * AppViewModelFactory from the activity's application on each call.
 */
package app.navigation

import com.ralvefen.pro.RalveFenApp
import com.ralvefen.pro.MainActivity

class NavigationLambda(private val activity: MainActivity, private val action: Int) : () -> Unit {
    // 0: dashboard, 1: dashboard or auth, 2: pricing, 3: home, otherwise log out
    override fun invoke() {
        when (action) {
            0 -> activity.setScreen("dashboard")
            // Login state is read when the callback fires, not when it is built, so the same
            // object goes to auth before login and to the dashboard after it.
            1 -> activity.setScreen(if (!activity.getViewModel().isLoggedIn()) "auth" else "dashboard")
            2 -> activity.setScreen("pricing")
            3 -> activity.setScreen("home")
            else -> {
                activity.getViewModel().logout()
                activity.setScreen("auth")
            }
        }
    }
}

class ViewModelFactoryProducer(private val activity: MainActivity) : () -> AppViewModelFactory {
    override fun invoke(): AppViewModelFactory {
        // Throws ClassCastException if the application is not a RalveFenApp.
        val app = activity.application as RalveFenApp
        return AppViewModelFactory(app)
    }
}
