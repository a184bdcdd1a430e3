/*
 * Hosts a local HTML habit tracker in a WebView and connects it to native code through two
 * JavaScript objects. The page reports button titles to one listener, which answers with toasts,
 * or for adding a habit asks the page to open its modal. Habit and calendar JSON are kept in one
 * preferences file: the page writes them through the data interface, and after each page load the
 * fragment sends them back into the page.
 */
package com.weltevex.mitan.homepage

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ToastUtils
import com.weltevex.mitan.R
import com.weltevex.mitan.SerialConfig
import com.weltevex.mitan.ad.AdUtil
import com.weltevex.mitan.base.EngineFragment
import com.weltevex.mitan.databinding.FragmentHomepageBinding
import com.weltevex.mitan.impl.PublicWebListener
import org.json.JSONException
import org.json.JSONObject

class HomePageFragment : EngineFragment<FragmentHomepageBinding>(R.layout.fragment_homepage) {

    override fun initView() {
        val pwl = PublicWebListener()
        pwl.setOnItemClickListener { itemTitle, data ->
            when (itemTitle) {
                "保存新习惯" -> {
                    ToastUtils.showLong("已添加新习惯")
                }

                "取消打卡" -> {
                    ToastUtils.showLong("已取消打卡")
                }

                "打卡成功" -> {
                    ToastUtils.showLong("恭喜完成打卡")
                }

                "点击添加习惯按钮" -> {
                    // With the ad flag at 1, the modal opens only after a successful reward ad,
                    // and a failed ad leaves it closed. Any other flag value opens it after 1000
                    // ms.
                    if (SerialConfig.adFlag == 1) {
                        AdUtil.requestRewardAd(requireActivity(), object : AdUtil.AdListener {
                            override fun onSuccess() {
                                binding.webView.evaluateJavascript("javascript:showHabitModalFromAndroid()", null)
                            }

                            override fun onFailure() {
                            }
                        })
                    } else {
                        binding.root.postDelayed({
                            binding.webView.evaluateJavascript("javascript:showHabitModalFromAndroid()", null)
                        }, 1000)

                    }
                }
            }
        }
        // 创建数据接口实例
        val habitDataInterface = HabitDataInterface(requireContext())

        with(binding.webView) {
            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
            }

            // Saved data is sent from onPageFinished, so each completed page load, including a
            // reload, gets the stored data again.
            webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // 页面加载完成后，加载已保存的数据
                    loadSavedHabitData()

                }
            }

            // 注册两个JavaScript接口
            addJavascriptInterface(pwl, "publicWebListener")
            // Both objects are registered before loadUrl so that they are present in the first
            // page loaded.
            addJavascriptInterface(habitDataInterface, "habitDataInterface")

            loadUrl("file:///android_asset/html/homepage.html")
        }
    }

    /**
     * Reads the stored JSON, using "[]" and "{}" when nothing was saved, and passes both strings
     * to the page's loadDataFromAndroid. Any exception becomes a long toast instead of being
     * thrown.
     */
    private fun loadSavedHabitData() {
        try {
            val sharedPref = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

            val savedHabits = sharedPref.getString(KEY_HABITS_DATA, "[]")
            val savedCalendar = sharedPref.getString(KEY_CALENDAR_DATA, "{}")
            // 以JS字符串字面量形式传入，避免数据中的引号破坏脚本
            val loadJs = "javascript:loadDataFromAndroid(${JSONObject.quote(savedHabits)}, ${JSONObject.quote(savedCalendar)});"
            // The page receives strings, not parsed values: a saved [{"n":"a"}] arrives as the
            // literal "[{\"n\":\"a\"}]".
            binding.webView.evaluateJavascript(loadJs, null)
        } catch (e: Exception) {
            ToastUtils.showLong("加载数据失败: ${e.message}")
        }
    }

    override fun initData() {
    }

    // 独立的数据保存接口内部类
    inner class HabitDataInterface(private val context: Context) {

        /**
         * Called from page script. Only calendarJson is checked, by parsing it as an object. If
         * that fails, nothing is written and a toast shows the error. habitsJson is stored as
         * given.
         */
        @JavascriptInterface
        fun saveHabitsData(habitsJson: String, calendarJson: String) {
            try {
                // 验证JSON格式
                JSONObject(calendarJson)

                // 保存到SharedPreferences
                val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                // Both keys go through one editor, so they are written together. apply() returns
                // before the data reaches disk.
                with(sharedPref.edit()) {
                    putString(KEY_HABITS_DATA, habitsJson)
                    putString(KEY_CALENDAR_DATA, calendarJson)
                    apply()
                }

            } catch (e: JSONException) {
                ToastUtils.showLong("保存数据失败: ${e.message}")
            }
        }

        @JavascriptInterface
        fun getHabitsData(): String {
            val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // The elvis fallback also covers a stored null, so the page gets a string in every
            // case.
            return sharedPref.getString(KEY_HABITS_DATA, "[]") ?: "[]"
        }

        @JavascriptInterface
        fun getCalendarData(): String {
            val sharedPref = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            return sharedPref.getString(KEY_CALENDAR_DATA, "{}") ?: "{}"
        }
    }

    /**
     * Shared by the fragment and the inner interface, so both use the same file and keys.
     */
    companion object {
        private const val PREFS_NAME = "HabitTrackerPrefs"
        private const val KEY_HABITS_DATA = "habitsData"
        private const val KEY_CALENDAR_DATA = "calendarData"
    }
}
