package com.weltevex.mitan.databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.weltevex.mitan.R

abstract class ActivityWidgetBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {
    val webView = root.findViewById<WebView>(R.id.webView)!!
}

class ActivityWidgetBindingImpl(component: DataBindingComponent?, root: View) : ActivityWidgetBinding(component, root)
