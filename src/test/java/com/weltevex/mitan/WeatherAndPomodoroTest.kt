/*
 * Checks under Robolectric that the weather and pomodoro screens each load their page from the
 * assets html folder, expose a PublicWebListener through bridge("publicWebListener") on their
 * WebView, and finish when their back view is clicked; assertScreen holds these checks and the one
 * test runs them on both screens.
 */
package com.weltevex.mitan

import android.app.Activity
import android.view.View
import android.webkit.WebView
import com.weltevex.mitan.impl.PublicWebListener
import com.weltevex.mitan.tools.FanqieActivity
import com.weltevex.mitan.tools.WeatherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherAndPomodoroTest {
    private fun assertScreen(screen: Activity, webView: WebView, back: View, page: String) {
        assertEquals("file:///android_asset/html/$page", webView.loadedUrl)
        assertTrue(webView.bridge("publicWebListener") is PublicWebListener)
        back.performClick()
        assertTrue(screen.isFinishing)
    }

    @Test
    fun eachScreenLoadsItsPageAndItsBackControlFinishesIt() {
        val weather = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        assertScreen(weather, weather.binding.webView, weather.binding.ivBack, "weather.html")
        val pomodoro = Robolectric.buildActivity(FanqieActivity::class.java).setup().get()
        assertScreen(pomodoro, pomodoro.binding.webView, pomodoro.binding.ivBack, "fanqiezhong.html")
    }
}
