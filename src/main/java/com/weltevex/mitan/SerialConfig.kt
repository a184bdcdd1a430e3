package com.weltevex.mitan

/**
 * What the server's app/config sets for the whole app; adFlag stays 0 until the server says
 * otherwise.
 */
object SerialConfig {
    var adFlag = 0
    var versionCode = ""
    var versionNote = ""
    var pathUrl = ""
    var tokenExpired = false
}
