// Stand-in for the network library's settings (not served): the app, the server address that
// relative paths join, and the converter that reads each reply.
package com.drake.net

import android.app.Application
import com.drake.net.convert.NetConverter

object NetConfig {
    lateinit var app: Application
    var host: String = ""
    var converter: NetConverter = NetConverter.DEFAULT_2
}
