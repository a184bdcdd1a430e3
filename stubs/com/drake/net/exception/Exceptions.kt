// Stand-in for the network library's exceptions (not served): each keeps the reply it failed on.
package com.drake.net.exception

import okhttp3.Response
import java.io.IOException

class ConvertException(val response: Response, message: String? = null) : IOException(message)

class RequestParamsException(val response: Response, message: String? = null) : IOException(message)

class ServerResponseException(val response: Response, message: String? = null) : IOException(message)

class ResponseException(val response: Response, message: String?, cause: Throwable?, val tag: Any?) : IOException(message, cause)
