/*
 * Loads the Miura device's settings from TerminalSettingsDao and refreshes them through the remote
 * data source when no stored row exists, when the row is stale, or when a refresh is forced. load
 * builds a single parameter-update request and then loops. On each pass it either fetches and
 * upserts new settings or accepts the stored row. Returned settings therefore always come from the
 * database read, never directly from the network response.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura.capabilities

import android.content.res.Resources

import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.database.dao.TerminalSettingsDao
import com.obdatra.sdk.core.internal.ext.toPath
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.model.HipsNetworkError
import com.obdatra.sdk.core.internal.model.HipsParamUpdateRequestBody
import com.obdatra.sdk.core.internal.model.HipsParamUpdateResponse
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle
import com.obdatra.sdk.core.internal.model.TerminalParams
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.repo.HipsDataSource
import com.obdatra.sdk.core.internal.result.HipsApiResponse
import com.obdatra.sdk.core.internal.terminal.types.miura.MiuraTerminalDevice
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode

internal class MiuraTerminalSettingsLoader(
    private val device: MiuraTerminalDevice,
    private val settingsDao: TerminalSettingsDao,
    private val dataSource: HipsDataSource,
    private val resources: Resources,
    private val logger: Logger
) : TerminalSettingsLoader {

    private val tag: String = MiuraTerminalSettingsLoader::class.java.simpleName

    /**
     * Posts the request for this device and upserts the mapped response after stamping it with the
     * given id and address. A Failure becomes a HipsException whose reason comes from the network
     * error type. Any other exception is wrapped as API_CONNECTION_ERROR. Both cases use code 9.
     */
    fun fetchAndStoreParams(
        id: Long,
        terminalMacAddress: String,
        requestBody: HipsParamUpdateRequestBody
    ) {
        try {
            val result = dataSource.postParamUpdates(requestBody, device.address.toPath())
            when (result) {
                is HipsApiResponse.Success -> {
                    (result.result as HipsParamUpdateResponse).map()
                        .apply {
                            this.id = id
                            this.terminalMacAddress = terminalMacAddress
                        }
                        .also(settingsDao::upsert)
                }
                is HipsApiResponse.Failure -> {
                    throw HipsException(
                        HipsDeclineErrorCode.getReason((result.error as HipsNetworkError).error.type),
                        (result.error as HipsNetworkError).error.message,
                        9
                    )
                }
            }
        } catch (ex: Exception) {
            // Re-throwing HipsException unchanged keeps the Failure branch's reason from being
            // replaced by the generic connection error.
            when (ex) {
                is HipsException -> throw ex

                else -> {
                    throw HipsException(
                        HipsDeclineErrorCode.API_CONNECTION_ERROR,
                        resources.getString(R.string.hips_core_decline_error_api_connection_error),
                        9,
                        ex
                    )
                }
            }
        }
    }

    override fun load(
        forceParamUpdateCheck: Boolean,
        terminalParams: TerminalParams,
        cashierToken: String?
    ): TerminalSettings {
        var forceCheck: Boolean = forceParamUpdateCheck
        var retryCount = 0
        var requestCompleted = false
        // Placeholder with parameterUpdateAt "-1", returned if no pass reaches the else branch.
        var loadedSettings = TerminalSettings.EMPTY.copy(parameterUpdateAt = "-1")

        val paramUpdateRequestBody = HipsParamUpdateRequestBody.from(
            ParamUpdateBundle(
                terminalParams.softwareInfo.osVersion,
                terminalParams.softwareInfo.mpiVersion,
                terminalParams.pedConfig,
                cashierToken
            )
        )

        // At most three passes. Example: on a forced check, pass one fetches, and pass two rereads
        // the new row and accepts it if it is neither empty nor expired. Every fetch uses up a
        // pass, so three fetches in a row end the loop with the "-1" placeholder.
        while (requestCompleted.not() && retryCount < 3) {
            // A missing row becomes EMPTY with parameterUpdateAt "-2", which is not empty, so its
            // handling depends on isUpdateCheckExpired.
            val settings: TerminalSettings = settingsDao.getSettings(device.address)?.map()
                ?: TerminalSettings.EMPTY.copy(parameterUpdateAt = "-2")

            when {
                forceCheck -> {
                    logger.log(tag, "Stored settings not found, fetch and store")
                    fetchAndStoreParams(settings.id, device.device.address, paramUpdateRequestBody)
                    // Cleared so that the forced fetch happens only on the first pass.
                    forceCheck = false
                }
                settings.parameterUpdateAt.isEmpty() -> {
                    logger.log(tag, "Stored settings not found, fetch and store")
                    fetchAndStoreParams(settings.id, device.device.address, paramUpdateRequestBody)
                }
                settings.isUpdateCheckExpired -> {
                    logger.log(tag, "Stored settings outdated, fetch and store")
                    fetchAndStoreParams(settings.id, device.device.address, paramUpdateRequestBody)
                }
                else -> {
                    loadedSettings = settings
                    logger.log(tag, "Stored settings updated")
                    requestCompleted = true
                }
            }

            retryCount++
        }

        return loadedSettings
    }
}
