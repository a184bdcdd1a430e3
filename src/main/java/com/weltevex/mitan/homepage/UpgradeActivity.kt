/*
 * Shows a window sized to part of the screen, with the version and notes from SerialConfig. A tap
 * downloads the APK from SerialConfig.pathUrl and hands it to the installer. The download runs in
 * a scopeNetLife coroutine and shows its percentage on the button until await returns the file.
 */
package com.weltevex.mitan.homepage

import android.content.Context
import android.content.Intent
import android.text.method.ScrollingMovementMethod
import android.util.DisplayMetrics
import com.drake.net.Get
import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.drake.net.utils.scopeNetLife
import com.weltevex.mitan.R
import com.weltevex.mitan.SerialConfig
import com.weltevex.mitan.base.EngineActivity
import com.weltevex.mitan.base.throttleClick
import com.weltevex.mitan.databinding.ActivityUpgradeBinding
import com.weltevex.mitan.utils.CommonUtils
import java.io.File

class UpgradeActivity : EngineActivity<ActivityUpgradeBinding>(R.layout.activity_upgrade) {

    override fun initView() {
        setDisplay()
        binding.tvVersion.text = "v${SerialConfig.versionCode}"
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvContent.text = SerialConfig.versionNote
        binding.tvUpdate.throttleClick { upgrade() }
    }

    private fun upgrade() = scopeNetLife {
        val url = SerialConfig.pathUrl
        // For versionCode 12 the file is named appName followed by "_v12.apk".
        val name = CommonUtils.appName + "_v" + SerialConfig.versionCode + ".apk"
        val download =
            Get<File>(url) {
                setDownloadFileName(name)
                // Falls back to the internal filesDir when externalCacheDir is null, for example
                // when external storage is unavailable.
                setDownloadDir(requireActivity().externalCacheDir ?: requireActivity().filesDir)
                addDownloadListener(object : ProgressListener() {
                    override fun onProgress(p: Progress) {
                        // Progress updates are posted to the button's view, so its text is changed
                        // on the UI thread.
                        binding.tvUpdate.post {
                            val progress = p.progress()
                            binding.tvUpdate.text = "${getString(R.string.upgrade_downloading)}${progress}%"

                        }
                    }
                })
            }.await()
        finishTransition()
        // The file provider authority is the package name plus ".fileprovider", and it must match
        // a provider declared for the app.
        CommonUtils.installApp(download, CommonUtils.appPackageName+".fileprovider")
    }




    /**
     * Sets the window to 80% of the screen width and 60% of its height. A 1080x2400 display gives
     * a window of 864x1440.
     */
    private fun setDisplay() {
        val displayMetrics = DisplayMetrics()
        this.window?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val layoutParams = this.window?.attributes
        layoutParams?.width = (displayMetrics.widthPixels * 0.8).toInt()
        layoutParams?.height = (displayMetrics.heightPixels * 0.6).toInt()
        this.window?.attributes = layoutParams
    }

    override fun initData() {
    }

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UpgradeActivity::class.java))
        }
    }

}
