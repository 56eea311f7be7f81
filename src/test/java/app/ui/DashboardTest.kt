/*
 * Runs the logged-in dashboard in the launched app. It covers the usage card and logout on a 401,
 * the analysis form with its validation, date normalisation, bet focus, result tabs and a daily
 * limit of three, and the history list's paging, opening, deletion, recent-pick menu and refresh.
 * vm is captured on the activity thread at each start. `until` lets the main looper deliver
 * replies before checking view-model state. DashboardRulesTest checks, without the app, the data
 * helpers these screens read: date parsing, percent conversion and clamping, bet-focus keys and
 * the result banner's choice.
 */
package app.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import apistub.setPlan
import com.ralvefen.pro.AppTestBase
import com.ralvefen.pro.data.AnalysisData
import com.ralvefen.pro.data.BetFocusOptions
import com.ralvefen.pro.data.cornerMinInt
import com.ralvefen.pro.data.isMatchNotFound
import com.ralvefen.pro.data.isMatchPending
import com.ralvefen.pro.data.matchResultLabel
import com.ralvefen.pro.data.normalizeMatchDate
import com.ralvefen.pro.data.over25Pct
import com.ralvefen.pro.data.probAwayPct
import com.ralvefen.pro.data.probDrawPct
import com.ralvefen.pro.data.probHomePct
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DashboardTest : AppTestBase() {
    private lateinit var vm: SubscriptionViewModel

    /**
     * vm is reassigned on every start, so after a close and a relaunch the new activity's view
     * model is the one checked.
     */
    private fun start() = launch().onActivity { vm = it.getViewModel() }

    private fun type(label: String, text: String) = compose.onNode(hasSetTextAction() and hasText(label)).performTextInput(text)

    /**
     * The first clickable node with this text, scrolled into view because the form and the lists
     * can run past the screen.
     */
    private fun tap(text: String) = compose.onAllNodes(hasText(text) and hasClickAction())[0].performScrollTo().performClick()

    private fun count(text: String) = compose.onAllNodes(hasText(text) and hasClickAction()).fetchSemanticsNodes().size

    /** Waits for a view-model condition, letting the main looper deliver replies meanwhile. */
    private fun until(condition: () -> Boolean) = compose.waitUntil(10_000) { compose.waitForIdle(); condition() }

    /**
     * The used count must reach usedAfter, and the button must show its label again after its busy
     * text, before the next tap.
     */
    private fun analyse(usedAfter: Int) {
        tap("ANALİZ YAP")
        waitForText("Bugün: $usedAfter / 3 analiz")
        waitForText("ANALİZ YAP")
    }

    @Test
    fun usageCardShowsUserPlanAndTodaysUseAndA401LogsOut() {
        storeLogin()
        start()
        waitForText("Test Kullanıcı — Ücretsiz")
        waitForText("Bugün: 0 / 3 analiz")
        // Closes this activity so the next start launches fresh with the replaced token.
        scenario!!.close()

        // The server rejects this token; the 401 clears it and the app returns to the auth screen.
        app.tokenStore.token = "gecersiz"
        start()
        until { app.tokenStore.token == null }
        waitForText("Lisans")
    }

    @Test
    fun analyseShowsResultTabsLockedTipAndTheDailyLimit() {
        storeLogin()
        start()
        waitForText("Bugün: 0 / 3 analiz")
        // Toggling loading alone shows the overlay text and the busy button label, without any
        // request.
        scenario!!.onActivity { vm.setLoading(true) } // the overlay and the button while a call runs
        listOf("Analiz hazırlanıyor", "Maç bilgileri kontrol ediliyor...", "Çalışıyor…").forEach { waitForText(it) }
        scenario!!.onActivity { vm.setLoading(false) }
        tap("ANALİZ YAP")
        // The rejected request does not count as a use: the next analysis brings the count from 0
        // to 1.
        waitForText("Ev sahibi ve deplasman takımı zorunludur.")

        type("Ev Sahibi Takım", "Galatasaray")
        type("Deplasman Takım", "Fenerbahçe")
        type("Lig (Opsiyonel)", "Süper Lig")
        // Day-month-year with dots; vm.matchDate is checked below to hold the ISO form.
        type("Tarih (AAAA-AA-GG)", "05.06.2099")
        // Opens the bet-focus menu so the next tap picks the corner focus, which the result text
        // echoes.
        compose.onNode(hasText("Kupon Odak Seçimi")).performClick()
        tap("Korner")
        analyse(1)
        assertEquals("2099-06-05", vm.matchDate.value)
        waitForText("Galatasaray vs Fenerbahçe")
        waitForText("Maç Henüz Oynanmadı")
        val a = vm.analysisData.value!!
        // The expected percents come from the same helpers the screen uses, so the test needs no
        // fixed numbers.
        listOf(a.probHomePct(), a.probDrawPct(), a.probAwayPct(), a.over25Pct()).forEach { waitForText("$it%") }
        waitForText("KG Var")
        waitForText("Analiz odağı: Korner.", substring = true)
        listOf("Genel", "Taktik", "Kadro", "İstatistik").forEach { waitForText(it) }
        tap("Bahis Önerisi")
        // On the free plan the tip tab shows the lock message instead of the tip.
        waitForText("🔒 Bahis önerisi raporu premium planlarda açılır.")

        analyse(2)
        analyse(3)
        // A fourth try is refused at the limit, and the previous result stays on screen.
        tap("ANALİZ YAP")
        waitForText("Günlük analiz limitinize ulaştınız — Üst plana yükseltin.")
        assertEquals(a, vm.analysisData.value)
        waitForText("Galatasaray vs Fenerbahçe")
    }

    @Test
    fun historyPagesOpensDeletesFillsTheFormAndRefreshes() {
        storeLogin()
        // Moves the stored user to the premium plan before launch, so the tip tab is unlocked.
        stub.setPlan("user@example.com", "premium")
        // Creates history items straight through the repository; item i gets the date 2099-01-0i.
        fun add(i: Int) = runBlocking { app.repository.analyze("Takım $i", "Rakip $i", "Lig $i", "2099-01-0$i") }
        (1..7).forEach { add(it) }
        start()
        waitForText("Geçmiş Analizler", substring = true)
        waitForText("Takım 7 vs Rakip 7")
        // The first page shows 5 of the 7 items, so the button offers the remaining 7 - 5 = 2.
        assertEquals(5, count("Aç"))
        tap("2 daha yükle")
        until { count("Aç") == 7 }

        // The list is newest first, so the first open button loads item 7 and copies its fields
        // into the form.
        tap("Aç") // newest first
        until { vm.analysisData.value != null }
        assertEquals(listOf("Takım 7", "Rakip 7", "Lig 7", "2099-01-07"),
            listOf(vm.teamHome.value, vm.teamAway.value, vm.league.value, vm.matchDate.value))
        assertEquals("Takım 7 vs Rakip 7", vm.matchTitle.value)
        tap("Bahis Önerisi")
        waitForText("odağında öneri", substring = true) // premium: the tip itself, not the lock
        assertEquals(0, compose.onAllNodes(hasText("🔒", substring = true)).fetchSemanticsNodes().size)

        // Deleting one leaves 6 items, 5 of them shown, so the button now offers 1.
        compose.onAllNodes(hasContentDescription("Sil"))[0].performScrollTo().performClick()
        until { vm.history.value.size == 6 }
        waitForText("1 daha yükle")

        // The recent-scans dropdown fills the form fields from the chosen item.
        compose.onNode(hasText("Son Taranan")).performScrollTo().performClick()
        tap("Takım 3 vs Rakip 3")
        assertEquals(listOf("Takım 3", "Rakip 3", "Lig 3", "2099-01-03"),
            listOf(vm.teamHome.value, vm.teamAway.value, vm.league.value, vm.matchDate.value))

        // Item 8 is added behind the screen's back and appears only after a refresh.
        add(8)
        tap("Yenile")
        until { vm.history.value.size == 7 }
        waitForText("Takım 8 vs Rakip 8")
    }
}

/** The rules the dashboard rests on, without the app. */
class DashboardRulesTest {
    @Test
    fun matchDateIsNormalisedToIsoAndOtherInputIsKept() {
        // Input is trimmed; dotted and slashed day-month-year with one-digit parts become
        // zero-padded ISO. Blank input gives an empty string, and other text is returned as it is.
        assertEquals("2026-06-05", normalizeMatchDate("2026-06-05"))
        assertEquals("2026-06-05", normalizeMatchDate(" 05.06.2026 "))
        assertEquals("2026-06-05", normalizeMatchDate("5/6/2026"))
        assertEquals("", normalizeMatchDate("  "))
        assertEquals("yarın", normalizeMatchDate("yarın"))
    }

    @Test
    fun fractionsBecomePercentsAndValuesAreClamped() {
        // Fractions of at most 1 become percents: 0.456 gives 46 and 0.125 gives 12. 62.0 is taken
        // as a percent already, and corner_min 8.9 is cut to 8.
        val a = AnalysisData(prob_home = 0.456, prob_draw = 1.0, prob_away = 0.125, over_25 = 62.0, corner_min = 8.9)
        assertEquals(listOf(46, 100, 12, 62, 8), listOf(a.probHomePct(), a.probDrawPct(), a.probAwayPct(), a.over25Pct(), a.cornerMinInt()))
        // Out-of-range values are clamped: -3.0 gives 0 and 150.0 gives 100.
        assertEquals(listOf(0, 100), listOf(AnalysisData(prob_home = -3.0).probHomePct(), AnalysisData(prob_home = 150.0).probHomePct()))
    }

    @Test
    fun betFocusUnknownKeysFallBackToAll() {
        // Known keys pass through; an unknown key or null becomes "all", whose label is the
        // all-analyses text.
        assertEquals("korner", BetFocusOptions.normalize("korner"))
        assertEquals("all", BetFocusOptions.normalize("xyz"))
        assertEquals("all", BetFocusOptions.normalize(null))
        assertEquals("KG Var/Yok", BetFocusOptions.label("kg"))
        assertEquals("Tüm Analizler", BetFocusOptions.label("xyz"))
    }

    @Test
    fun bannerPrefersTheResultThenPendingThenNotFound() {
        // The display text wins when not blank. A blank one falls back to a sentence built from
        // match_result.
        assertEquals("MS 2-1", AnalysisData(match_result_display = "MS 2-1", match_result = "2-1").matchResultLabel())
        assertEquals("Maç Sonuçlandı — Sonuç: 2-1", AnalysisData(match_result_display = " ", match_result = "2-1").matchResultLabel())
        val pending = AnalysisData(match_result_status = "pending")
        // Pending with no result gives no label. A result present under not_found still yields a
        // label.
        assertNull(pending.matchResultLabel())
        assertTrue(pending.isMatchPending())
        assertFalse(pending.isMatchNotFound())
        assertTrue(AnalysisData(match_result_status = "not_found").isMatchNotFound())
        assertNotNull(AnalysisData(match_result = "0-0", match_result_status = "not_found").matchResultLabel())
    }
}
