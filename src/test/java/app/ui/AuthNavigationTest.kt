/*
 * Drives the launched activity through login, registration, email recovery, the licence form, menu
 * navigation and logout. Each step checks the visible text and also the token store, view model
 * and route behind it. Helpers read activity state synchronously through the scenario. They also
 * type into an editable field found by its label, after clearing it, and open the menu by its
 * content description before clicking an item. ApiErrorTest checks, without the app, the order in
 * which ApiError.message picks its text: the server's error field, then the status (a 401 worded
 * by context), then the exception type.
 */
package app.ui

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import app.navigation.AuthRedirectLambda
import app.navigation.NavigationLambda
import com.ralvefen.pro.AppTestBase
import com.ralvefen.pro.MainActivity
import com.ralvefen.pro.data.ApiError
import com.ralvefen.pro.data.ErrorContext
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response

class AuthNavigationTest : AppTestBase() {
    /**
     * ActivityScenario.onActivity runs the block on the activity's thread before returning, so r
     * holds the block's result when it is cast.
     */
    private fun <T> onActivity(block: (MainActivity) -> T): T {
        var r: T? = null
        scenario!!.onActivity { r = block(it) }
        @Suppress("UNCHECKED_CAST") return r as T
    }

    /**
     * Polls the activity's route string for up to 10 seconds; routes are names such as "dashboard"
     * and "auth".
     */
    private fun waitForScreen(route: String) = compose.waitUntil(10_000) { onActivity { it.getScreen().value } == route }

    /**
     * The text is cleared before input, so typing again into the same field replaces its value.
     * The login and register tests rely on this to correct one field.
     */
    private fun type(label: String, text: String) =
        compose.onNode(hasSetTextAction() and hasText(label)).apply { performTextClearance(); performTextInput(text) }

    private fun click(text: String) = waitForText(text).performClick()

    /**
     * The menu items only exist after the menu opens, so the helper waits up to 5 seconds for a
     * clickable node with the item text, then clicks the first one.
     */
    private fun menu(item: String) {
        compose.onAllNodesWithContentDescription("Menü")[0].performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(item) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(item) and hasClickAction())[0].performClick()
    }

    /**
     * A logged-out launch is ready once the auth screen's "Lisans" tab is shown.
     */
    private fun startLoggedOut() { launch(); waitForText("Lisans") }

    @Test
    fun loginOpensDashboardAndWrongPasswordShowsTheError() {
        startLoggedOut()
        type("E-posta", "demo@example.com")
        type("Şifre veya Lisans Kodu", "yanlis")
        click("Giriş Yap")
        // A wrong password keeps the route on auth and stores no token.
        waitForText("E-posta veya şifre hatalı")
        assertEquals("auth", onActivity { it.getScreen().value })
        assertNull(app.tokenStore.token)

        // Only the password is retyped; the email typed earlier stays in its field.
        type("Şifre veya Lisans Kodu", "demo123")
        click("Giriş Yap")
        waitForScreen("dashboard")
        assertNotNull(app.tokenStore.token)
        assertEquals("demo@example.com", onActivity { it.getViewModel().user.value?.email })
        // The dashboard's user line joins the user's name and plan.
        waitForText("Demo Kullanıcı — Ücretsiz")
    }

    @Test
    fun registerLogsInAndATakenEmailShowsTheError() {
        startLoggedOut()
        click("Kayıt")
        type("Kullanıcı adı", "Yeni Kullanıcı")
        type("E-posta", "demo@example.com")
        type("Şifre veya Lisans Kodu", "secret1")
        click("Kayıt Ol")
        // A taken email shows the server's 409 wording and stores no token.
        waitForText("Bu e-posta zaten kayıtlı")
        assertNull(app.tokenStore.token)

        // Only the email changes; name and password are kept from the failed attempt.
        type("E-posta", "yeni@example.com")
        click("Kayıt Ol")
        waitForScreen("dashboard")
        assertNotNull(app.tokenStore.token)
    }

    @Test
    fun forgotPasswordResendAndMagicLinkShowTheServersMessageOrError() {
        startLoggedOut()
        type("E-posta", "demo@example.com")
        click("Şifremi unuttum")
        waitForText("Şifre sıfırlama bağlantısı e-posta adresinize gönderildi.")
        click("Doğrulama mailini yeniden gönder")
        waitForText("Doğrulama e-postası yeniden gönderildi.")
        type("E-posta", "yok@example.com")
        click("Doğrulama mailini yeniden gönder")
        waitForText("Bu e-posta adresiyle kayıtlı kullanıcı bulunamadı.")

        // SubmitEmailLambda: mode 0 resets the password, any other mode sends a sign-in link.
        onActivity { SubmitEmailLambda(it.getViewModel(), mutableStateOf("demo@example.com"), 1)() }
        // Mode 1 sends a sign-in link for a known address.
        waitForText("Giriş bağlantısı e-posta adresinize gönderildi.")
        // Mode 0 for an unknown address shows the same not-found error as the resend button.
        onActivity { SubmitEmailLambda(it.getViewModel(), mutableStateOf("yok@example.com"), 0)() }
        waitForText("Bu e-posta adresiyle kayıtlı kullanıcı bulunamadı.")
    }

    @Test
    fun licenceCodeIsAlwaysRefused() {
        startLoggedOut()
        click("Lisans")
        // An empty code is refused with a prompt first.
        click("Devam Et")
        waitForText("Lütfen lisans kodunu girin.")
        // A code-shaped value is still refused; the route stays auth and no token is kept.
        type("Şifre veya Lisans Kodu", "YZ-2024-PRO")
        click("Devam Et")
        waitForText("Lisans kodu doğrulanamadı.")
        assertEquals("auth", onActivity { it.getScreen().value })
        assertNull(app.tokenStore.token)
    }

    @Test
    fun menuOpensEachScreenAndClosesAfterAChoice() {
        startLoggedOut()
        // Each menu label paired with the route it must open while logged out.
        val items = listOf(
            "Ana Sayfa" to "home", "YZFUTBOL Nedir?" to "info_what", "Nasıl Kullanılır?" to "info_how",
            "Hakkımızda" to "info_about", "İletişim" to "info_contact", "Destek" to "info_support",
            "Fiyatlandırma" to "pricing", "Giriş" to "auth",
        )
        for ((item, route) in items) {
            menu(item)
            waitForScreen(route)
            // The menu closed after the choice.
            compose.waitUntil(5_000) { compose.onAllNodes(hasText("Hakkımızda") and hasClickAction()).fetchSemanticsNodes().isEmpty() }
        }
        // Logged out, no dashboard item is offered in the menu.
        assertEquals(0, compose.onAllNodes(hasText("Analiz Paneli")).fetchSemanticsNodes().size)
    }

    @Test
    fun loggedInMenuOpensDashboardAndLogoutClearsEverything() {
        // A saved login makes the app start on the dashboard; the test waits for the user to load
        // before using the menu.
        storeLogin()
        launch()
        waitForScreen("dashboard")
        compose.waitUntil(10_000) { onActivity { it.getViewModel().user.value } != null }
        menu("Ana Sayfa")
        waitForScreen("home")
        menu("Analiz Paneli")
        waitForScreen("dashboard")
        // Logout returns to auth and clears the token, the user and the loggedIn flag.
        menu("Çıkış Yap")
        waitForScreen("auth")
        waitForText("Lisans")
        assertNull(app.tokenStore.token)
        assertNull(onActivity { it.getViewModel().user.value })
        assertEquals(false, onActivity { it.getViewModel().isLoggedIn() })
    }

    @Test
    fun aStaleTokenStartsOnDashboardAndIsSentToAuth() {
        // A token the server rejects: the app first opens the dashboard, then the redirect sends
        // it to auth and the token is dropped.
        app.tokenStore.token = "rf_stale"
        launch()
        waitForScreen("auth")
        assertNull(app.tokenStore.token)
    }

    @Test
    fun loginStateDecidesDashboardOrAuth() {
        startLoggedOut()
        onActivity { a ->
            NavigationLambda(a, 1)()
            assertEquals("auth", a.getScreen().value)
            // Only the dashboard bounces a logged-out user.
            a.setScreen("home")
            // AuthRedirectLambda suspends, so it is run inside runBlocking with that scope as its
            // receiver.
            runBlocking { AuthRedirectLambda(a).invoke(this) }
            assertEquals("home", a.getScreen().value)
            a.setScreen("dashboard")
            runBlocking { AuthRedirectLambda(a).invoke(this) }
            assertEquals("auth", a.getScreen().value)
            // The flag is set directly, with no token, to test only the routing decision.
            a.getViewModel().loggedIn.value = true
            NavigationLambda(a, 1)()
            assertEquals("dashboard", a.getScreen().value)
            runBlocking { AuthRedirectLambda(a).invoke(this) }
            assertEquals("dashboard", a.getScreen().value)
            // Restores the logged-out state and the auth route.
            a.getViewModel().loggedIn.value = false
            a.setScreen("auth")
        }
    }
}

/** ApiError.message: the server's error text first, then the status (401 by context), then the exception type. */
class ApiErrorTest {
    /**
     * A retrofit HttpException with the given status and raw body text.
     */
    private fun http(code: Int, body: String) = HttpException(Response.error<Any>(code, body.toResponseBody()))

    @Test
    fun serverTextThenStatusThenExceptionType() {
        // A 401 with an error text shows that text. An empty body, empty JSON or non-JSON body
        // falls back to the 401 wording for the context, and without a context the default gives
        // the session wording. A 409 with an empty error still gets the status wording, and an
        // unlisted status shows its code. Timeout and unknown host are matched before a plain
        // IOException. After that, an exception's own message is used, and one with no message
        // gets the generic text.
        assertEquals("Sunucu mesajı", ApiError.message(http(401, """{"error":"Sunucu mesajı"}"""), ErrorContext.LOGIN))
        assertEquals("E-posta veya şifreniz yanlış", ApiError.message(http(401, ""), ErrorContext.LOGIN))
        assertEquals("Kayıt işlemi başarısız", ApiError.message(http(401, "{}"), ErrorContext.REGISTER))
        assertEquals("Oturum geçersiz, lütfen tekrar giriş yapın", ApiError.message(http(401, "<html>"), ErrorContext.CONTACT))
        assertEquals("Oturum geçersiz, lütfen tekrar giriş yapın", ApiError.message(http(401, """{"error":null}""")))
        assertEquals("Bu e-posta zaten kayıtlı", ApiError.message(http(409, """{"error":""}""")))
        assertEquals("Günlük analiz limitiniz doldu", ApiError.message(http(429, "[]")))
        assertEquals("Bir hata oluştu (500)", ApiError.message(http(500, "")))
        assertEquals("Sunucuya bağlanılamadı, zaman aşımı", ApiError.message(SocketTimeoutException()))
        assertEquals("Sunucuya ulaşılamıyor, API adresini kontrol edin", ApiError.message(UnknownHostException("x")))
        assertEquals("Bağlantı hatası, internet ve sunucu adresini kontrol edin", ApiError.message(IOException("x")))
        assertEquals("Giriş başarısız", ApiError.message(Exception("Giriş başarısız")))
        assertEquals("Beklenmeyen bir hata oluştu", ApiError.message(IllegalStateException()))
    }
}
