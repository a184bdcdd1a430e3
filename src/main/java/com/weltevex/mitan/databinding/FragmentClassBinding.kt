package com.weltevex.mitan.databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.weltevex.mitan.R

abstract class FragmentClassBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {
    val webView = root.findViewById<WebView>(R.id.webView)!!
}

class FragmentClassBindingImpl(component: DataBindingComponent?, root: View) : FragmentClassBinding(component, root)
