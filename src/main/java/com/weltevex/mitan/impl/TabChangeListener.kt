package com.weltevex.mitan.impl

interface TabChangeListener {
    fun onTabChanged(index: Int)
}
