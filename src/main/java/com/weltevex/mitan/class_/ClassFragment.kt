/*
 * Hosts a local HTML health page in a WebView and stores its step, goal and activity data in one
 * SharedPreferences file. Data flows both ways: the page pushes edits through three objects added
 * as JavaScript interfaces, and the fragment pushes saved values back by evaluating JavaScript
 * once the page finishes loading. Step count and goal live in fields loaded by initData and read
 * by the step bridge, while activities, weekly stats and distribution live only as JSON strings in
 * preferences. Two of the page's actions first go through AdUtil.requestRewardAd when
 * SerialConfig.adFlag is 1.
 */
package com.weltevex.mitan.class_

import android.content.Context
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import com.blankj.utilcode.util.ToastUtils
import com.weltevex.mitan.R
import com.weltevex.mitan.SerialConfig
import com.weltevex.mitan.ad.AdUtil
import com.weltevex.mitan.base.EngineFragment
import com.weltevex.mitan.databinding.FragmentClassBinding
import com.weltevex.mitan.impl.PublicWebListener
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ClassFragment : EngineFragment<FragmentClassBinding>(R.layout.fragment_class) {


    /**
     * In-memory copy of the persisted step count and goal. saveStepsData updates both together
     * with preferences, and StepCountInterface returns them to the page.
     */
    private var stepCount=0
    private var goalSteps=0
    /**
     * Set only in onPageFinished, so until then updateStepCountInWebView does nothing.
     */
    private var isWebViewLoaded:Boolean=false
    /**
     * The preference file and keys are shared by the fragment and HealthDataInterface, so renaming
     * any of them leaves previously stored values unread.
     */
    companion object {
        private const val PREFS_NAME = "HealthDataPrefs"
        private const val KEY_ACTIVITIES = "activities"
        private const val KEY_WEEKLY_STATS = "weeklyStats"
        private const val KEY_ACTIVITY_DISTRIBUTION = "activityDistribution"
        private const val KEY_STEP_COUNT = "stepCount"
        private const val KEY_GOAL_STEPS = "goalSteps"
    }
    override fun initView() {
        val publicWebListener=PublicWebListener()


        // Dispatches page messages by their title string. Only the three matched titles act, and
        // any other title is ignored. The data arrives untyped, so each branch casts it to String,
        // and a failed cast is absorbed by the surrounding catch without saving anything.
        publicWebListener.setOnItemClickListener{title,data->
            when(title){
                "\u63D0\u4EA4\u6B65\u6570\u7F16\u8F91"->{
                    try {
                        if (data != null) {
                            data as String
                            saveStepsData(data)
                        }

                    }catch (e:Exception){

                    }

                }
                "\u63D0\u4EA4\u8FD0\u52A8\u6570\u636E"->{
                    // With adFlag 1 the activity is saved only from onSuccess. onFailure is empty,
                    // so the submitted data is dropped. Any other flag value saves at once.
                    if(SerialConfig.adFlag==1){
                        AdUtil.requestRewardAd(requireActivity(),object :AdUtil.AdListener{
                            override fun onSuccess() {
                                try {
                                    if (data != null) {
                                        data as String
                                        saveActivityData(data)
                                    }
                                }catch (e:Exception){

                                }
                            }

                            override fun onFailure() {
                            }
                        })
                    }else{
                        try {
                            if (data != null) {
                                data as String
                                saveActivityData(data)
                            }
                        }catch (e:Exception){

                        }
                    }
                }
                "\u70B9\u51FB\u7F16\u8F91\u6B65\u6570\u56FE\u6807"->{
                    // Opens the page's habit modal, again behind the reward ad when adFlag is 1.
                    if(SerialConfig.adFlag==1){
                        AdUtil.requestRewardAd(requireActivity(),object :AdUtil.AdListener{
                            override fun onSuccess() {
                                binding.webView.evaluateJavascript("javascript:showHabitModalFromAndroid()", null)
                            }
                            override fun onFailure() {

                            }
                        })
                    }else{
                        binding.webView.evaluateJavascript("javascript:showHabitModalFromAndroid()", null)

                    }
                }
                else->{

                }

            }
        }



        val healthDataInterface = HealthDataInterface(requireContext())

        binding.webView.apply {
            // JavaScript is needed for both the bridges and evaluateJavascript, and DOM storage
            // gives the page localStorage.
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = object : WebViewClient() {
                // The flag is set first because updateStepCountInWebView checks it. Both pushes
                // run only after the page's functions exist.
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    isWebViewLoaded = true
                    updateStepCountInWebView() // 页面加载完成后更新步数
                    loadSavedHealthData() // 加载保存的健康数据
                }
            }
            // The interfaces are added before loadUrl because WebView exposes injected objects
            // only to pages loaded afterwards. The names are the globals the page calls.
            addJavascriptInterface(publicWebListener, "publicWebListener")
            addJavascriptInterface(StepCountInterface(), "stepCountInterface")
            addJavascriptInterface(healthDataInterface, "healthDataInterface")
            loadUrl("file:///android_asset/html/health.html")

        }


    }

    /**
     * Restores step count and goal from preferences, using 0 when they were never saved.
     */
    override fun initData() {
        val sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        stepCount = sharedPreferences.getInt(KEY_STEP_COUNT, 0)
        goalSteps = sharedPreferences.getInt(KEY_GOAL_STEPS, 0)
    }


    /**
     * Read-only bridge for the page that returns the current in-memory fields.
     */
    inner class StepCountInterface {
        @JavascriptInterface
        fun getStepCount(): Int {
            return stepCount
        }

        @JavascriptInterface
        fun getGoalSteps(): Int {
            return goalSteps
        }
    }


    /**
     * Interpolates the fields into a self-running function. For stepCount 5000 and goalSteps 8000,
     * it sets userData.stepCount = 5000 and userData.goalSteps = 8000, passes 5000 to
     * calculateHealthMetrics, copies its calories and distance into userData, then calls
     * updateStepCard.
     */
    private fun updateStepCountInWebView() {
        if (isWebViewLoaded) {
            // 调用WebView中的JavaScript函数更新步数
            val jsCode = "(function() {   userData.stepCount = $stepCount;   userData.goalSteps = $goalSteps;   const metrics = calculateHealthMetrics(${stepCount});   userData.calories = metrics.calories;   userData.distance = metrics.distance;   updateStepCard();})();"

            binding.webView.evaluateJavascript("javascript:$jsCode", null)
        }
    }


    /**
     * Missing keys fall back to 0, so {"stepCount":1200} stores 1200 with goal 0. The fields
     * change before the write, and apply() makes the preferences visible in memory at once while
     * writing to disk in the background. Malformed JSON shows a failure toast and changes nothing.
     */
    private fun saveStepsData(stepsDataJson: String) {
        try {
            val stepsData = JSONObject(stepsDataJson)
            val newStepCount = stepsData.optInt("stepCount", 0)
            val newGoalSteps = stepsData.optInt("goalSteps", 0)

            // 更新内存中的数据
            stepCount = newStepCount
            goalSteps = newGoalSteps

            // 保存到SharedPreferences
            val sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putInt(KEY_STEP_COUNT, stepCount)
            editor.putInt(KEY_GOAL_STEPS, goalSteps)
            editor.apply()

            ToastUtils.showLong("步数数据已保存")
        } catch (e: JSONException) {
            ToastUtils.showLong("保存步数数据失败: ${e.message}")
        }
    }


    /**
     * Bridge for the page's activity data, which is kept as raw JSON strings. It uses the context
     * captured in initView rather than requireContext.
     */
    inner class HealthDataInterface(private val context: Context) {

        @JavascriptInterface
        fun saveHealthData(activitiesJson: String, weeklyStatsJson: String, activityDistributionJson: String) {
            try {
                // 验证JSON格式
                JSONArray(activitiesJson)
                JSONArray(weeklyStatsJson)
                JSONObject(activityDistributionJson)
                val sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                sharedPreferences.edit().apply {
                    putString(KEY_ACTIVITIES, activitiesJson)
                    putString(KEY_WEEKLY_STATS, weeklyStatsJson)
                    putString(KEY_ACTIVITY_DISTRIBUTION, activityDistributionJson)
                    apply()
                }
            } catch (e: JSONException) {
                ToastUtils.showLong("保存健康数据失败: ${e.message}")
            }
        }

        @JavascriptInterface
        fun getActivities(): String {
            // Returns "[]" when nothing is saved. The elvis operator covers the nullable platform
            // return.
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_ACTIVITIES, "[]") ?: "[]"
        }

        @JavascriptInterface
        fun getWeeklyStats(): String {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_WEEKLY_STATS, "[]") ?: "[]"
        }

        @JavascriptInterface
        fun getActivityDistribution(): String {
            // Defaults to "{}" because the distribution is stored as an object, unlike the two
            // array values.
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .getString(KEY_ACTIVITY_DISTRIBUTION, "{}") ?: "{}"
        }
    }

    private fun loadSavedHealthData() {
        try {
            val sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val activities = sharedPreferences.getString(KEY_ACTIVITIES, "[]")
            val weeklyStats = sharedPreferences.getString(KEY_WEEKLY_STATS, "[]")
            val activityDistribution = sharedPreferences.getString(KEY_ACTIVITY_DISTRIBUTION, "{}")
            // 调用WebView中的JavaScript函数加载数据（参数作为转义后的字符串字面量传入）
            val jsCode = "javascript:loadSavedHealthData(${JSONObject.quote(activities)}, ${JSONObject.quote(weeklyStats)}, ${JSONObject.quote(activityDistribution)});"

            // JSONObject.quote turns each stored string into a JavaScript string literal with
            // quotes and escapes. For example, [{"a":1}] arrives as "[{\"a\":1}]", so the page
            // receives text to parse rather than an object.
            binding.webView.evaluateJavascript(jsCode, null)
        } catch (e: Exception) {
            ToastUtils.showLong("加载健康数据失败: ${e.message}")
        }
    }


    /**
     * Prepends one activity to the stored list with a millisecond timestamp, replacing any
     * timestamp key the page sent.
     */
    fun saveActivityData(activityDataJson: String) {
        try {
            val sharedPreferences = requireContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val currentActivities = sharedPreferences.getString(KEY_ACTIVITIES, "[]") ?: "[]"

            // 解析当前活动列表
            val activitiesArray = JSONArray(currentActivities)

            // 解析新的活动数据
            val newActivity = JSONObject(activityDataJson).apply {
                // 添加时间戳
                put("timestamp", System.currentTimeMillis())
            }

            // 添加新活动到数组开头（最新活动优先）
            val updatedArray = JSONArray().put(newActivity)
            // Copies the old entries after the new one, so a stored [A, B] becomes [N, A, B] and
            // the list stays newest-first.
            for (i in 0 until activitiesArray.length()) {
                updatedArray.put(activitiesArray.get(i))
            }

            // 保存更新后的活动列表
            sharedPreferences.edit().apply {
                putString(KEY_ACTIVITIES, updatedArray.toString())
                apply()
            }

        } catch (e: JSONException) {
            // Either a corrupt stored list or malformed new data lands here before the write,
            // leaving the list unchanged.
            ToastUtils.showLong("保存运动数据失败: ${e.message}")
        }
    }
}
