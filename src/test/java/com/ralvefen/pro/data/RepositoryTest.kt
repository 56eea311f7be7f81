package com.ralvefen.pro.data

import com.ralvefen.pro.AppTestBase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job A20: every Repository call, through ApiClient as the app builds it, reaches its route and parses the reply. */
class RepositoryTest : AppTestBase() {
    @Test
    fun everyCallReachesItsRouteAfterALogin() = runBlocking {
        val repo = app.repository
        assertEquals("ok", repo.health()["status"])
        assertTrue(repo.register("Ali", "ali@example.com", "pw1234").success)
        val login = repo.login("ali@example.com", "pw1234")
        // The interceptor reads the token on each request, so the stored login signs the calls below.
        app.tokenStore.token = login.token
        assertEquals("ali@example.com", repo.me().user.email)
        assertTrue(repo.forgotPassword("ali@example.com").success)
        assertTrue(repo.resendVerification("ali@example.com").success)
        assertTrue(repo.magicLink("ali@example.com").success)

        val plans = repo.plans()
        assertEquals(0, plans.plans.getValue("free").price_monthly)
        assertEquals(plans.payment_methods!!.map { it.id }, repo.paymentMethods().methods.map { it.id })
        assertTrue(repo.paymentHistory().payments.isEmpty())
        // With the default rate, 345 / 34.5 gives 10.0, which is positive.
        assertTrue(repo.usdtQuote(345.0).usdt_amount!! > 0)
        val request = repo.purchaseRequest("pro", "ceptepos", "05551112233", null).request!!
        assertTrue(repo.requestPaymentLink(request.id).success)
        // Right after the link request the single order is active, since its lifetime has just
        // started.
        assertEquals(true, repo.purchaseRequests().requests.single().is_link_active)

        val analysis = repo.analyze("Galatasaray", "Fenerbahçe", "Süper Lig", "2099-01-01", "korner")
        assertEquals("pending", analysis.analysis!!.match_result_status)
        val id = analysis.analysis_id!!
        assertEquals(listOf(id), repo.listAnalyses().analyses.map { it.id })
        assertEquals("Galatasaray", repo.getAnalysis(id).analysis.home_team)
        assertEquals(true, repo.deleteAnalysis(id)["success"])

        val today = repo.featuredToday().analysis!!
        assertEquals(2, repo.featuredPast(2).page)
        // featuredToday needs an entry with day offset 0 in the data, or the analysis is null and
        // !! fails.
        assertEquals(today.id, repo.featuredDetail(today.id).analysis!!.id)
        // An unknown featured id comes back as success false in a 200 reply, not as a 404.
        assertFalse(repo.featuredDetail(9999).success)
        assertTrue(repo.support("Ali", "ali@example.com", "Soru", "Merhaba").success)
        assertTrue(repo.contact(ContactRequest("", "", "", "", 0, "Ali", "ali@example.com", "Merhaba", emptyList())).success)
    }
}
