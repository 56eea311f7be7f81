/*
 * Opens home while logged out. It checks today's featured card and the past-analyses list: the
 * list loads pages of five and appends the next page on demand. Cards open the featured screen
 * with tabs and a back button. The test also covers the empty texts, direct calls of the page
 * loader and an unknown id. The server's data gives today's item id 101 and past ids from 100 down
 * to 93. Helpers click by text, count nodes by text and read the current route on the activity
 * thread.
 */
package app.ui

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.navigation.RouteHandlerLambda
import com.ralvefen.pro.AppTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class HomeFeaturedTest : AppTestBase() {
    private lateinit var vm: SubscriptionViewModel

    private fun menu(item: String) {
        compose.onAllNodesWithContentDescription("Menü")[0].performClick()
        compose.waitUntil(5_000) { compose.onAllNodes(hasText(item) and hasClickAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasText(item) and hasClickAction())[0].performClick()
    }

    /** Starts the app logged out and opens home from the menu: today's card and page 1 of the past list. */
    private fun openHome() {
        // vm is kept for the assertions that read list and selection state.
        launch().onActivity { vm = it.getViewModel() }
        waitForText("Lisans")
        menu("Ana Sayfa")
        waitForText("Galatasaray vs Fenerbahçe")
        waitForText("Inter vs Juventus")
    }

    private fun tap(text: String) = waitForText(text).performClick()

    private fun tapInList(text: String) = waitForText(text).performScrollTo().performClick()

    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    private fun screen(): String { var s = ""; scenario!!.onActivity { s = it.getScreen().value }; return s }

    @Test
    fun homeShowsTodayAndPastListLoadsMoreAndItsButtonsNavigate() {
        openHome()
        waitForText("Süper Lig")
        // Six detail buttons: today's card plus the five items of page 1.
        assertEquals(6, count("Detayı aç →"))
        assertEquals(5, count("Sonuç var")) // page 1 (100..96) all have results, today's has none yet
        tapInList("Daha fazla yükle")
        waitForText("Benfica vs Porto")
        // Page 2 holds the last three ids and is appended after page 1; with no further page, the
        // load-more button disappears.
        assertEquals(listOf(100, 99, 98, 97, 96, 95, 94, 93), vm.analyses.value.map { it.id })
        assertEquals(0, count("Daha fazla yükle"))
        tapInList("Abonelik Planları")
        waitForText("Fiyatlandırma")
        assertEquals("pricing", screen())
        menu("Ana Sayfa")
        tapInList("Nasıl Çalışır?")
        waitForText("1. Giriş veya kayıt")
        assertEquals("info_how", screen())
    }

    @Test
    fun cardsOpenTheFeaturedScreenWithTabsAndBackReturnsHome() {
        openHome()
        tapInList("Galatasaray vs Fenerbahçe")
        waitForText("Günün Analizi")
        // Opening today's card reuses the featured object as the selection instead of loading it
        // again.
        assertSame(vm.featuredAnalysis.value, vm.selected.value) // today's item reused, not loaded again
        waitForText("Derbide iki takım da formda", substring = true)
        tap("Taktik")
        waitForText("Galatasaray kanatlardan", substring = true)
        waitForText("Maç henüz tamamlanmadı. Sonuç buraya eklenecek.")
        tap("← Geri")
        tapInList("Beşiktaş vs Trabzonspor")
        waitForText("Geçmiş Analiz")
        waitForText("2-1")
        tap("Bahis Önerisi")
        waitForText("MS 1 önerildi.")
        // A past card is loaded by id, so the selection is a different object from the list entry.
        assertNotSame(vm.analyses.value[0], vm.selected.value) // loaded by id
        assertEquals(101, vm.featuredAnalysis.value!!.id) // today's item untouched
        tap("← Geri")
        waitForText("Inter vs Juventus")
        assertEquals("home", screen())
    }

    @Test
    fun emptyListsSaySoPagingAppendsOrReplacesAndAnUnknownIdIsNotFound() {
        openHome()
        // Clearing both values shows the empty texts for today and for the past list.
        scenario!!.onActivity { vm.featuredAnalysis.value = null; vm.analyses.value = emptyList() }
        waitForText("Bugün için henüz analiz eklenmedi.")
        waitForText("Henüz geçmiş analiz bulunmuyor.")

        // Page 1 then page 2 appends, giving ids 100 to 93 and page 2 of 2.
        runBlocking { FeaturedLoadCoroutine(vm, 1); FeaturedLoadCoroutine(vm, 2) }
        assertEquals(listOf(100, 99, 98, 97, 96, 95, 94, 93), vm.analyses.value.map { it.id })
        assertEquals(2 to 2, vm.currentPage.value to vm.totalPages.value)
        // Loading page 1 again replaces the list with its five items and reloads today's item, id
        // 101.
        runBlocking { FeaturedLoadCoroutine(vm, 1) }
        assertEquals(listOf(100, 99, 98, 97, 96), vm.analyses.value.map { it.id })
        assertEquals(1 to 101, vm.currentPage.value to vm.featuredAnalysis.value!!.id)

        // An id the server does not know shows the not-found text, leaves the selection null and
        // keeps today's item.
        scenario!!.onActivity { RouteHandlerLambda(it)(9999) }
        waitForText("Analiz bulunamadı.")
        assertNull(vm.selected.value)
        assertEquals(101, vm.featuredAnalysis.value!!.id)
    }
}
