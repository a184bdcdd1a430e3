package com.weltevex.mitan.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

class ActivitySplashBindingImpl(component: DataBindingComponent?, root: View) : ViewDataBinding(component, root)
