// Stand-in for the network library's JSON converter (not served): a reply whose code field equals
// success is handed to parseBody; another code throws ResponseException with the message field.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import okhttp3.Response
import org.json.JSONObject
import java.lang.reflect.Type

abstract class JSONConvert(val success: String, val code: String, val message: String) : NetConverter {
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        try {
            return NetConverter.DEFAULT_2.onConvert(succeed, response)
        } catch (e: ConvertException) {
            when (response.code) {
                in 200..299 -> {
                    val body = response.body?.string() ?: return null
                    val json = JSONObject(body)
                    val code = json.optString(code)
                    if (code == success) return body.parseBody(succeed)
                    throw ResponseException(response, json.optString(message), null, code)
                }
                in 400..499 -> throw RequestParamsException(response, "${response.code}")
                else -> throw ServerResponseException(response, "${response.code}")
            }
        }
    }

    abstract fun <R> String.parseBody(succeed: Type): R?
}
