/*
 * Measures a Bundle's size by marshalling it into a pooled Parcel, counting the bytes, then
 * recycling the Parcel.
 */
package com.belvito.christianiataxidriver.util.common_util

import android.os.Bundle
import android.os.Parcel

object SizeUtil {
    fun getBundleSizeInBytes(bundle: Bundle): Int {
        val parcel = Parcel.obtain()
        parcel.writeValue(bundle)
        val bytes = parcel.marshall()
        val byteSize = bytes.size
        parcel.recycle()
        return byteSize
    }
}
