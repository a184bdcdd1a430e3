package com.weltevex.mitan.impl

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/**
 * The pages' bridge object. The page calls onItemClick on a WebView background thread; the
 * listener runs on the main thread, because the handlers touch views.
 */
class PublicWebListener {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var listener: ((title: String, data: Any?) -> Unit)? = null

    fun setOnItemClickListener(listener: (title: String, data: Any?) -> Unit) {
        this.listener = listener
    }

    @JavascriptInterface
    fun onItemClick(title: String, data: String?) {
        mainHandler.post { listener?.invoke(title, data) }
    }
}
