package com.weltevex.mitan

import android.content.Intent
import org.robolectric.RuntimeEnvironment
import com.weltevex.mitan.class_.ClassFragment
import com.weltevex.mitan.homepage.HomePageFragment
import com.weltevex.mitan.tools.ToolFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun appLaunchesOnTheTabItIsAsked() {
        val app = RuntimeEnvironment.getApplication() as App
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launcher.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, launcher).setup().get()
        val home = main.shownTab as HomePageFragment
        assertEquals("file:///android_asset/html/homepage.html", home.binding.webView.loadedUrl)

        main.onTabChanged(2)
        val tool = main.shownTab as ToolFragment
        assertEquals("file:///android_asset/html/tool.html", tool.binding.webView.loadedUrl)

        val health = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("tabIndex", 1))
            .setup().get()
        assertTrue(health.shownTab is ClassFragment)
    }
}
