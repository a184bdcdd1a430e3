package com.weltevex.mitan.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.weltevex.mitan.R

abstract class ActivityUpgradeBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {
    val tvVersion = root.findViewById<TextView>(R.id.tvVersion)!!
    val tvContent = root.findViewById<TextView>(R.id.tvContent)!!
    val tvUpdate = root.findViewById<TextView>(R.id.tvUpdate)!!
}

class ActivityUpgradeBindingImpl(component: DataBindingComponent?, root: View) : ActivityUpgradeBinding(component, root)
