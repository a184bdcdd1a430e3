package com.weltevex.mitan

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
    @Test
    fun weatherLoadsItsPageAndItsBackControlFinishesIt() {
        val weather = Robolectric.buildActivity(WeatherActivity::class.java).setup().get()
        assertEquals("file:///android_asset/html/weather.html", weather.binding.webView.loadedUrl)
        assertTrue(weather.binding.webView.bridge("publicWebListener") is PublicWebListener)
        weather.binding.ivBack.performClick()
        assertTrue(weather.isFinishing)
    }

    @Test
    fun pomodoroLoadsItsPageAndItsBackControlFinishesIt() {
        val pomodoro = Robolectric.buildActivity(FanqieActivity::class.java).setup().get()
        assertEquals("file:///android_asset/html/fanqiezhong.html", pomodoro.binding.webView.loadedUrl)
        assertTrue(pomodoro.binding.webView.bridge("publicWebListener") is PublicWebListener)
        pomodoro.binding.ivBack.performClick()
        assertTrue(pomodoro.isFinishing)
    }
}
