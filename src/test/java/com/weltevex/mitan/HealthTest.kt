package com.weltevex.mitan

import android.content.Intent
import android.webkit.WebView
import com.weltevex.mitan.class_.ClassFragment
import com.weltevex.mitan.impl.PublicWebListener
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class HealthTest {
    private lateinit var webView: WebView
    private lateinit var store: ClassFragment.HealthDataInterface
    private lateinit var page: PublicWebListener

    @Before
    fun openHealthTab() {
        webView = openTab().binding.webView
        store = webView.bridge("healthDataInterface") as ClassFragment.HealthDataInterface
        page = webView.bridge("publicWebListener") as PublicWebListener
    }

    private fun openTab(): ClassFragment {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).putExtra("tabIndex", 1)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        return main.shownTab as ClassFragment
    }

    @Test
    fun aStepEditIsStoredAndReachesThePage() {
        page.onItemClick(STEPS, """{"stepCount":6000,"goalSteps":9000}""")
        idle()
        val steps = webView.bridge("stepCountInterface") as ClassFragment.StepCountInterface
        assertEquals(6000, steps.getStepCount())
        assertEquals(9000, steps.getGoalSteps())

        val reopened = openTab().binding.webView
        reopened.finishLoading()
        val script = reopened.scripts.first()
        assertTrue(script, "userData.stepCount = 6000;" in script && "userData.goalSteps = 9000;" in script)
        assertTrue("calculateHealthMetrics(6000)" in script)
    }

    @Test
    fun aLaterActivityIsStoredFirstWithATimestamp() {
        page.onItemClick(ACTIVITY, """{"type":"跑步","minutes":30,"calories":200}""")
        page.onItemClick(ACTIVITY, """{"type":"游泳","minutes":20,"calories":150}""")
        idle()
        val activities = JSONArray(store.getActivities())
        assertEquals(2, activities.length())
        assertEquals("游泳", activities.getJSONObject(0).getString("type"))
        assertEquals("跑步", activities.getJSONObject(1).getString("type"))
        assertTrue(activities.getJSONObject(0).getLong("timestamp") >= activities.getJSONObject(1).getLong("timestamp"))
    }

    @Test
    fun healthDataThatIsNoJsonIsRefused() {
        store.saveHealthData("[{\"type\":\"跑步\"}]", "[]", "not json")
        idle()
        assertTrue(toasts().any { it.startsWith("保存健康数据失败") })
        assertEquals("[]", store.getActivities())
        assertEquals("[]", store.getWeeklyStats())
        assertEquals("{}", store.getActivityDistribution())
    }

    @Test
    fun theEditIconOpensTheStepForm() {
        page.onItemClick(EDIT, "")
        idle()
        assertEquals("javascript:showHabitModalFromAndroid()", webView.scripts.last())
    }

    private companion object {
        // ClassFragment's titles, written as it writes them.
        const val STEPS = "\u63D0\u4EA4\u6B65\u6570\u7F16\u8F91"
        const val ACTIVITY = "\u63D0\u4EA4\u8FD0\u52A8\u6570\u636E"
        const val EDIT = "\u70B9\u51FB\u7F16\u8F91\u6B65\u6570\u56FE\u6807"
    }
}
