package com.weltevex.mitan

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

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

/** The texts of the toasts shown so far; utilcode puts each in its own view. */
fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
    .map { it.view!!.findViewById<TextView>(android.R.id.message)!!.text.toString() }
