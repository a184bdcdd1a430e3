// Stand-in for the network library's progress (not served): bytes done of the whole.
package com.drake.net.component

class Progress(val currentByteCount: Long, val totalByteCount: Long) {
    fun progress(): Int = if (totalByteCount > 0) (currentByteCount * 100 / totalByteCount).toInt() else 0
}
