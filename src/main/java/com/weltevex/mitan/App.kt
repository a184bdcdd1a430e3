package com.weltevex.mitan

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.drake.net.NetConfig
import com.weltevex.mitan.net.converter.WholeEntityGsonConverter

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        NetConfig.app = this
        NetConfig.host = getString(R.string.server_url)
        NetConfig.converter = WholeEntityGsonConverter()
    }
}
