/*
 * RouteHandlerLambda opens a featured analysis by id, and NavigateToRouteLambda sets any route
 * string as the screen. When the featured analysis already loaded has a matching id, it is reused;
 * otherwise LoadFeaturedDetailCoroutine is started in the view model's scope.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import com.ralvefen.pro.MainActivity
import kotlinx.coroutines.launch
import app.ui.LoadFeaturedDetailCoroutine

class RouteHandlerLambda(private val activity: MainActivity) : (Int) -> Unit {
    override fun invoke(id: Int) {
        val existing = activity.getViewModel().featuredAnalysis.value
        if (existing != null && existing.id == id) {
            val vm = activity.getViewModel()
            vm.selected.value = existing
            // The state reset happens only on the reuse path, because no new load is started
            // there.
            vm.resetState()
        } else {
            val vm = activity.getViewModel()
            vm.viewModelScope.launch { LoadFeaturedDetailCoroutine(vm, id) }
        }
        // The launch does not block, so the featured screen is shown before a new detail finishes
        // loading.
        activity.setScreen("featured")
    }
}

class NavigateToRouteLambda(private val activity: MainActivity) : (String) -> Unit {
    override fun invoke(route: String) {
        activity.setScreen(route)
    }
}
