package com.weltevex.mitan

import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWebView
import java.time.Duration

/** Keeps every script a screen evaluates, where ShadowWebView keeps the last; robolectric.properties names it. */
@Implements(WebView::class)
class RecordingWebView : ShadowWebView() {
    val scripts = mutableListOf<String>()

    @Implementation
    override fun evaluateJavascript(script: String, callback: ValueCallback<String>?) {
        scripts.add(script)
        super.evaluateJavascript(script, callback)
    }
}

val WebView.scripts: List<String> get() = Shadow.extract<RecordingWebView>(this).scripts

val WebView.loadedUrl: String? get() = shadowOf(this).lastLoadedUrl

/** The tab MainActivity shows. */
val MainActivity.shownTab get() = supportFragmentManager.findFragmentById(R.id.container)

/** The bridge object a screen registered under name. */
fun WebView.bridge(name: String): Any = shadowOf(this).getJavascriptInterface(name)

/** Tells the screen its page has loaded, as the WebView would. */
fun WebView.finishLoading() = webViewClient.onPageFinished(this, loadedUrl)

/** Runs what the main looper holds, and what falls due within millis. */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** The texts of the toasts shown so far; utilcode puts each in its own view. */
fun toasts(): List<String> = shadowOf(RuntimeEnvironment.getApplication()).shownToasts
    .map { it.view!!.findViewById<TextView>(android.R.id.message)!!.text.toString() }
