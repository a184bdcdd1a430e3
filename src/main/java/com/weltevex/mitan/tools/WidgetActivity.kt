package com.weltevex.mitan.tools

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.weltevex.mitan.MainActivity
import com.weltevex.mitan.R
import com.weltevex.mitan.base.EngineActivity
import com.weltevex.mitan.databinding.ActivityWidgetBinding
import com.weltevex.mitan.impl.PublicWebListener
import org.json.JSONException
import org.json.JSONObject

class WidgetActivity : EngineActivity<ActivityWidgetBinding>(R.layout.activity_widget) {

    companion object {
        private const val PREFS_NAME_HABIT = "HabitTrackerPrefs"
        private const val PREFS_NAME_TODO = "todo_data"
        private const val KEY_HABITS_DATA = "habitsData"
        private const val KEY_TODOS_DATA = "todos_data"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, WidgetActivity::class.java))
        }
    }

    override fun initView() {
        statusBarColor(Color.parseColor("#4A5B74"))
        darkMode(true)

        val pwl = PublicWebListener()
        pwl.setOnItemClickListener { itemTitle, data ->
            when (itemTitle) {
                "返回" -> {
                    finish()
                }

                "查看更多" -> {
                    when (data.toString()) {
                        "todo" -> {
                            // 跳转到待办清单Activity
                            navigateToTodoList()
                        }

                        "habit" -> {
                            // 跳转到习惯列表Activity
                            navigateToHabitList()
                        }
                    }
                }

                "添加组件" -> {
                    // 添加组件到桌面
                    addWidgetToHomeScreen("habit")
                }

                else -> {
                }
            }
        }

        // 创建数据接口
        val dataInterface = WidgetDataInterface(this)

        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.addJavascriptInterface(pwl, "publicWebListener")
        binding.webView.addJavascriptInterface(dataInterface, "widgetDataInterface")
        binding.webView.loadUrl("file:///android_asset/html/widget.html")
    }

    override fun initData() {
    }

    /**
     * 添加组件到桌面
     */
    private fun addWidgetToHomeScreen(widgetType: String) {
        try {
            // 尝试直接打开桌面启动器
            val intent = Intent(Intent.ACTION_MAIN).apply {
                addCategory(Intent.CATEGORY_HOME)
            }

            // 提示用户如何添加组件
            ToastUtils.showLong("请长按桌面空白处，在弹出的菜单中选择\"小组件\"，找到并添加习惯打卡小组件")

            // The hint toast is queued before the launcher starts so that it shows over the home
            // screen; if startActivity throws, the catch shows a manual-instructions toast
            // instead.
            startActivity(intent)
        } catch (e: Exception) {
            ToastUtils.showLong("无法自动添加小组件，请手动长按桌面空白处添加")
            e.printStackTrace()
        }
    }

    /**
     * 跳转到待办清单
     */
    private fun navigateToTodoList() {
        TodoActivity.start(this)
    }

    /**
     * 跳转到习惯列表
     */
    private fun navigateToHabitList() {
        // 跳转到MainActivity并切换到习惯页面
        val intent = Intent(this, MainActivity::class.java).apply {
            // Passes tab 0 as the tabIndex extra, and finish() then removes this screen so that
            // Back from the main screen does not return here.
            putExtra("tabIndex", 0)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Methods marked with JavascriptInterface can be called from page scripts through the name
     * widgetDataInterface, and they run on a WebView background thread rather than the main
     * thread.
     */
    inner class WidgetDataInterface(private val context: Context) {

        @JavascriptInterface
        fun getTodoData(): String {
            return try {
                LogUtils.d("WidgetActivity", "正在获取待办数据")

                val prefs = context.getSharedPreferences(PREFS_NAME_TODO, Context.MODE_PRIVATE)
                val data = prefs.getString(KEY_TODOS_DATA, null)

                // 如果数据为null或空字符串，返回空数组
                if (data.isNullOrEmpty() || data == "[]") {
                    LogUtils.d("WidgetActivity", "SP中没有待办数据，返回空数组")
                    "[]"
                } else {
                    LogUtils.d("WidgetActivity", "从SP获取到待办数据：$data")
                    data
                }
            } catch (e: Exception) {
                LogUtils.e("WidgetActivity", "获取待办数据出错：${e.message}")
                e.printStackTrace()
                "[]"
            }
        }

        @JavascriptInterface
        fun getHabitData(): String {
            return try {
                val sp = context.getSharedPreferences(PREFS_NAME_HABIT, Context.MODE_PRIVATE)
                val data = sp.getString(KEY_HABITS_DATA, null)

                // Unlike getTodoData, this branch also writes "[]" back, so the habit key exists
                // after the first read.
                if (data.isNullOrEmpty() || data == "[]") {
                    // 没有习惯数据时写入并返回空数组
                    saveEmptyHabitData()
                } else {
                    data
                }
            } catch (e: Exception) {
                e.printStackTrace()
                "[]"
            }
        }

        // 写入并返回空的习惯数组
        private fun saveEmptyHabitData(): String {
            val emptyHabitData = "[]"
            val sp = context.getSharedPreferences(PREFS_NAME_HABIT, Context.MODE_PRIVATE)
            // apply() saves asynchronously, so the returned "[]" does not wait for the disk write.
            sp.edit().putString(KEY_HABITS_DATA, emptyHabitData).apply()

            return emptyHabitData
        }

        @Throws(JSONException::class)
        private fun createHabitItem(id: Int, title: String, completed: Boolean): JSONObject {
            return JSONObject().apply {
                put("id", id)
                put("title", title)
                put("completed", completed)
            }
        }
    }
}
