// Stand-in for the tooltip library's toast (not served): utilcode shows it on the main thread from
// any thread.
package com.drake.tooltip

import com.blankj.utilcode.util.ToastUtils

fun toast(message: CharSequence?) {
    ToastUtils.showShort(message)
}
