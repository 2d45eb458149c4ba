/*
 * Translates pre-check results into UI requests. A completed check copies its battery, software,
 * activation, p2peStatus, pedConfig and terminal settings data into PreCheckComplete, the request
 * PreCheckCompleteStateMapper is built from. Failures become PreCheckFailure, and offline batch
 * upload progress, completion and failure each map to their own request. Connection results are
 * broken down further, and anything unmatched becomes Ignored.
 */
package com.obdatra.sdk.hips.ui.internal.view.payment

import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.PreCheckResult

import io.reactivex.functions.Function

internal object PreCheckResultMapper : Function<Any, Any> {
  override fun apply(t: Any): Any =
    (t as PreCheckResult).let {
      when (it) {
        is PreCheckResult.Complete -> HipsUiPaymentInteractor.Request.PreCheckComplete(
          batteryData = it.batteryData,
          softwareInfo = it.softwareInfo,
          activationStatus = it.activationStatus,
          p2peStatus = it.p2peStatus,
          pedConfig = it.pedConfig,
          terminalSettings = it.terminalSettings
        )
        is PreCheckResult.Failure -> HipsUiPaymentInteractor.Request.PreCheckFailure(error = it.error)
        is PreCheckResult.OnConnectionResult -> {
          // Connecting and retrying both report progress, and a retry also carries its retry
          // count. A disconnect ends progress without an error, while a failed connection becomes
          // a PreCheckFailure with the connection's own error.
          when (it.connectionResult) {
            is ConnectionResult.Connecting -> {
              HipsUiPaymentInteractor.Request.PreCheckInProgress(inProgress = true)
            }
            is ConnectionResult.ConnectionRetry -> {
              HipsUiPaymentInteractor.Request.PreCheckInProgress(
                inProgress = true,
                connectionAttempts = (it.connectionResult as ConnectionResult.ConnectionRetry).retries
              )
            }
            is ConnectionResult.Disconnected -> {
              HipsUiPaymentInteractor.Request.PreCheckInProgress(inProgress = false)
            }
            is ConnectionResult.ConnectionFailed -> {
              HipsUiPaymentInteractor.Request.PreCheckFailure(
                error = (it.connectionResult as ConnectionResult.ConnectionFailed).error
              )
            }
            else -> HipsUiPaymentInteractor.Request.Ignored()
          }
        }
        is PreCheckResult.OfflineSyncInProgress -> {
          HipsUiPaymentInteractor.Request.PreCheckOfflineBatchUploadInProgress
        }
        is PreCheckResult.OfflineSyncComplete -> {
          HipsUiPaymentInteractor.Request.PreCheckOfflineBatchUploadComplete
        }
        is PreCheckResult.OfflineSyncFailure -> {
          HipsUiPaymentInteractor.Request.PreCheckOfflineBatchUploadFailure
        }
        else -> HipsUiPaymentInteractor.Request.Ignored()
      }
    }
}
