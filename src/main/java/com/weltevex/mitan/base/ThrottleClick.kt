package com.weltevex.mitan.base

import android.os.SystemClock
import android.view.View

/**
 * Runs block on a click, and drops the clicks that come within interval milliseconds of the last
 * one that ran.
 */
fun View.throttleClick(interval: Long = 500, block: View.() -> Unit) {
    var last = -interval
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - last >= interval) {
            last = now
            block()
        }
    }
}
