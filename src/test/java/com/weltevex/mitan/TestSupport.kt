package com.weltevex.mitan

import android.os.Looper
import android.webkit.WebView
import com.blankj.utilcode.util.ToastUtils
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Runs what the main looper holds, and what falls due within millis. */
fun idle(millis: Long = 0) {
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis))
}

/** The bridge object a screen registered under name. */
fun WebView.bridge(name: String): Any = shadowOf(this).getJavascriptInterface(name)

/** Tells the screen its page has loaded, as the WebView would. */
fun WebView.finishLoading() {
    webViewClient.onPageFinished(this, shadowOf(this).lastLoadedUrl)
}

val WebView.lastScript: String? get() = shadowOf(this).lastEvaluatedJavascript

val WebView.loadedUrl: String? get() = shadowOf(this).lastLoadedUrl

fun latestToast(): String? = ShadowToast.getTextOfLatestToast()
