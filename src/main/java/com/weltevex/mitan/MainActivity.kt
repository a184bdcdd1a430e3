package com.weltevex.mitan

import android.graphics.Color
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.weltevex.mitan.base.EngineActivity
import com.weltevex.mitan.class_.ClassFragment
import com.weltevex.mitan.databinding.ActivityMainBinding
import com.weltevex.mitan.homepage.HomePageFragment
import com.weltevex.mitan.homepage.UpgradeActivity
import com.weltevex.mitan.impl.TabChangeListener
import com.weltevex.mitan.net.model.ResponseConfigBean
import com.weltevex.mitan.tools.ToolFragment

class MainActivity : EngineActivity<ActivityMainBinding>(R.layout.activity_main), TabChangeListener {

    private val tabs by lazy { listOf(binding.tabHabit, binding.tabHealth, binding.tabTool) }

    override fun initView() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { onTabChanged(index) } }
        // WidgetActivity names the tab to open.
        onTabChanged(intent.getIntExtra("tabIndex", 0))
    }

    override fun initData() {
        scopeNetLife {
            val config = Get<ResponseConfigBean>("app/config").await()
            SerialConfig.adFlag = config.adFlag
            SerialConfig.versionCode = config.versionCode
            SerialConfig.versionNote = config.versionNote
            SerialConfig.pathUrl = config.pathUrl
            if (config.versionCode.isNotEmpty() && config.versionCode != BuildConfig.VERSION_NAME) {
                UpgradeActivity.start(this@MainActivity)
            }
        }
    }

    override fun onTabChanged(index: Int) {
        val fragment = when (index) {
            1 -> ClassFragment()
            2 -> ToolFragment()
            else -> HomePageFragment()
        }
        supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
        tabs.forEachIndexed { i, tab -> tab.setTextColor(if (i == index) Color.parseColor("#4A5B74") else Color.GRAY) }
    }
}
