package com.weltevex.mitan.databinding

import android.view.View
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.weltevex.mitan.R

abstract class ActivityMainBinding(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root) {
    val tabHabit = root.findViewById<Button>(R.id.tabHabit)!!
    val tabHealth = root.findViewById<Button>(R.id.tabHealth)!!
    val tabTool = root.findViewById<Button>(R.id.tabTool)!!
}

class ActivityMainBindingImpl(component: DataBindingComponent?, root: View) : ActivityMainBinding(component, root)
