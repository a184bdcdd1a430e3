package com.weltevex.mitan.databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.weltevex.mitan.R

abstract class FragmentHomepageBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {
    val webView = root.findViewById<WebView>(R.id.webView)!!
}

class FragmentHomepageBindingImpl(component: DataBindingComponent?, root: View) : FragmentHomepageBinding(component, root)
