/*
 * Hands out the uploader for external logs; create always returns a new
 * DefaultExternalLogsUploader for the given device information.
 */
package io.mpos.externallogger

import io.mpos.platform.DeviceInformation

import kotlin.jvm.JvmStatic

object ExternalLogsUploaderFactory {

    @JvmStatic
    fun create(
        deviceInformation: DeviceInformation
    ): ExternalLogsUploader {
        return DefaultExternalLogsUploader(
            deviceInformation
        )
    }
}
