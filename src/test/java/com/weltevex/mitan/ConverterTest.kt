package com.weltevex.mitan

import android.os.Parcel
import com.drake.net.convert.NetConverter
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ResponseException
import com.drake.net.exception.ServerResponseException
import com.weltevex.mitan.net.converter.GsonConverter
import com.weltevex.mitan.net.converter.WholeEntityGsonConverter
import com.weltevex.mitan.net.model.ResponseConfigBean
import com.weltevex.mitan.net.model.ResponseHeadBean
import com.weltevex.mitan.net.model.ResponseSplashBean
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConverterTest {
    private val data = WholeEntityGsonConverter()
    private val whole = WholeEntityGsonConverter(isReturnWholeEntity = true)

    private inline fun <reified R> NetConverter.read(body: String, status: Int = 200): R? = onConvert(R::class.java,
        Response.Builder().request(Request.Builder().url("http://localhost/").build()).protocol(Protocol.HTTP_1_1)
            .code(status).message("").body(body.toResponseBody()).build())

    @Test
    fun successGivesDataOrTheWholeBodyAndClearsTokenExpired() {
        val body = """{"code":200,"msg":"ok","data":{"adFlag":1,"versionCode":"1.0.2"}}"""
        SerialConfig.tokenExpired = true
        assertEquals(ResponseConfigBean(adFlag = 1, versionCode = "1.0.2"), data.read<ResponseConfigBean>(body))
        assertFalse(SerialConfig.tokenExpired)
        assertEquals(ResponseHeadBean("ok", 200), whole.read<ResponseHeadBean>(body))
    }

    @Test
    fun anExpiredTokenGivesTheWholeBodyOrThrowsItsMessage() {
        assertEquals(ResponseHeadBean("请登录", 401), whole.read<ResponseHeadBean>("""{"code":401,"msg":"请登录"}"""))
        assertEquals("请登录", assertThrows(ResponseException::class.java) { data.read<ResponseHeadBean>("""{"code":401,"msg":"请登录"}""") }.message)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.request_failed),
            assertThrows(ResponseException::class.java) { data.read<ResponseHeadBean>("""{"code":401}""") }.message)
    }

    @Test
    fun aServerErrorCodeIsToastedAndStillParsed() {
        assertEquals(ResponseHeadBean("服务繁忙", 500), data.read<ResponseHeadBean>("""{"code":500,"msg":"服务繁忙"}"""))
        idle()
        assertTrue("服务繁忙" in toasts())
    }

    @Test
    fun otherCodesAndHttpErrorsThrow() {
        assertEquals("参数错误", assertThrows(ResponseException::class.java) { data.read<ResponseHeadBean>("""{"code":300,"msg":"参数错误"}""") }.message)
        assertThrows(RequestParamsException::class.java) { data.read<ResponseHeadBean>("{}", 404) }
        assertThrows(ServerResponseException::class.java) { data.read<ResponseHeadBean>("{}", 503) }
    }

    @Test
    fun aBodyThatIsNoObjectIsParsedWhole() {
        assertArrayEquals(intArrayOf(1, 2), data.read<IntArray>("[1,2]"))
    }

    @Test
    fun gsonConverterGivesDataElseTheWholeBody() {
        assertEquals(ResponseConfigBean(adFlag = 1), GsonConverter().read<ResponseConfigBean>("""{"code":200,"data":{"adFlag":1}}"""))
        assertEquals(ResponseHeadBean("ok", 200), GsonConverter().read<ResponseHeadBean>("""{"code":200,"msg":"ok"}"""))
    }

    @Test
    fun beansSurviveAParcel() {
        val parcel = Parcel.obtain()
        ResponseHeadBean(null, 401).writeToParcel(parcel, 0)
        ResponseSplashBean(null, 200, "splash").writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(ResponseHeadBean(null, 401), ResponseHeadBean.createFromParcel(parcel))
        assertEquals(ResponseSplashBean(null, 200, "splash"), ResponseSplashBean.createFromParcel(parcel))
        parcel.recycle()
    }
}
