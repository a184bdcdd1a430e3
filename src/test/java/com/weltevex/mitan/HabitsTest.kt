package com.weltevex.mitan

import android.webkit.WebView
import com.weltevex.mitan.homepage.HomePageFragment
import com.weltevex.mitan.impl.PublicWebListener
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HabitsTest {
    private lateinit var webView: WebView
    private lateinit var store: HomePageFragment.HabitDataInterface
    private lateinit var page: PublicWebListener

    @Before
    fun openHabitsTab() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        webView = (main.shownTab as HomePageFragment).binding.webView
        store = webView.bridge("habitDataInterface") as HomePageFragment.HabitDataInterface
        page = webView.bridge("publicWebListener") as PublicWebListener
    }

    @After
    fun resetAdFlag() {
        SerialConfig.adFlag = 0
    }

    @Test
    fun savedHabitsComeBackAndReachThePage() {
        val habits = """[{"id":1,"title":"跑步 \"5km\"","completed":true}]"""
        val calendar = """{"2026-12-17":[1]}"""
        store.saveHabitsData(habits, calendar)
        assertEquals(habits, store.getHabitsData())
        assertEquals(calendar, store.getCalendarData())

        webView.finishLoading()
        assertEquals("javascript:loadDataFromAndroid(${JSONObject.quote(habits)}, ${JSONObject.quote(calendar)});", webView.scripts.last())
    }

    @Test
    fun aCalendarThatIsNoObjectIsRefused() {
        store.saveHabitsData("""[{"id":1,"title":"读书","completed":false}]""", "[1]")
        idle()
        assertTrue(toasts().any { it.startsWith("保存数据失败") })
        assertEquals("[]", store.getHabitsData())
        assertEquals("{}", store.getCalendarData())
    }

    @Test
    fun addButtonOpensTheFormAfterTheDelay() {
        page.onItemClick("点击添加习惯按钮", "")
        idle(999)
        assertTrue(SHOW_FORM !in webView.scripts)
        idle(1)
        assertEquals(SHOW_FORM, webView.scripts.last())
    }

    @Test
    fun addButtonOpensTheFormThroughTheAdWhenAdFlagIsOne() {
        SerialConfig.adFlag = 1
        page.onItemClick("点击添加习惯按钮", "")
        idle()
        assertEquals(SHOW_FORM, webView.scripts.last())
    }

    @Test
    fun eachCheckInTitleShowsItsToast() {
        for ((title, toast) in listOf("保存新习惯" to "已添加新习惯", "打卡成功" to "恭喜完成打卡", "取消打卡" to "已取消打卡")) {
            page.onItemClick(title, """{"id":1}""")
            idle()
            assertTrue(toast, toast in toasts())
        }
    }

    private companion object {
        const val SHOW_FORM = "javascript:showHabitModalFromAndroid()"
    }
}
