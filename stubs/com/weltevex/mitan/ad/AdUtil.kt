// Plain stand-in for the reward-ad service: it shows no ad and reports success on the main thread.
package com.weltevex.mitan.ad

import android.app.Activity

object AdUtil {
    interface AdListener {
        fun onSuccess()

        fun onFailure()
    }

    @JvmStatic
    fun requestRewardAd(activity: Activity, listener: AdListener) {
        activity.window.decorView.post { listener.onSuccess() }
    }
}
