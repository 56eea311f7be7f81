/*
 * Checks that launch shows the sign-in screen without a stored token and the dashboard after
 * storeLogin.
 */
package com.ralvefen.pro

import org.junit.Test

class MainActivityTest : AppTestBase() {
    @Test
    fun startShowsAuthWithoutTokenAndDashboardWithOne() {
        launch()
        waitForText("Lisans")
        waitForText("Kayıt")
        scenario!!.close()

        storeLogin()
        launch()
        waitForText("ANALİZ YAP")
    }
}
