/*
 * An uploader that ignores its parameters and calls onSuccess immediately, so it never sends
 * anything or calls onError.
 */
package io.mpos.externallogger

import io.mpos.errors.MposError

internal class MockedExternalLogsUploader : ExternalLogsUploader {
    override fun uploadLogs(
        uploadLogsParameters: UploadLogsParameters,
        onSuccess: () -> Unit,
        onError: (error: MposError) -> Unit
    ) {
        onSuccess()
    }
}
