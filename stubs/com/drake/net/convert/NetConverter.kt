// Stand-in for the network library's converter (not served). DEFAULT_2 reads a String, or
// downloads a File with progress; any other type throws ConvertException.
package com.drake.net.convert

import com.drake.net.UrlRequest
import com.drake.net.component.Progress
import com.drake.net.exception.ConvertException
import com.drake.net.exception.RequestParamsException
import com.drake.net.exception.ServerResponseException
import okhttp3.Response
import java.io.File
import java.lang.reflect.Type

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object {
        @JvmField
        val DEFAULT_2 = object : NetConverter {
            @Suppress("UNCHECKED_CAST")
            override fun <R> onConvert(succeed: Type, response: Response): R? {
                val code = response.code
                return when {
                    succeed != String::class.java && succeed != File::class.java -> throw ConvertException(response)
                    code in 400..499 -> throw RequestParamsException(response, "$code")
                    code >= 500 -> throw ServerResponseException(response, "$code")
                    succeed == File::class.java -> download(response) as R
                    else -> response.body?.string() as R
                }
            }
        }

        private fun download(response: Response): File {
            val request = response.request.tag(UrlRequest::class.java)!!
            // A null dir resolves against the working directory; real Net falls back to an app
            // directory.
            val file = File(request.dir, request.fileName ?: response.request.url.pathSegments.last())
            file.parentFile?.mkdirs()
            val body = response.body!!
            val total = body.contentLength()
            val buffer = ByteArray(8192)
            var done = 0L
            body.byteStream().use { input ->
                file.outputStream().use { output ->
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        // Called after every chunk; real Net spaces ProgressListener calls by its
                        // interval.
                        request.listeners.forEach { it.onProgress(Progress(done, total)) }
                    }
                }
            }
            return file
        }
    }
}
