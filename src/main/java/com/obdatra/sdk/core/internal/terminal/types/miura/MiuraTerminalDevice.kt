/*
 * Adapts one Bluetooth Miura reader to the TerminalDevice interface by handing each operation to a
 * flow object built once at construction. All the flows share the single MiuraManager instance.
 * Connection state and disconnects go through RxConnector, and device queries go to the
 * RxMiuraCapabilities helpers. Activation, parameter updates, key injection, payments, pre-checks,
 * config and non-payment swipes each go to their own flow. The device address is turned into a
 * path that keys token storage and the folder the manager reads updates from. The currency list is
 * loaded from a bundled asset on first use and then kept in memory.
 */
package com.obdatra.sdk.core.internal.terminal.types.miura

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obdatra.sdk.android.terminal.miura.api.executor.MiuraManager
import com.obdatra.sdk.android.terminal.miura.enums.InterfaceType
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.bluetooth.Device
import com.obdatra.sdk.core.internal.database.dao.OfflineBatchDao
import com.obdatra.sdk.core.internal.database.dao.ReversalTransactionsDao
import com.obdatra.sdk.core.internal.database.dao.TerminalSettingsDao
import com.obdatra.sdk.core.internal.ext.toPath
import com.obdatra.sdk.core.internal.model.ActivationBundle
import com.obdatra.sdk.core.internal.model.ConfigResult
import com.obdatra.sdk.core.internal.model.Currency
import com.obdatra.sdk.core.internal.model.ParamUpdateBundle
import com.obdatra.sdk.core.internal.model.PreCheckBundle
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.model.TerminalSettings
import com.obdatra.sdk.core.internal.repo.HipsDataSource
import com.obdatra.sdk.core.internal.result.ActivationResult
import com.obdatra.sdk.core.internal.result.BatteryData
import com.obdatra.sdk.core.internal.result.CheckParamResult
import com.obdatra.sdk.core.internal.result.ConnectionResult
import com.obdatra.sdk.core.internal.result.InjectKeyResult
import com.obdatra.sdk.core.internal.result.NonPaymenMagSwipeResult
import com.obdatra.sdk.core.internal.result.P2PEStatus
import com.obdatra.sdk.core.internal.result.PEDConfig
import com.obdatra.sdk.core.internal.result.PaymentResult
import com.obdatra.sdk.core.internal.result.PreCheckResult
import com.obdatra.sdk.core.internal.result.SoftwareInfo
import com.obdatra.sdk.core.internal.result.SystemClock
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.device.DeviceStore
import com.obdatra.sdk.core.internal.terminal.device.Store
import com.obdatra.sdk.core.internal.terminal.device.TerminalTokenStore
import com.obdatra.sdk.core.internal.terminal.types.miura.activation.RxMiuraActivation
import com.obdatra.sdk.core.internal.terminal.types.miura.capabilities.MiuraTerminalInfoLoader
import com.obdatra.sdk.core.internal.terminal.types.miura.capabilities.MiuraTerminalSettingsLoader
import com.obdatra.sdk.core.internal.terminal.types.miura.capabilities.RxMiuraCapabilities
import com.obdatra.sdk.core.internal.terminal.types.miura.nonpayment.RxMiuraNonPaymentMagSwipeFlow
import com.obdatra.sdk.core.internal.terminal.types.miura.paramupdate.RxMiuraParamUpdates
import com.obdatra.sdk.core.internal.terminal.types.miura.payment_steps.RxMiuraPaymentFlow
import com.obdatra.sdk.core.internal.terminal.types.miura.utils.RxConnector
import com.obdatra.sdk.hips.common.model.HipsNonPaymentRequest
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Most constructor arguments are not stored as fields. They are only passed on to the flow objects
 * built below, so changing one of them affects every flow that receives it.
 */
internal class MiuraTerminalDevice @Suppress("LongParameterList") constructor(
    val device: Device,
    private val logger: Logger,
    hipsDataSource: HipsDataSource,

    // Stores, preferences and databases
    private val deviceStore: Store<DeviceStore.Load>,
    terminalTokenStore: Store<TerminalTokenStore.Load>,
    private val schedulerProvider: SchedulerProvider,
    externalStorageDir: String,
    terminalSettingsDao: TerminalSettingsDao,
    offlineBatchDao: OfflineBatchDao,
    reversalTransactionsDao: ReversalTransactionsDao,
    appContext: Context
) : TerminalDevice {

    /**
     * Holds the currencies parsed from the asset. It is filled on the first subscription to
     * currencies and never cleared, so later subscriptions reuse it without reading the asset
     * again.
     */
    private var currencyList: MutableList<Currency> = mutableListOf()

    /**
     * Derived from the device address, so every reader gets its own value. Activation and
     * pre-check use it with the terminal token store, and it also names the storage subfolder
     * below.
     */
    private val addressPath = device.address.toPath()

    // This path is where the miura manger will look for param updates
    private val storagePath = "$externalStorageDir/$addressPath"

    /**
     * Kept only so currencies can open the bundled asset after construction.
     */
    private val context = appContext

    companion object

    private val isPaused = AtomicBoolean(false)

    // Manager
    private val miuraManager = MiuraManager.getInstance()

    // misc
    private val connector = RxConnector<ConnectionResult>(device, miuraManager, appContext.resources, logger)

    /* Various flows for Miura Devices*/
    private val activation = RxMiuraActivation(
        device,
        miuraManager,
        hipsDataSource,
        schedulerProvider,
        appContext.resources,
        logger,
        terminalTokenStore,
        addressPath
    )

    /**
     * Parameter updates and key injection both receive storagePath, the same folder the manager
     * reads updates from, so they work on one directory per reader.
     */
    private val paramUpdates = RxMiuraParamUpdates(
        device,
        miuraManager,
        hipsDataSource,
        terminalSettingsDao,
        schedulerProvider,
        appContext.resources,
        logger,
        storagePath
    )

    private val injectKey = RxMiuraInjectKey(
        device, miuraManager, hipsDataSource, schedulerProvider, appContext.resources,
        terminalSettingsDao, logger, storagePath
    )

    private val paymentFlow = RxMiuraPaymentFlow(
        device, miuraManager, hipsDataSource, offlineBatchDao,
        reversalTransactionsDao, schedulerProvider, logger, appContext.resources
    )

    /**
     * Pre-check and terminal config each receive their own new loader instances rather than shared
     * ones. Both receive this device and use the MPI interface type.
     */
    private val preCheck = RxMiuraPreCheck(
        this,
        miuraManager,
        MiuraTerminalInfoLoader(appContext.resources, logger),
        MiuraTerminalSettingsLoader(this, terminalSettingsDao, hipsDataSource, appContext.resources, logger),
        InterfaceType.MPI,
        terminalTokenStore,
        addressPath,
        schedulerProvider,
        offlineBatchDao,
        reversalTransactionsDao,
        hipsDataSource,
        appContext.resources,
        logger
    )

    private val terminalConfig = RxMiuraTerminalConfig(
        this,
        MiuraTerminalInfoLoader(appContext.resources, logger),
        MiuraTerminalSettingsLoader(this, terminalSettingsDao, hipsDataSource, appContext.resources, logger),
        miuraManager,
        InterfaceType.MPI,
        schedulerProvider,
        appContext.resources,
        logger
    )

    private val nonPaymentMagSwipeFlow =
        RxMiuraNonPaymentMagSwipeFlow(device, miuraManager, schedulerProvider, logger, appContext.resources)

    override val address: String get() {
        return device.address
    }

    override val name: String get() {
        return device.name
    }

    /**
     * Reads the device store on every access, so the result follows changes to the stored default
     * without caching.
     */
    override val isDefault: Boolean get() {
        return deviceStore.load().storedDeviceAddress == address
    }

    /**
     *  1. Diconnects from the reader device
     *  2. Emits a ConnectionResult
     */
    override fun disconnect(): Observable<ConnectionResult> {
        // Nothing happens until the observable is subscribed, and each subscription starts a new
        // disconnect. The emitter is also passed to the connector, and each result it reports is
        // forwarded to subscribers.
        return Observable.create { emitter ->
            connector.disconnect(1000, emitter) {
                emitter.onNext(it)
            }
        }
    }

    /**
     * Each access builds a fresh observable from the shared manager. The same holds for the other
     * capability getters below.
     */
    override val batteryLevel: Observable<BatteryData> get() {
        return RxMiuraCapabilities.getBattery(miuraManager)
    }

    override val currencies: Observable<List<Currency>> get() {
        return Observable.create { emitter ->
            if (currencyList.isEmpty()) {
                val json = context
                    .resources.assets
                    .open("currency_iso.json")
                    .bufferedReader().use { it.readText() }

                // The anonymous TypeToken subclass keeps the generic List<Currency> type, which
                // Gson needs to build Currency objects instead of plain maps.
                currencyList.addAll(Gson().fromJson(json, object : TypeToken<List<Currency>>() {}.type))
            }

            // Emits a copy, so subscribers cannot change the cache. No onComplete is sent, so the
            // stream stays open after this single value.
            emitter.onNext(currencyList.toList())
        }
    }

    override val softwareInfo: Observable<SoftwareInfo> get() {
        return RxMiuraCapabilities.getSoftwareInfo(miuraManager)
    }

    override fun getP2PEStatus(): Observable<P2PEStatus> {
        return RxMiuraCapabilities.getP2PEStatus(miuraManager)
    }

    override val systemClock: Observable<SystemClock> get() {
        return RxMiuraCapabilities.getSystemClock(miuraManager)
    }

    override fun getPEDConfig(): Observable<PEDConfig> {
        return RxMiuraCapabilities.getPEDConfig(miuraManager)
    }

    override val isConnected: Boolean get() {
        return connector.isConnected()
    }

    override fun startActivationFlow(activationBundle: ActivationBundle): Observable<ActivationResult> {
        return activation.activate(activationBundle)
    }

    override fun startSoftwareUpdateFlow(paramUpdateBundle: ParamUpdateBundle): Observable<CheckParamResult> {
        return paramUpdates.start(paramUpdateBundle)
    }

    override fun startInjectKeyFlow(forcedInjection: Boolean): Observable<InjectKeyResult> {
        return injectKey.start(forcedInjection)
    }

    override fun startPaymentFlow(
        hipsPaymentRequest: HipsTransactionRequest.Payment,
        currency: Currency,
        terminalSettings: TerminalSettings
    ): Observable<PaymentResult> {
        return paymentFlow.startPayment(hipsPaymentRequest, currency, terminalSettings)
    }

    /**
     * The in-progress flag is passed through unchanged; the payment flow decides what finishing
     * means in each case.
     */
    override fun finishPaymentSession(isPaymentInProgress: Boolean): Observable<PaymentResult> {
        return paymentFlow.finishPaymentSession(isPaymentInProgress)
    }

    override fun startNonPaymentMagSwipe(hipsNonPaymentMagSwipeRequest: HipsNonPaymentRequest.MagSwipe): Observable<NonPaymenMagSwipeResult> {
        return nonPaymentMagSwipeFlow.start(hipsNonPaymentMagSwipeRequest)
    }

    override fun finishNonPaymentMagSwipe(isPaymentInProgress: Boolean): Observable<NonPaymenMagSwipeResult> {
        return nonPaymentMagSwipeFlow.finishSession(isPaymentInProgress)
    }

    override fun startPreCheck(preCheckBundle: PreCheckBundle): Observable<PreCheckResult> {
        return preCheck.startPreCheck(preCheckBundle)
    }

    override fun getTerminalConfig(forceParamUpdateCheck: Boolean, cashierToken: String?): Observable<ConfigResult> {
        return terminalConfig.getConfig(forceParamUpdateCheck, cashierToken)
    }
}
