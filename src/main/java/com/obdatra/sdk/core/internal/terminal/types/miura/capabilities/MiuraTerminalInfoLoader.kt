/*
 * Collects a Miura terminal's battery, software, P2PE and PED configuration data synchronously
 * through MpiClient and bundles them into TerminalParams. The calls run in a fixed order: battery
 * status, then a soft reset whose response supplies the software details, then P2PE status, then
 * the configuration map. Any step that yields null, including a null client, aborts the whole load
 * with an UNEXPECTED_ERROR HipsException carrying its own numeric code. No partial TerminalParams
 * is ever returned.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.capabilities

import android.content.res.Resources

import com.obdatra.sdk.android.terminal.miura.MpiClient
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.android.terminal.miura.enums.ResetDeviceType
import com.obdatra.sdk.android.terminal.miura.tlv.BinaryUtil
import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.TerminalParams
import com.obdatra.sdk.core.internal.result.BatteryData
import com.obdatra.sdk.core.internal.result.P2PEStatus
import com.obdatra.sdk.core.internal.result.PEDConfig
import com.obdatra.sdk.core.internal.result.SoftwareInfo
import com.obdatra.sdk.core.internal.types.ChargingStatus
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode

internal class MiuraTerminalInfoLoader(private val resources: Resources, private val logger: Logger) : TerminalInfoLoader {

    private val tag: String = MiuraTerminalInfoLoader::class.java.simpleName

    @Suppress("ComplexMethod")
    override fun load(mpiClient: MpiClient?, interfaceType: InterfaceType): TerminalParams {
        // A null mpiClient and a null battery response both skip the let block and reach the
        // trailing elvis, which throws with code 11.
        return mpiClient?.batteryStatus(interfaceType, false)?.let { batteryStatusResponse ->
            val batteryData = BatteryData(
                batteryStatusResponse.mBatteryLevel,
                ChargingStatus.map(BinaryUtil.ubyteToInt(batteryStatusResponse.mChargingStatus.value))
            )
            // A soft reset is issued here, and its response is the only source of the serial
            // number and the OS and MPI versions, so this call must come before SoftwareInfo is
            // built. A null response throws with code 12.
            val resetDeviceResponse = mpiClient.resetDevice(interfaceType, ResetDeviceType.Soft_Reset)
                ?: throw HipsException(
                    HipsDeclineErrorCode.UNEXPECTED_ERROR,
                    resources.getString(R.string.hips_core_decline_error_unexpected_error),
                    12
                )
            val softwareInfo = SoftwareInfo(
                resetDeviceResponse.serialNumber,
                resetDeviceResponse.osType,
                resetDeviceResponse.osVersion,
                resetDeviceResponse.mpiType,
                resetDeviceResponse.mpiVersion,
                true,
                true
            )
            // A null P2PE response throws with code 13 before anything is logged.
            val p2PEStatus = mpiClient.p2peStatus(interfaceType)
                ?: throw HipsException(
                    HipsDeclineErrorCode.UNEXPECTED_ERROR,
                    resources.getString(R.string.hips_core_decline_error_unexpected_error),
                    13
                )
            logger.log(tag, "getP2PEStatus isPINReady ${p2PEStatus.isPINReady}")
            logger.log(tag, "getP2PEStatus isSREDReady ${p2PEStatus.isSREDReady}")
            logger.log(tag, "getP2PEStatus isInitialised ${p2PEStatus.isInitialised}")

            val pedStatus = P2PEStatus(p2PEStatus.isPINReady, p2PEStatus.isSREDReady, p2PEStatus.isInitialised)
            // The configuration is read last: a null map throws with code 14, and a non-null one
            // becomes PEDConfig.
            val pedConfig = mpiClient.configuration?.let { PEDConfig(it) }
                ?: throw HipsException(
                    HipsDeclineErrorCode.UNEXPECTED_ERROR,
                    resources.getString(R.string.hips_core_decline_error_unexpected_error),
                    14
                )

            // This point is reached only when all four reads returned non-null values.
            TerminalParams(batteryData, softwareInfo, pedStatus, pedConfig)
        }
            ?: throw HipsException(
                HipsDeclineErrorCode.UNEXPECTED_ERROR,
                resources.getString(R.string.hips_core_decline_error_unexpected_error),
                11
            )
    }
}
