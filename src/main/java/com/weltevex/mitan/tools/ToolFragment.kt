/*
 * Turns taps in a local HTML tool page into app navigation. initView builds a PublicWebListener
 * whose click callback receives the tapped item's title, registers it as the page's JavaScript
 * bridge, and then loads tool.html. When SerialConfig.adFlag is 1, navigation waits for a rewarded
 * ad and runs only from the ad listener's onSuccess; otherwise it runs at once. Two titles switch
 * tabs in the host activity, and four start other activities.
 */
package com.weltevex.mitan.tools

import com.weltevex.mitan.R
import com.weltevex.mitan.SerialConfig
import com.weltevex.mitan.ad.AdUtil
import com.weltevex.mitan.base.EngineFragment
import com.weltevex.mitan.databinding.FragmentToolBinding
import com.weltevex.mitan.impl.PublicWebListener
import com.weltevex.mitan.impl.TabChangeListener
import android.webkit.WebViewClient

class ToolFragment : EngineFragment<FragmentToolBinding>(R.layout.fragment_tool) {
    override fun initView() {
        val pwl = PublicWebListener()
        // The data argument is ignored; only itemTitle picks the target, and an unknown title does
        // nothing.
        pwl.setOnItemClickListener { itemTitle, data ->
            if (SerialConfig.adFlag == 1) {
                // The same title dispatch is repeated here and in the else branch, so a new tool
                // entry must be added to both when blocks to work in either ad mode.
                AdUtil.requestRewardAd(
                    requireActivity(),
                    object : AdUtil.AdListener {
                        override fun onSuccess() {
                            when (itemTitle) {
                                "习惯养成" -> {
                                    // Switching tabs needs the hosting activity to implement
                                    // TabChangeListener; if it does not, the failed cast is caught
                                    // and the tap is silently ignored.
                                    try {
                                        (requireActivity() as TabChangeListener).onTabChanged(0)
                                    } catch (e: Exception) {
                                    }
                                }

                                "待办清单" -> {
                                    TodoActivity.start(requireContext())
                                }

                                "天气" -> {
                                    WeatherActivity.start(requireContext())
                                }

                                "番茄钟" -> {
                                    FanqieActivity.start(requireContext())
                                }

                                "数据统计" -> {
                                    try {
                                        (requireActivity() as TabChangeListener).onTabChanged(1)
                                    } catch (e: Exception) {
                                    }
                                }

                                "小组件" -> {
                                    WidgetActivity.start(requireContext())
                                }

                                else -> {

                                }
                            }
                        }

                        override fun onFailure() {

                        }
                    }
                )
            } else {
                when (itemTitle) {
                    "习惯养成" -> {
                        try {
                            (requireActivity() as TabChangeListener).onTabChanged(0)
                        } catch (e: Exception) {
                        }
                    }

                    "待办清单" -> {
                        TodoActivity.start(requireContext())
                    }

                    "天气" -> {
                        WeatherActivity.start(requireContext())
                    }

                    "番茄钟" -> {
                        FanqieActivity.start(requireContext())
                    }

                    "数据统计" -> {
                        try {
                            (requireActivity() as TabChangeListener).onTabChanged(1)
                        } catch (e: Exception) {
                        }
                    }

                    "小组件" -> {
                        WidgetActivity.start(requireContext())
                    }

                    else -> {

                    }
                }
            }

        }
        // JavaScript must be on for the page to call the bridge, and DOM storage lets the page use
        // localStorage.
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link loads inside this WebView instead of handing them to an
        // external browser.
        binding.webView.webViewClient = WebViewClient()
        // Exposes pwl to page scripts as window.publicWebListener, and it is added before loadUrl
        // because added objects only appear after the next page load.
        binding.webView.addJavascriptInterface(pwl, "publicWebListener")
        binding.webView.loadUrl("file:///android_asset/html/tool.html")
    }

    override fun initData() {

    }
}
