// Stand-in for the status bar library (not served): the window's status-bar colour, and light
// icons in dark mode or dark icons otherwise.
package com.drake.statusbar

import android.app.Activity
import androidx.core.view.WindowCompat

fun Activity.statusBarColor(color: Int) {
    window.statusBarColor = color
}

fun Activity.darkMode(darkMode: Boolean) {
    WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = !darkMode
}
