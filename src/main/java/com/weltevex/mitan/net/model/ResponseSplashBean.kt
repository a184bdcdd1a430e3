/*
 * Carries a response's optional message, numeric code and optional string data, and implements
 * Parcelable by hand. The fields are written and read in the order msg, code, data.
 */
package com.weltevex.mitan.net.model

import android.os.Parcel
import android.os.Parcelable

data class ResponseSplashBean (
    val msg: String? = null,
    val code: Int,
    val data: String? = null)
    :Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msg)
        parcel.writeInt(code)
        parcel.writeString(data)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ResponseSplashBean> {
        override fun createFromParcel(parcel: Parcel): ResponseSplashBean {
            // Must read msg, code and data in exactly the write order; a null string written by
            // writeString comes back as null.
            return ResponseSplashBean(
                parcel.readString(),
                parcel.readInt(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<ResponseSplashBean?> {
            return arrayOfNulls(size)
        }
    }
}
