package com.ralvefen.pro

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import apistub.ApiStandIn
import com.ralvefen.pro.data.ApiClient
import com.ralvefen.pro.data.Repository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the API stand-in on a free loopback port, points the app's own setting at it
 * (TokenStore.apiBaseUrl) and launches MainActivity as the app starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w420dp-h900dp-xhdpi")
abstract class AppTestBase {
    @get:Rule
    val compose = createEmptyComposeRule()

    lateinit var stub: ApiStandIn
    var scenario: ActivityScenario<MainActivity>? = null
    val app: RalveFenApp get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startStandIn() {
        stub = ApiStandIn.start(0)
        app.tokenStore.apiBaseUrl = stub.baseUrl()
        app.repository = Repository(ApiClient(app.tokenStore).createService())
    }

    @After
    fun stopStandIn() {
        scenario?.close()
        stub.stop()
    }

    /** Registers a user on the stand-in and stores its token, as a past login would have. */
    fun storeLogin(email: String = "user@example.com", password: String = "secret1"): String {
        val token = runBlocking { app.repository.register("Test Kullanıcı", email, password) }.token!!
        app.tokenStore.token = token
        return token
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }

    fun waitForText(text: String, substring: Boolean = false, timeout: Long = 10_000): SemanticsNodeInteraction {
        compose.waitUntil(timeout) {
            compose.onAllNodes(hasText(text, substring = substring)).fetchSemanticsNodes().isNotEmpty()
        }
        // When several nodes match, the first in tree order is returned.
        return compose.onAllNodes(hasText(text, substring = substring))[0]
    }
}
