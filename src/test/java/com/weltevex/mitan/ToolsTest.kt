package com.weltevex.mitan

import android.content.Context
import android.content.Intent
import com.weltevex.mitan.class_.ClassFragment
import com.weltevex.mitan.homepage.HomePageFragment
import com.weltevex.mitan.impl.PublicWebListener
import com.weltevex.mitan.tools.FanqieActivity
import com.weltevex.mitan.tools.TodoActivity
import com.weltevex.mitan.tools.ToolFragment
import com.weltevex.mitan.tools.WeatherActivity
import com.weltevex.mitan.tools.WidgetActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ToolsTest {
    @After
    fun resetAdFlag() {
        SerialConfig.adFlag = 0
    }

    @Test
    fun eachToolTitleOpensItsTool() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val activities = mapOf(
            "待办清单" to TodoActivity::class.java,
            "天气" to WeatherActivity::class.java,
            "番茄钟" to FanqieActivity::class.java,
            "小组件" to WidgetActivity::class.java)
        val tabs = mapOf("习惯养成" to HomePageFragment::class.java, "数据统计" to ClassFragment::class.java)
        for (adFlag in 0..1) {
            SerialConfig.adFlag = adFlag
            for (title in activities.keys + tabs.keys) {
                main.onTabChanged(2)
                val tool = main.shownTab as ToolFragment
                (tool.binding.webView.bridge("publicWebListener") as PublicWebListener).onItemClick(title, "")
                idle()
                val started = shadowOf(main).nextStartedActivity
                if (title in activities) {
                    assertEquals(title, activities[title]!!.name, started.component!!.className)
                } else {
                    assertTrue(title, tabs[title]!!.isInstance(main.shownTab))
                }
            }
        }
    }

    @Test
    fun todoPageSavesWhatTheWidgetShows() {
        val todo = Robolectric.buildActivity(TodoActivity::class.java).setup().get()
        val page = todo.binding.webView.bridge("publicWebListener") as PublicWebListener
        val todos = """[{"id":1,"title":"买菜","completed":true}]"""
        page.onItemClick("保存待办数据", todos)
        page.onItemClick("创建待办", """{"id":2}""")
        idle()
        assertTrue(todo.binding.webView.scripts.isEmpty())
        page.onItemClick("创建待办", """{"id":2,"title":"写周报","completed":false}""")
        idle()
        assertEquals(listOf("javascript:getTodosForAndroid()"), todo.binding.webView.scripts)

        val widget = Robolectric.buildActivity(WidgetActivity::class.java).setup().get()
        assertEquals(todos, (widget.binding.webView.bridge("widgetDataInterface") as WidgetActivity.WidgetDataInterface).getTodoData())
    }

    @Test
    fun widgetPageShowsHabitsAndLeadsOn() {
        val widget = Robolectric.buildActivity(WidgetActivity::class.java).setup().get()
        val data = widget.binding.webView.bridge("widgetDataInterface") as WidgetActivity.WidgetDataInterface
        assertEquals("[]", data.getHabitData())
        assertEquals("[]", widget.getSharedPreferences("HabitTrackerPrefs", Context.MODE_PRIVATE).getString("habitsData", null))

        val page = widget.binding.webView.bridge("publicWebListener") as PublicWebListener
        page.onItemClick("添加组件", "")
        idle()
        assertTrue(shadowOf(widget).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
        assertTrue(toasts().any { it.startsWith("请长按桌面空白处") })

        page.onItemClick("查看更多", "habit")
        idle()
        val main = shadowOf(widget).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertEquals(0, main.getIntExtra("tabIndex", -1))
        assertTrue(widget.isFinishing)
    }
}
