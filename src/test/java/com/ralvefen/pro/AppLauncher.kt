package com.ralvefen.pro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import apistub.ApiStandIn
import com.ralvefen.pro.data.ApiClient
import com.ralvefen.pro.data.Repository
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The app's start here (README): Robolectric hosts the app only inside a JUnit runner, so LaunchApp.main
 * runs this class. It starts the API stand-in (or uses -Dapi.base.url), stores that address as the app's
 * api_base_url, launches MainActivity, runs the main looper a while and saves a screenshot.
 * Not named *Test, so `mvn test` skips it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w420dp-h900dp-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        val given = System.getProperty("api.base.url", "")
        val stub = if (given.isBlank()) ApiStandIn.start(0) else null
        val app = RuntimeEnvironment.getApplication() as RalveFenApp
        app.tokenStore.apiBaseUrl = given.ifBlank { stub!!.baseUrl() }
        app.repository = Repository(ApiClient(app.tokenStore).createService())
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        val end = System.nanoTime() + Duration.ofSeconds(System.getProperty("app.runSeconds", "3").toLong()).toNanos()
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(16)
        }
        val view = activity.window.decorView
        val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bmp))
        val out = File("target/screenshots/launch.png").apply { parentFile.mkdirs() }
        FileOutputStream(out).use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("AppLauncher: API ${app.tokenStore.apiBaseUrl}; screen '${activity.getScreen().value}' shown; screenshot ${out.absolutePath}")
        controller.pause().stop().destroy()
        stub?.stop()
    }
}

object LaunchApp {
    @JvmStatic
    fun main(args: Array<String>) {
        val result = JUnitCore.runClasses(AppLauncher::class.java)
        result.failures.forEach { println(it.trace) }
        System.exit(if (result.wasSuccessful()) 0 else 1)
    }
}
