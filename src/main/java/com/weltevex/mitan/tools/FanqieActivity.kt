/*
 * Shows a bundled HTML page in a WebView and bridges the page's scripts to a PublicWebListener,
 * whose click callback branches on item titles. start launches the screen from any Context.
 * initView sets the status bar color and dark mode, registers the bridge, loads the page and makes
 * the back icon finish the activity.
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
import com.weltevex.mitan.databinding.ActivityFanqieBinding
import com.weltevex.mitan.impl.PublicWebListener

class FanqieActivity : EngineActivity<ActivityFanqieBinding>(R.layout.activity_fanqie) {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, FanqieActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        statusBarColor(Color.parseColor("#4A5B74"))
        darkMode(true)

        val publicWebListener = PublicWebListener()

        publicWebListener.setOnItemClickListener { itemTitle, jsData ->
            when (itemTitle) {
                "开始" -> {
                }
                "暂停" -> {
                }
                "跳过" -> {
                }
                "重置" -> {
                }
                "时长设置" -> {
                }
            }
        }

        val webView = binding.webView
        // JavaScript and DOM storage are switched on so the page's scripts and its localStorage
        // work.
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.webViewClient = WebViewClient()
        // Page scripts reach the listener as window.publicWebListener; it is added before loadUrl
        // because interfaces only appear from the next page load on.
        webView.addJavascriptInterface(publicWebListener, "publicWebListener")
        webView.loadUrl("file:///android_asset/html/fanqiezhong.html")
        binding.ivBack.setOnClickListener { finish() }
    }

    override fun initData() {
    }
}
