/*
 * Turns HTTP responses into typed results. It tries the library's default converter first and does
 * its own JSON parsing only when that throws ConvertException. For HTTP 2xx bodies the fallback
 * checks the body's code field. A success code clears SerialConfig.tokenExpired and parses the
 * body. "401" either parses or throws. "500" shows the message as a toast and then parses. Any
 * other code throws ResponseException. parseBody decides whether the whole body or only its data
 * field becomes the result, and falls back to the whole body on any error.
 */
package com.weltevex.mitan.net.converter

import com.drake.net.NetConfig
import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.drake.tooltip.toast
import com.google.gson.GsonBuilder
import com.weltevex.mitan.R
import com.weltevex.mitan.SerialConfig
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * success is compared as text with the body's code field; the defaults match GsonConverter's
 * values.
 */
class WholeEntityGsonConverter(
    val success: String = "200",  //成功响应码
    val code: String ="code", //响应码字段
    val message: String = "msg", //消息字段
    val isReturnWholeEntity:Boolean = false //是否返回实体
) : NetConverter {

    private val gson = GsonBuilder().serializeNulls().create()

    override fun <R> onConvert(succeed: Type, response: Response): R? {
        try {
            // Only ConvertException leads to the manual handling below; any other exception from
            // the default converter reaches the caller unchanged.
            return NetConverter.DEFAULT_2.onConvert(succeed, response)
        } catch (e: ConvertException) {
            val code = response.code
            when (code) {
                // 服务器成功响应并返回 200 ~ 300
                in 200..299 -> {
                    // The body is read once into a string and reused for both the code check and
                    // parseBody; a null body returns null.
                    val body = response.body?.string() ?: return null
                    try {
                        val bodyJson = JSONObject(body)
                        //响应码
                        val code = bodyJson.getString(this@WholeEntityGsonConverter.code)
                        return when (code) {
                            success -> {
                                SerialConfig.tokenExpired = false
                                parseBody<R>(body, succeed, isReturnWholeEntity)
                            }
                            //token失效
                            "401" -> {
                                // In whole-entity mode the caller gets the 401 body and can
                                // inspect its code; otherwise the message, or the request_failed
                                // string when msg is absent, is thrown in a ResponseException.
                                if (isReturnWholeEntity){
                                    parseBody<R>(body, succeed, isReturnWholeEntity)
                                }else{
                                    val msg = bodyJson.optString(
                                       message,
                                        NetConfig.app.getString(R.string.request_failed)
                                    )
                                    throw ResponseException(response, msg, null, code)
                                }
                            }
                            "500" -> {
                                // getString throws JSONException when msg is missing, so the catch
                                // below parses the body without showing a toast.
                                toast(bodyJson.getString(message))
                                parseBody<R>(body, succeed, isReturnWholeEntity)
                            }
                            // 其他失败状态
                            else -> {
                                val msg = bodyJson.optString(
                                    message,
                                    NetConfig.app.getString(R.string.request_failed)
                                )
                                throw ResponseException(response, msg, null, code)
                            }
                        }
                    }catch (e:JSONException){
                        // Bodies that are not JSON objects, such as arrays, or that lack the code
                        // field are parsed as they are instead of failing.
                        return parseBody<R>(body, succeed, isReturnWholeEntity)
                    }
                }
                // 客户端请求参数错误并返回 400 ~ 500
                in 400..499 -> throw RequestParamsException(response, "$code")
                // 服务器端内部错误并返回 >= 500
                in 500..Int.MAX_VALUE -> throw ServerResponseException(response, "$code")
                // 未能识别的异常响应
                else -> throw ConvertException(response)
            }
        }
    }

    /**
     * 这里是处理不同数据结构的地方
     * 这里根据isReturnWholeEntity来判断是否返回实体
     * true：返回实体
     * false：返回data字段
     */
    private fun <R> parseBody(body: String, succeed: Type,isReturnWholeEntity:Boolean): R? =
        try {
            if (isReturnWholeEntity){
                gson.fromJson(body, succeed)
            }else{
                // getString returns the data value's JSON text even when it is an object or array,
                // so Gson can parse it into succeed.
                gson.fromJson<R>(JSONObject(body).getString("data") , succeed)
            }
        } catch (e: Exception) {
            // Any failure, for example a missing data field, is retried against the whole body; an
            // error here propagates out of parseBody.
            gson.fromJson(body, succeed)
        }
}
