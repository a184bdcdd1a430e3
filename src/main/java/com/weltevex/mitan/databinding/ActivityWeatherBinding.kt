package com.weltevex.mitan.databinding

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.weltevex.mitan.R

abstract class ActivityWeatherBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {
    val ivBack = root.findViewById<TextView>(R.id.ivBack)!!
    val webView = root.findViewById<WebView>(R.id.webView)!!
}

class ActivityWeatherBindingImpl(component: DataBindingComponent?, root: View) : ActivityWeatherBinding(component, root)
