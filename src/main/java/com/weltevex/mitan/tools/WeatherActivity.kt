/*
 * Shows a weather page bundled in the app's assets inside a WebView, with a back button that
 * closes the activity. initView styles the status bar, registers a PublicWebListener as the page's
 * JavaScript bridge, and then loads weather.html. Other screens open it through the static start
 * helper.
 */
package com.weltevex.mitan.tools

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.webkit.WebViewClient
import com.drake.statusbar.darkMode
import com.drake.statusbar.statusBarColor
import com.weltevex.mitan.R
import com.weltevex.mitan.base.EngineActivity
import com.weltevex.mitan.databinding.ActivityWeatherBinding
import com.weltevex.mitan.impl.PublicWebListener

class WeatherActivity : EngineActivity<ActivityWeatherBinding>(R.layout.activity_weather) {

    override fun initView() {
        // 设置状态栏颜色
        statusBarColor(Color.parseColor("#4A5B74"))
        darkMode(true)

        val pwl = PublicWebListener()
        pwl.setOnItemClickListener { itemTitle, data ->
            when (itemTitle) {
                "页面初始化完成" -> {
                }

                "切换城市" -> {
                }

                "刷新数据" -> {
                }

                else -> {
                }
            }
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        // Registered before loadUrl, since objects added to a WebView only become visible to
        // scripts after the next page load.
        binding.webView.addJavascriptInterface(pwl, "publicWebListener")
        binding.webView.loadUrl("file:///android_asset/html/weather.html")

        // 设置返回按钮点击事件
        binding.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Callers pass an activity context, as ToolFragment and WidgetActivity do, because no
            // new-task flag is added to this intent.
            context.startActivity(Intent(context, WeatherActivity::class.java))
        }
    }
}
