package com.weltevex.mitan.databinding

import android.view.View
import android.webkit.WebView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.weltevex.mitan.R

abstract class FragmentToolBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {
    val webView = root.findViewById<WebView>(R.id.webView)!!
}

class FragmentToolBindingImpl(component: DataBindingComponent?, root: View) : FragmentToolBinding(component, root)
