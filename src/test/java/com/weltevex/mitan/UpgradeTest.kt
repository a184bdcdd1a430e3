/*
 * Drives the upgrade flow under Robolectric against a MockWebServer whose root becomes
 * NetConfig.host before each test, so the app's requests take the queued replies in order. Two
 * tests start MainActivity on a canned /app/config reply, then check SerialConfig and whether
 * UpgradeActivity opens. Two start UpgradeActivity on preset SerialConfig values and click its
 * update view. Each test waits in idleUntil before asserting, and stopServer resets adFlag and
 * versionCode between tests.
 */
package com.weltevex.mitan

import android.content.Intent
import com.drake.net.NetConfig
import com.weltevex.mitan.homepage.UpgradeActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class UpgradeTest {
    private val server = MockWebServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() {
        server.start()
        NetConfig.host = server.url("/").toString()
    }

    @After
    fun stopServer() {
        server.shutdown()
        SerialConfig.adFlag = 0
        SerialConfig.versionCode = ""
    }

    /** Lets the request's thread and the main looper work until done holds, for at most five seconds. */
    private fun idleUntil(done: () -> Boolean) {
        // 500 rounds with a 10 ms sleep make the five seconds; on timeout it returns quietly and
        // the assertions that follow report the failure.
        repeat(500) {
            idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    private fun config(versionCode: String) = MockResponse().setBody(
        """{"code":200,"msg":"ok","data":{"adFlag":1,"versionCode":"$versionCode","versionNote":"修复问题","pathUrl":"${server.url("/mitan.apk")}"}}""")

    @Test
    fun anotherVersionFillsSerialConfigAndOpensTheUpgrade() {
        // Relies on 1.0.2 differing from BuildConfig.VERSION_NAME, the case that opens the upgrade
        // screen.
        server.enqueue(config("1.0.2"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // peek leaves the start queued, so nextStartedActivity below can still take it.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        assertEquals("/app/config", server.takeRequest().path)
        assertEquals(UpgradeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals(1, SerialConfig.adFlag)
        assertEquals("修复问题", SerialConfig.versionNote)
        assertEquals(server.url("/mitan.apk").toString(), SerialConfig.pathUrl)
    }

    @Test
    fun theAppsOwnVersionOpensNoUpgrade() {
        server.enqueue(config(BuildConfig.VERSION_NAME))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // versionCode is empty from stopServer's reset, so any value marks the reply as handled;
        // the extra idle lets work posted after it run before checking that nothing started.
        idleUntil { SerialConfig.versionCode.isNotEmpty() }
        idle()
        assertEquals(BuildConfig.VERSION_NAME, SerialConfig.versionCode)
        assertNull(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun theUpdateButtonDownloadsAndInstalls() {
        // toByte wraps, so the bytes run 0..127, then -128..-1, and repeat (index 200 gives -56);
        // 20000 bytes take more than two 8192-byte reads, so the text reaches 100% only when all
        // are written.
        val apk = ByteArray(20000) { it.toByte() }
        server.enqueue(MockResponse().setBody(Buffer().write(apk)))
        SerialConfig.versionCode = "1.0.2"
        SerialConfig.pathUrl = server.url("/mitan.apk").toString()
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        assertEquals("v1.0.2", upgrade.binding.tvVersion.text.toString())

        upgrade.binding.tvUpdate.performClick()
        idleUntil { shadowOf(app).peekNextStartedActivity() != null }
        idle()
        assertArrayEquals(apk, File(upgrade.externalCacheDir, "Mitan_v1.0.2.apk").readBytes())
        assertEquals("正在下载100%", upgrade.binding.tvUpdate.text.toString())
        assertTrue(upgrade.isFinishing)
        val install = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        // The APK goes out as a FileProvider content URI under external_cache, with read
        // permission granted to whatever handles the intent.
        assertEquals("content://com.weltevex.mitan.fileprovider/external_cache/Mitan_v1.0.2.apk", install.data.toString())
        assertEquals("application/vnd.android.package-archive", install.type)
        assertTrue(install.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun aMissingDownloadShowsItsFailureAndInstallsNothing() {
        // The only expected toast is the bare status code, which the network stubs give as the
        // failure message.
        server.enqueue(MockResponse().setResponseCode(404))
        SerialConfig.pathUrl = server.url("/mitan.apk").toString()
        val upgrade = Robolectric.buildActivity(UpgradeActivity::class.java).setup().get()
        upgrade.binding.tvUpdate.performClick()
        idleUntil { toasts().isNotEmpty() }
        assertEquals(listOf("404"), toasts())
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
