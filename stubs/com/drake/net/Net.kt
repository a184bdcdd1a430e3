// Stand-in for the network library's requests (not served): a GET through okhttp on the IO
// dispatcher, its path joined to NetConfig.host, its reply read by NetConfig.converter.
package com.drake.net

import com.drake.net.interfaces.ProgressListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.lang.reflect.Type

inline fun <reified M> CoroutineScope.Get(path: String, noinline block: (UrlRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) { UrlRequest(path).apply { block?.invoke(this) }.execute(M::class.java) }

class UrlRequest(private val path: String) {
    var fileName: String? = null
    var dir: File? = null
    val listeners = mutableListOf<ProgressListener>()

    fun setDownloadFileName(name: String) {
        fileName = name
    }

    fun setDownloadDir(dir: File) {
        this.dir = dir
    }

    fun addDownloadListener(listener: ProgressListener) {
        listeners.add(listener)
    }

    fun <M> execute(type: Type): M {
        val request = Request.Builder().url(NetConfig.host.toHttpUrl().resolve(path)!!).tag(UrlRequest::class.java, this).build()
        @Suppress("UNCHECKED_CAST")
        return NetConfig.converter.onConvert<M>(type, client.newCall(request).execute()) as M
    }

    private companion object {
        /**
         * A default client of its own; real Net sends through the client configured in NetConfig.
         */
        val client = OkHttpClient()
    }
}
