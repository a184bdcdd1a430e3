package com.weltevex.mitan.databinding

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.weltevex.mitan.R

abstract class ActivityTodoBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {
    val ivBack = root.findViewById<TextView>(R.id.ivBack)!!
    val webView = root.findViewById<WebView>(R.id.webView)!!
}

class ActivityTodoBindingImpl(component: DataBindingComponent?, root: View) : ActivityTodoBinding(component, root)
