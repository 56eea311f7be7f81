package app.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.ralvefen.pro.AppTestBase
import com.ralvefen.pro.data.ApiService
import com.ralvefen.pro.data.Repository
import com.ralvefen.pro.data.SupportRequest
import com.ralvefen.pro.data.SupportResponse
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class InfoSupportContactTest : AppTestBase() {
    /**
     * Expected ARGB pixels of the success and refusal cards. These hex literals exceed Int's
     * range, so Kotlin types them as Long. toInt keeps the low 32 bits, which is the signed form
     * Bitmap.getPixel returns; 0xFFE8F8F0, for example, becomes a negative Int.
     */
    private val green = 0xFFE8F8F0.toInt()
    private val red = 0xFFFDECEA.toInt()

    private fun openFromMenu(item: String) {
        compose.onAllNodesWithContentDescription("Menü")[0].performClick()
        // The menu entries only exist once the click has been processed, so this polls for up to 5
        // s. Requiring a click action skips plain text with the same words, such as a screen
        // title.
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(item) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(item) and hasClickAction())[0].performClick()
    }

    /**
     * A text field's semantics include its label as text, so hasSetTextAction plus hasText(label)
     * finds the field by its label. valueOf then reads only EditableText, which is the typed
     * content without the label and is empty for a cleared field.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))
    private fun valueOf(label: String) = field(label).fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    /** Colour of the result card, read from the drawn window just left of its text (inside the card's padding). */
    private fun cardColour(text: String): Int {
        // boundsInWindow is in window pixels, the same coordinates as the decor-view bitmap drawn
        // below.
        val b = waitForText(text).fetchSemanticsNode().boundsInWindow
        var px = 0
        // onActivity runs the block on the main thread and returns only after it ends, so px is
        // set before it is returned.
        scenario!!.onActivity { a ->
            val v = a.window.decorView
            val bmp = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            v.draw(Canvas(bmp))
            // Samples 8 px left of the text's left edge, at its vertical centre. This needs the
            // card's padding to be wider than 8 px, or the pixel falls outside the card. It also
            // needs the text to start at least 8 px from the window edge, or getPixel throws on a
            // negative x.
            px = bmp.getPixel(b.left.toInt() - 8, b.center.y.toInt())
        }
        return px
    }

    @Test
    fun infoScreensShowTheirContentAndBackReturns() {
        launch()
        // This text marks the start screen shown without a stored token; waiting for it makes sure
        // the activity is composed before the menu opens.
        waitForText("Lisans")
        openFromMenu("Nasıl Kullanılır?")
        for (step in listOf("1. Giriş veya kayıt", "2. Analiz paneli", "3. Maç bilgileri", "4. Sonuçları inceleyin", "5. Plan yükseltme")) waitForText(step)
        for (image in listOf("Giriş ve kayıt ekranı", "Analiz paneli genel görünüm", "Maç bilgileri formu", "Analiz sonuç ekranı", "Fiyatlandırma sayfası")) {
            // Each image description must occur exactly once, which catches both a missing image
            // and a duplicated one.
            assertEquals(1, compose.onAllNodesWithContentDescription(image).fetchSemanticsNodes().size)
        }
        waitForText("Maç Sonuçlandı bilgisi gösterilir", substring = true)
        // After each Back, the start screen's text must be visible again.
        waitForText("← Geri").performClick()
        waitForText("Lisans")

        openFromMenu("YZFUTBOL Nedir?")
        waitForText("1/X/2", substring = true)
        waitForText("← Geri").performClick()
        waitForText("Lisans")
        openFromMenu("Hakkımızda")
        waitForText("İletişim ve Destek sayfalarını", substring = true)
        waitForText("Hakkımızda")
    }

    @Test
    fun supportPrefillsSendsAndShowsRefusalKeepingFields() {
        storeLogin("destek@example.com")
        launch()
        var vm: SubscriptionViewModel? = null
        scenario!!.onActivity { vm = it.getViewModel() }
        // The form is prefilled from the view model's user, so the test waits for that user to
        // load with the stored token before opening it. Otherwise the prefill checks would race
        // the load.
        compose.waitUntil(10_000) { vm!!.user.value != null }
        openFromMenu("Destek")
        waitForText("Destek mesajlarınız", substring = true)
        // Name and e-mail are the values storeLogin registered.
        assertEquals("Test Kullanıcı", valueOf("Adınız"))
        assertEquals("destek@example.com", valueOf("E-posta"))
        field("Konu").performTextInput("Plan sorusu")
        field("Mesajınız").performTextInput("Pro plan ne zaman açılır?")
        waitForText("Gönder").performScrollTo().performClick()
        assertEquals(green, cardColour("Destek talebiniz alındı. En kısa sürede dönüş yapacağız."))
        // On success the subject and message are expected to be cleared while the prefilled name
        // stays.
        assertEquals("" to "", valueOf("Konu") to valueOf("Mesajınız"))
        assertEquals("Test Kullanıcı", valueOf("Adınız"))

        // A blank message is refused by the server: red card, the typed subject stays.
        field("Konu").performTextInput("Boş mesaj")
        waitForText("Gönder").performScrollTo().performClick()
        assertEquals(red, cardColour("Ad, e-posta ve mesaj zorunludur."))
        assertEquals("Boş mesaj", valueOf("Konu"))
    }

    @Test
    fun contactSendsShowsApiErrorAndSocialLinksOpenTheirUrl() {
        launch()
        waitForText("Lisans")
        openFromMenu("İletişim")
        field("Ad Soyad *").performTextInput("Ayşe Yılmaz")
        field("E-posta *").performTextInput("ayse@example.com")
        field("Telefon *").performTextInput("05551112233")
        field("Mesaj *").performTextInput("Merhaba")
        waitForText("Gönder").performScrollTo().performClick()
        assertEquals(green, cardColour("Mesajınız başarıyla gönderildi."))
        // After a successful send, name, e-mail and message are expected to be cleared while the
        // phone number is kept.
        assertEquals(listOf("", "", "05551112233", ""), listOf("Ad Soyad *", "E-posta *", "Telefon *", "Mesaj *").map(this::valueOf))

        // Name and e-mail are now blank: the refusal's text shows in the red card and the message stays.
        field("Mesaj *").performTextInput("İkinci mesaj")
        waitForText("Gönder").performScrollTo().performClick()
        assertEquals(red, cardColour("Ad, e-posta ve mesaj zorunludur."))
        assertEquals("İkinci mesaj", valueOf("Mesaj *"))

        for ((label, url) in listOf("Instagram" to "https://www.instagram.com/sampleclub", "Facebook" to "https://www.facebook.com/sampleclub", "YouTube" to "https://www.youtube.com/@sampleclub")) {
            waitForText(label).performClick()
            // Lets each click's handler run before the recorded intent is read.
            compose.waitForIdle()
            scenario!!.onActivity { a ->
                val started = shadowOf(a).nextStartedActivity
                // nextStartedActivity takes the oldest recorded start off Robolectric's queue, so
                // each pass checks only its own click. If no activity was started it gives null,
                // and started.action then fails the test.
                assertEquals(Intent.ACTION_VIEW to url, started.action to started.dataString)
            }
        }
    }

    @Test
    fun sendSupportMessagePrefixesOnceAndClearsOnlyOnSuccess() {
        launch()
        waitForText("Lisans")
        lateinit var vm: SubscriptionViewModel
        scenario!!.onActivity { vm = it.getViewModel() }
        val sent = mutableListOf<SupportRequest>()
        var reply = SupportResponse(success = true, message = "alındı")
        // Every ApiService method on this proxy records its first argument as a SupportRequest and
        // answers with whatever reply holds at call time. The test therefore sees the exact
        // request the sender builds and can change the answer between sends. A call whose first
        // argument is not a SupportRequest fails the cast.
        app.repository = Repository(Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, args ->
            sent += args[0] as SupportRequest
            reply
        } as ApiService)
        val subject = mutableStateOf("Soru")
        val message = mutableStateOf("Merhaba")
        val error = mutableStateOf(true)
        val result = mutableStateOf<String?>(null)
        // The sender is given these state holders directly, so the test reads the outcome from the
        // same objects it passed in.
        val send = SendSupportMessage(vm, mutableStateOf(false), result, subject, mutableStateOf("Ali"), mutableStateOf("ali@example.com"), message, error)
        runBlocking { send.send() }
        // Only the subject changes, gaining the prefix; name, e-mail and message go out as given.
        assertEquals(SupportRequest("Ali", "ali@example.com", "[İletişim] Soru", "Merhaba"), sent.last())
        assertEquals(listOf("", "", "alındı", false), listOf(subject.value, message.value, result.value, error.value))

        reply = SupportResponse(success = false, error = "Reddedildi")
        // A subject that already carries the prefix, even in another letter case, is expected to
        // go out unchanged rather than prefixed twice.
        subject.value = "[iletişim] Tekrar"
        message.value = "Yine ben"
        runBlocking { send.send() }
        assertEquals("[iletişim] Tekrar", sent.last().subject)
        // On refusal the error text goes into result, error turns true, and subject and message
        // stay as typed.
        assertEquals(listOf("[iletişim] Tekrar", "Yine ben", "Reddedildi", true), listOf(subject.value, message.value, result.value, error.value))
    }
}
