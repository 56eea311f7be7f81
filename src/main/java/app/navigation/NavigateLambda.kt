/*
 * Callback that, when invoked, sets the activity's screen to the route fixed at construction.
 */
package app.navigation

import com.ralvefen.pro.MainActivity

class NavigateLambda(private val activity: MainActivity, private val route: String) : () -> Unit {
    override fun invoke() {
        activity.setScreen(route)
    }
}
