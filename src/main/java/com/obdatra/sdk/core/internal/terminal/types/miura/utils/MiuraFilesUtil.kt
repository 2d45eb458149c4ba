/*
 * Reads files from a terminal and writes files to it through an MpiClient. getDeviceFile selects a
 * file in append mode to get its length, then reads it in blocks of at most 252 bytes with
 * readBinary, copies each block into one array and reports progress through a callback.
 * getTerminalFileResult runs that read with a no-op callback and pairs the bytes with the
 * requested name. putDeviceFile selects the file in truncate mode and streams the given bytes in
 * one call, and decodeFileContent turns Base64 text into bytes that can be passed to it.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.utils

import android.util.Base64

import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.enums.SelectFileMode

internal object MiuraFilesUtil {

    /**
     * equals and hashCode are overridden so that two results with the same name and the same byte
     * content compare equal; the generated data class versions would compare the array by
     * reference.
     */
    data class TerminalFileResult(
        val fileBytes: ByteArray?, val fileName: String
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as TerminalFileResult

            if (fileBytes != null) {
                if (other.fileBytes == null) return false
                if (!fileBytes.contentEquals(other.fileBytes)) return false
            } else if (other.fileBytes != null) return false
            if (fileName != other.fileName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = fileBytes?.contentHashCode() ?: 0
            result = 31 * result + fileName.hashCode()
            return result
        }
    }

    /**
     * Never returns null: when the read fails, or the file is empty or absent, the result carries
     * null bytes with the requested name.
     */
    fun getTerminalFileResult(deviceFileName: String,
                              mpiClient: MpiClient?,
                              interfaceType: InterfaceType): TerminalFileResult {
        var fileResult = getDeviceFile(deviceFileName, mpiClient, interfaceType) { }
        return fileResult?.run {
            TerminalFileResult(fileResult, deviceFileName)
        } ?: TerminalFileResult(null, deviceFileName)
    }

    fun getDeviceFile(deviceFileName: String,
                      mpiClient: MpiClient?,
                      interfaceType: InterfaceType,
                      callback: (GetFileProgressResult) -> Unit): ByteArray? {
        // A null client gives a length of 0, so the method returns null before any block is
        // requested.
        val length =
            mpiClient?.selectFile(interfaceType, SelectFileMode.Append, deviceFileName) ?: 0
        if (length <= 0) return null
        var result = ByteArray(length)
        val blockLengthLimit = 252
        var offset = 0
        var total = length
        var totalRead = 0
        while (offset < total) {
            // Get the data
            val size = blockLengthLimit.coerceAtMost(total - offset)

            // Any null client, failed response or empty body returns null for the whole file, so a
            // partial file is never returned. Example: a 600-byte file is read as 252, 252 and 96
            // bytes at offsets 0, 252 and 504.
            var response = mpiClient?.readBinary(interfaceType, total, offset, size)
            response?.let {
                if (!it.isSuccess || it.body.isEmpty()) {
                    return null
                }
                // Add the response bytes to our result
                val bytesToCopy = it.body.size
                it.body.let { body ->
                    System.arraycopy(body, 0, result, offset, bytesToCopy)
                }
                // Move to the next block and update our progress
                offset += bytesToCopy
                totalRead += bytesToCopy
                // Progress is the fraction read so far. totalRead is reset after each callback, so
                // with full blocks the callback fires every eighth block (8 × 252 = 2016 bytes),
                // and a file shorter than 2016 bytes never triggers it.
                GetFileProgressResult(offset.toFloat() / total).run {
                    println("$deviceFileName: $this")
                    // Report progress once enough bytes were read since the last report
                    if (totalRead >= 2016) {
                        callback(this)
                        totalRead = 0
                    }
                }
            } ?: return null
        }
        println("$deviceFileName result: $result")
        return result
    }

    data class GetFileProgressResult(val progress: Float)

    /**
     * Uses Android's Base64 with DEFAULT flags; malformed input makes decode throw
     * IllegalArgumentException.
     */
    fun decodeFileContent(fileContentBase64: String): ByteArray {
        return Base64.decode(fileContentBase64, Base64.DEFAULT)
    }

    fun putDeviceFile(
        mpiClient: MpiClient,
        fileBytes: ByteArray,
        interfaceType: InterfaceType,
        fileName: String
    ): Boolean {
        return mpiClient.run {
            // Unlike getDeviceFile, a return of 0 from selectFile is not treated as failure here.
            // The method's result is the Boolean from streamBinary, with the last argument passed
            // as given.
            if (selectFile(interfaceType, SelectFileMode.Truncate, fileName) < 0) {
                return false
            }
            streamBinary(interfaceType, false, fileBytes, 0, fileBytes.size, 100)
        }
    }
}
