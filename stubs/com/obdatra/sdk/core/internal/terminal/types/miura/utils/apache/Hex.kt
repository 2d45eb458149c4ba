// Stand-in for the Hex helper the Hips SDK vendored from Apache Commons Codec: delegates to the served commons-codec.
package com.obdatra.sdk.core.internal.terminal.types.miura.utils.apache

object Hex {
    @JvmStatic
    fun decodeHex(data: CharArray?): ByteArray = org.apache.commons.codec.binary.Hex.decodeHex(data)
}
