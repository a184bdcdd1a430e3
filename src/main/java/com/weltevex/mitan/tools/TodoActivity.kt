package com.weltevex.mitan.tools

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebViewClient
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.weltevex.mitan.R
import com.weltevex.mitan.SerialConfig
import com.weltevex.mitan.ad.AdUtil
import com.weltevex.mitan.base.EngineActivity
import com.weltevex.mitan.databinding.ActivityTodoBinding
import com.weltevex.mitan.impl.PublicWebListener
import org.json.JSONObject

class TodoActivity : EngineActivity<ActivityTodoBinding>(R.layout.activity_todo) {

    /**
     * Created in initView; any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var todoDataInterface: TodoDataInterface

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, TodoActivity::class.java)
            context.startActivity(intent)
        }

        private const val TODOS_PREF_KEY = "todos_data"
    }

    override fun initView() {
        statusBarColor(Color.parseColor("#4A5B74"))
        darkMode(false)

        todoDataInterface = TodoDataInterface(this)
        val publicWebListener = PublicWebListener()

        publicWebListener.setOnItemClickListener { itemTitle, jsData ->
            when (itemTitle) {
                "返回" -> {
                    // 处理返回键
                    finish()
                }
                "切换完成状态" -> {
                    // 即时更新单个todo状态
                    try {
                        // The cast throws if the page sent a non-string, and getString or
                        // getBoolean throw if a field is missing; in both cases the error is
                        // logged and saveTodoData is skipped.
                        val todoJson = JSONObject(jsData as String)
                        todoJson.getString("title")
                        todoJson.getBoolean("completed")
                        saveTodoData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "创建待办" -> {
                    try {
                        // Only checks that title exists; a payload without it is logged and the
                        // script is not run.
                        val todoJson = JSONObject(jsData as String)
                        todoJson.getString("title")
                        saveTodoData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "删除待办" -> {
                    try {
                        val todoJson = JSONObject(jsData as String)
                        todoJson.getString("title")
                        // 删除后立即更新存储
                        saveTodoData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "更新待办" -> {
                    try {
                        val todoJson = JSONObject(jsData as String)
                        todoJson.getString("title")
                        // 更新后立即保存
                        saveTodoData()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "打开新建表单" -> {
                }

                "编辑待办" -> {
                }

                "关闭新建表单" -> {
                }

                "保存待办数据" -> {
                    // When adFlag is 1, the payload is stored only after the reward ad succeeds,
                    // and onFailure leaves storage unchanged; any other value stores it at once.
                    if (SerialConfig.adFlag == 1) {
                        AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                            override fun onSuccess() {
                                try {
                                    // The callback captures jsData, so the payload that triggered
                                    // the ad is the one stored, even if the ad finishes later.
                                    val json = jsData as String
                                    val sp = getSharedPreferences("todo_data", Context.MODE_PRIVATE)
                                    // apply updates the in-memory preferences at once and writes
                                    // to disk in the background, so getTodoData sees the new value
                                    // right away.
                                    sp.edit().putString(TODOS_PREF_KEY, json).apply()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }

                            override fun onFailure() {
                            }
                        })
                    } else {
                        try {
                            val json = jsData as String
                            val sp = getSharedPreferences("todo_data", Context.MODE_PRIVATE)
                            sp.edit().putString(TODOS_PREF_KEY, json).apply()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        val webView = binding.webView
        // 启用JavaScript
        webView.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            databaseEnabled = true

        }

        // 设置WebViewClient来处理页面加载
        webView.webViewClient = WebViewClient()
        webView.addJavascriptInterface(publicWebListener, "publicWebListener")
        // Both bridges are registered before loadUrl so the page can call them on its first load.
        webView.addJavascriptInterface(todoDataInterface, "todoDataInterface")
        webView.loadUrl("file:///android_asset/html/todo.html")

        // The native back icon is hidden; the page's "返回" action calls finish instead.
        binding.ivBack.visibility = View.GONE
    }

    /**
     * The callback is null, so any value the script returns is discarded.
     */
    private fun saveTodoData() {
        // 调用WebView中的JavaScript函数来获取和保存最新的todo数据
        binding.webView.evaluateJavascript("javascript:getTodosForAndroid()", null)
    }

    override fun onBackPressed() {
        // Back first walks the WebView's history and only closes the activity once there is no
        // earlier page.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 在页面销毁时确保数据被保存
        saveTodoData()
    }

    override fun initData() {
    }

    // JavaScript接口类，用于WebView和Android通信
    inner class TodoDataInterface(private val context: Context) {

        @JavascriptInterface
        fun getTodoData(): String {
            val sharedPref = context.getSharedPreferences("todo_data", Context.MODE_PRIVATE)
            // Returns "[]" when nothing is stored yet, so a first run yields an empty JSON array.
            return sharedPref.getString(TODOS_PREF_KEY, "[]") ?: "[]"
        }

        @JavascriptInterface
        fun saveTodoData(todosJson: String) {
            val sharedPref = context.getSharedPreferences("todo_data", Context.MODE_PRIVATE)
            // Replaces the whole stored list with the page's string, without parsing or checking
            // it.
            sharedPref.edit().putString(TODOS_PREF_KEY, todosJson).apply()
        }
    }
}
