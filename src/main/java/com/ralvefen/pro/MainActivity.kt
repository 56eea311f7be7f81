/*
 * Hosts the app's single Compose UI and keeps the current route as observable state, which
 * ScreenRouter reads through this activity and which setScreen can change.
 */
package com.ralvefen.pro

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.mutableStateOf

import app.navigation.ViewModelFactoryProducer
import app.ui.SubscriptionViewModel

class MainActivity : ComponentActivity() {

    private val appViewModel: SubscriptionViewModel by viewModels(factoryProducer = ViewModelFactoryProducer(this))

    /**
     * Starts at "auth"; onCreate may switch it before setContent, so the first frame already shows
     * the right route.
     */
    private val screen = mutableStateOf("auth")

    fun setScreen(route: String) { screen.value = route }

    fun getScreen() = screen

    fun getViewModel() = appViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Check if already logged in → go straight to dashboard
        if (appViewModel.isLoggedIn()) {
            screen.value = "dashboard"
        }

        setContent {
            ScreenRouter(activity = this@MainActivity)
        }
    }
}
