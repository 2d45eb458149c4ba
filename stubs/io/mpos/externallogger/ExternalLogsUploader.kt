// Stand-in for io.mpos.externallogger.ExternalLogsUploader of the card-payment SDK core (not in the sources):
// the uploader contract its implementations override.
package io.mpos.externallogger

import io.mpos.errors.MposError

interface ExternalLogsUploader {
    fun uploadLogs(uploadLogsParameters: UploadLogsParameters, onSuccess: () -> Unit, onError: (error: MposError) -> Unit)
}
