package com.weltevex.mitan.net.model

/**
 * The data of app/config.
 */
data class ResponseConfigBean(
    val adFlag: Int = 0,
    val versionCode: String = "",
    val versionNote: String = "",
    val pathUrl: String = "")
