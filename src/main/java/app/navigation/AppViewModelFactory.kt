package app.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.ui.SubscriptionViewModel
import com.ralvefen.pro.RalveFenApp

/** Builds the app's one view model with the application it reads its token store and repository from. */
class AppViewModelFactory(private val app: RalveFenApp) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SubscriptionViewModel(app) as T
}
