package app.ui

import android.content.ClipboardManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import com.ralvefen.pro.AppTestBase
import com.ralvefen.pro.data.PaymentInstructionsDto
import com.ralvefen.pro.data.PurchaseRequestDto
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PricingTest : AppTestBase() {
    private fun openPricing() {
        compose.onNodeWithContentDescription("Menü").performClick()
        waitForText("Fiyatlandırma").performClick()
        waitForText("299 ₺/ay")
    }

    private fun tap(text: String) = waitForText(text).performScrollTo().performClick()
    private fun radio(i: Int) = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.RadioButton))[i]
    /**
     * Checks at once without waiting, so it only proves absence after an earlier wait has let the
     * screen settle.
     */
    private fun absent(text: String) = assertTrue(compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isEmpty())
    private fun viewModel(): SubscriptionViewModel {
        var vm: SubscriptionViewModel? = null
        // onActivity runs on the main thread and returns after the block, so vm is set by the time
        // it is read.
        scenario!!.onActivity { vm = it.getViewModel() }
        return vm!!
    }

    @Test
    fun plansWithPricesFeaturesAndNoteAndBuyNeedsLogin() {
        launch()
        openPricing()
        waitForText("599 ₺/ay")
        listOf("Ücretsiz", "Uzman Tipster", "Pro Tipster").forEach { waitForText(it) }
        waitForText("✓ Günde 20 maç analizi")
        waitForText("CeptePOS linki 15 dakika geçerlidir.", substring = true)
        // The free plan must offer no buy button.
        absent("Ücretsiz Satın Al")
        tap("Uzman Tipster Satın Al")
        // Without a stored token, tapping buy shows a login notice and never opens the request
        // dialog.
        waitForText("Satın alma için önce giriş yapmalısınız.")
        absent("Satın Alma Talebi")
    }

    @Test
    fun purchaseRequestWithEachMethodAndItsGuards() {
        storeLogin()
        launch()
        openPricing()
        tap("Uzman Tipster Satın Al")
        waitForText("Telefon numarası")
        // The first method is preselected; the phone field appearing shows it is the phone-link
        // method.
        radio(0).assertIsSelected()
        tap("Ödeme Talebini Oluştur")
        waitForText("Devam etmek için onay kutusunu işaretleyin.")
        // onNode demands exactly one match, so this relies on the consent checkbox being the only
        // toggleable node. Radio buttons mark selection, not a toggle state.
        compose.onNode(isToggleable()).performScrollTo().performClick()
        tap("Ödeme Talebini Oluştur")
        waitForText("Cep telefonu zorunludur.")

        radio(1).performScrollTo().performClick()
        waitForText("Örnek Bank A.Ş.\nRalveFen Örnek Yazılım Ltd. Şti.\nIBAN: TR00 0000 0000 0000 0000 0000 00")

        radio(2).performScrollTo().performClick()
        waitForText("8.67 USDT: Gönderilecek tutar: 8.67 USDT (TRC20)")
        waitForText("Kur: 1 USDT ≈ 34", substring = true)
        tap("Kopyala")
        waitForText("Kopyalandı")
        // The copy button puts the method's deposit address on the system clipboard; reading it
        // back from ClipboardManager checks the exact string.
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertEquals("TStandInDemoAddressNotForRealUse01", clip.toString())

        radio(0).performScrollTo().performClick()
        waitForText("Telefon numarası").performScrollTo().performTextInput("05551112233")
        tap("Ödeme Talebini Oluştur")
        waitForText("Siparişlerim bölümünden ödeme linki isteyebilirsiniz.", substring = true)
        absent("Satın Alma Talebi")
        waitForText("#1 Uzman Tipster")

        tap("Pro Tipster Satın Al")
        tap("İptal")
        // Cancel must close the dialog without creating a request.
        absent("Satın Alma Talebi")
    }

    @Test
    fun myOrdersListAndPaymentLink() {
        storeLogin()
        // Orders are created through the repository before launch, so the screen's first load
        // already has them. They are numbered 1 and 2 in call order, and the bank order's
        // reference is "RF-" plus its id, giving RF-2.
        runBlocking {
            app.repository.purchaseRequest("pro", "ceptepos", "05551112233", null)
            app.repository.purchaseRequest("premium", "bank_transfer", null, null)
        }
        launch()
        openPricing()
        waitForText("Siparişlerim")
        waitForText("#2 Pro Tipster")
        waitForText("Havale: RF-2 · TR00 0000 0000 0000 0000 0000 00")
        waitForText("Kredi / Banka Kartı (CeptePOS) · 299 TRY")
        waitForText("Ödeme bekleniyor")
        tap("Ödeme Linki İste")
        waitForText("Ödeme linki 05551112233 numarasına gönderildi.", substring = true)
        waitForText("Ödeme linki gönderildi")
        // With the default 15-minute lifetime, seconds_remaining is 900 or just under. In the m:ss
        // form the next test shows, that reads 15:00 or 14:5x, both starting with "1".
        waitForText("Link geçerli — kalan: 1", substring = true)
        absent("Ödeme Linki İste")
    }

    /** Countdown and expiry texts, USDT instructions, the quote's progress row and its failure path. */
    @Test
    fun requestCardTextsAndQuoteFailure() {
        launch()
        openPricing()
        val vm = viewModel()
        scenario!!.onActivity {
            // Writing the list on the main thread through onActivity gives the screen three cards:
            // an active link, an expired link, and crypto instructions. Fields not named keep
            // their defaults.
            vm.purchaseRequests.value = listOf(
                PurchaseRequestDto(7, "Pro", "ceptepos", is_link_active = true, seconds_remaining = 125),
                PurchaseRequestDto(8, "Pro", "ceptepos", is_link_expired = true),
                PurchaseRequestDto(9, "Pro", "usdt_trc20", payment_instructions = PaymentInstructionsDto(type = "usdt_trc20", deposit_text = "8.67 USDT", address = "TAddr")),
            )
            vm.selectedPlanId.value = "pro"
        }
        // 125 s is 2 min 5 s, shown as 2:05.
        waitForText("Link geçerli — kalan: 2:05")
        waitForText("Link süresi doldu.")
        waitForText("Yatırılması gereken tutar: 8.67 USDT")
        waitForText("Adres: TAddr")

        stub.stop()
        radio(2).performScrollTo().performClick()
        waitForText("Kur alınamadı.", substring = true)
        scenario!!.onActivity { vm.quoteLoading.value = true }
        waitForText("Kur hesaplanıyor...", substring = true)
    }
}
