/*
 * Loads a Miura terminal's configuration as one reactive stream run on the IO scheduler. It
 * connects to the terminal device, reads terminal parameters through the manager's MPI client,
 * loads settings from those parameters and emits a Success result. Connection progress and
 * disconnection outcomes are emitted on the same stream as ConfigResult values, so a subscriber
 * sees Initializing and InProgress first, then the outcome, then the disconnection results.
 * Connecting must succeed before the client is read, and parameters must be loaded before
 * settings.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura

import android.content.res.Resources

import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.core.R
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.ext.reportException
import com.obdatra.sdk.core.internal.model.ConfigResult
import com.obdatra.sdk.core.internal.model.HipsException
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.types.miura.capabilities.TerminalInfoLoader
import com.obdatra.sdk.core.internal.terminal.types.miura.capabilities.TerminalSettingsLoader
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.RxConnector
import com.obdatra.sdk.core.internal.types.HipsDeclineErrorCode

import io.reactivex.Observable

internal class RxMiuraTerminalConfig(
    private val terminalDevice: MiuraTerminalDevice,
    private val terminalInfoLoader: TerminalInfoLoader,
    private val terminalSettingsLoader: TerminalSettingsLoader,
    private val miuraManager: MiuraManager,
    private val deviceInterface: InterfaceType,
    private val schedulerProvider: SchedulerProvider,
    private val appResources: Resources,
    private val logger: Logger,
) {
    private val tag = this.javaClass.simpleName

    /**
     * One connector is held for the life of this object, and each getConfig run connects it and
     * then disconnects it.
     */
    private val connector = RxConnector<ConfigResult>(
        terminalDevice.device,
        miuraManager,
        appResources,
        logger,
    )

    /**
     * forceReload is handed to the settings loader as forceParamUpdateCheck, and settingsKey,
     * which may be null, is handed on as the cashier token.
     */
    fun getConfig(
        forceReload: Boolean,
        settingsKey: String?,
    )
            : Observable<ConfigResult> {
        return Observable.create<ConfigResult> { configResultBus ->
            try {
                val connected = connector.connect(
                    connectionTimeout = 10000,
                    emitter = configResultBus,
                ) {
                    // Only Connecting and Connected become stream items, as Initializing and
                    // InProgress. Every other connection result is ignored here.
                    when (it) {
                        is ConnectionResult.Connecting -> configResultBus.onNext(ConfigResult.Initializing)
                        is ConnectionResult.Connected -> configResultBus.onNext(ConfigResult.InProgress)
                        else -> {
                        }
                    }
                }
                // A failed connect is raised as a HipsException so that the catch below emits it
                // as a Failure, while the finally block still disconnects.
                if (!connected) {
                    throw HipsException(
                        hipsDeclineErrorCode = HipsDeclineErrorCode.TERMINAL_COMMUNICATION_ERROR,
                        appResources.getString(R.string.hips_core_decline_error_terminal_connection_error),
                        6,
                    )
                }

                // A null client throws a plain Exception, which skips the HipsException catch. It
                // is disconnected first, then converted to an UNEXPECTED_ERROR Failure by
                // onErrorReturn.
                val mpiClient = miuraManager.mpiClient ?: throw Exception("Failed to initialize")

                val terminalParams = terminalInfoLoader.load(
                    mpiClient = mpiClient,
                    interfaceType = deviceInterface,
                )

                // The settings load takes the freshly loaded terminal parameters, so it cannot run
                // before the info load.
                val terminalSettings = terminalSettingsLoader
                    .load(
                        forceParamUpdateCheck = forceReload,
                        terminalParams = terminalParams,
                        cashierToken = settingsKey
                    )

                configResultBus.onNext(
                    ConfigResult.Success(
                        terminalParams = terminalParams,
                        terminalSettings = terminalSettings,
                    )
                )
            } catch (error: HipsException) {
                // A HipsException from connecting or loading is emitted as an ordinary item rather
                // than an error, so the disconnection results still follow it on the stream.
                configResultBus.onNext(
                    ConfigResult.Failure(
                        error
                    )
                )
            } finally {
                // Runs after success, after a caught HipsException and before any other exception
                // propagates, so the terminal link is released before the Failure or Success is
                // followed by the disconnection results.
                connector.disconnect(
                    disconnectionTimeout = 5000,
                    emitter = configResultBus,
                ) {
                    configResultBus.onNext(
                        ConfigResult.OnConnectionResult(it)
                    )
                }
            }
        }.subscribeOn(schedulerProvider.io())
            .onErrorReturn {
                // onErrorReturn replaces an error with a single Failure item. A HipsException is
                // wrapped as it is, and any other throwable is wrapped in a new HipsException with
                // the original kept as its cause.
                when (it) {
                    is HipsException -> ConfigResult.Failure(it)
                    else -> {
                        // Only unexpected throwables are reported here; HipsException errors are
                        // passed on without a report.
                        it.reportException(6)
                        ConfigResult.Failure(
                            HipsException(
                                hipsDeclineErrorCode = HipsDeclineErrorCode.UNEXPECTED_ERROR,
                                appResources.getString(R.string.hips_core_decline_error_unexpected_error),
                                6,
                                it
                            )
                        )
                    }
                }
            }
    }
}
