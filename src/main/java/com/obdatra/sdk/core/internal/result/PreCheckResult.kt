/*
 * Models each state a terminal pre-check can report as one sealed type, so a `when` over it can be
 * exhaustive. Singleton objects mark progress stages that carry no data, while Complete, Failure
 * and OnConnectionResult carry payloads.
 */
package com.obdatra.sdk.core.internal.result

import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.TerminalSettings

sealed class PreCheckResult {
  object Idle : PreCheckResult()

  object Initializing : PreCheckResult()

  object Synchronizing : PreCheckResult()

  object Updating : PreCheckResult()

  object Refreshing : PreCheckResult()

  object Updated : PreCheckResult()

  object OfflineSyncInProgress : PreCheckResult()

  object OfflineSyncComplete : PreCheckResult()

  object OfflineSyncFailure: PreCheckResult()

  object OfflineReversalInProgress : PreCheckResult()

  object OfflineReversalFailure: PreCheckResult()

  /**
   * None of the six fields is nullable, so every Complete value holds all of them at once.
   */
  data class Complete(
    val batteryData: BatteryData,
    val softwareInfo: SoftwareInfo,
    val activationStatus: ActivationStatus,
    val p2peStatus: P2PEStatus,
    val pedConfig: PEDConfig,
    val terminalSettings: TerminalSettings
  ) : PreCheckResult()

  data class Failure(val error: HipsException) : PreCheckResult()

  data class OnConnectionResult(val connectionResult: ConnectionResult) : PreCheckResult()
}
