/*
 * Sets up the base JSON converter with success value "200", code field "code" and message field
 * "msg", and parses response bodies with Gson.
 */
package com.weltevex.mitan.net.converter

import com.drake.net.convert.JSONConvert
import com.google.gson.GsonBuilder
import org.json.JSONObject
import java.lang.reflect.Type

/***
 *    如需用gson 需在NetConfig里配置
 *    converter = GsonConverter()
 */
class GsonConverter : JSONConvert("200", "code", "msg") {

    private val gson = GsonBuilder().serializeNulls().create()

    /**
     * Parses the text of the "data" field; if that throws (body not an object, or no data field),
     * the whole body is parsed instead.
     */
    override fun <R> String.parseBody(succeed: Type): R = try {
        gson.fromJson(JSONObject(this).getString("data"), succeed)
    } catch (e: Exception) {
        gson.fromJson(this, succeed)
    }

}
