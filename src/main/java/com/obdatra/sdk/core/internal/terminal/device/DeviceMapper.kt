/*
 * Turns a Bluetooth Device into a TerminalDevice by matching its name against the PED device
 * types. Matching devices become MiuraTerminalDevice instances built from the stores, data source,
 * DAOs and context this mapper holds. Any other device maps to null.
 */
package com.obdatra.sdk.core.internal.terminal.device

import android.content.Context
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.bluetooth.Device
import com.obdatra.sdk.core.internal.database.dao.OfflineBatchDao
import com.obdatra.sdk.core.internal.database.dao.ReversalTransactionsDao
import com.obdatra.sdk.core.internal.database.dao.TerminalSettingsDao
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.repo.HipsDataSource
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.types.miura.MiuraTerminalDevice
import com.obdatra.sdk.core.internal.types.DeviceType

/**
 * Mapper class that handles the conversion from [Device] to [TerminalDevice]
 */
internal class DeviceMapper(
    private val deviceStore: Store<DeviceStore.Load>,
    private val terminalTokenStore: Store<TerminalTokenStore.Load>,
    private val hipsDataSource: HipsDataSource,
    private val schedulerProvider: SchedulerProvider,
    private val logger: Logger,
    private val externalStorageDir: String,
    private val terminalSettingsDao: TerminalSettingsDao,
    private val offlineBatchDao: OfflineBatchDao,
    private val reversalTransactionsDao: ReversalTransactionsDao,
    private val appContext: Context
) {

    /**
     * A null result marks an unsupported device, which DeviceScanner drops with mapNotNull or
     * treats as not found.
     */
    fun map(device: Device): TerminalDevice? {
        val deviceName = device.name
        return when {
            // This is a substring match, so any name containing either type's string qualifies.
            // Each call builds a new instance, which is why DeviceScanner caches the result per
            // address.
            deviceName.contains(DeviceType.PED.toString()) || deviceName.contains(DeviceType.PED2.toString())
                -> MiuraTerminalDevice(device, logger, hipsDataSource, deviceStore, terminalTokenStore, schedulerProvider, externalStorageDir, terminalSettingsDao, offlineBatchDao, reversalTransactionsDao, appContext)
            else -> null
        }
    }
}
