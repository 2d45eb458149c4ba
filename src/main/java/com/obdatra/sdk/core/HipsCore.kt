/*
 * Exposes a payment terminal entry point: one object wires together Bluetooth device discovery and
 * storage, an authenticated HTTP client, a local database and repositories, then forwards each
 * public call to one of them. Every collaborator is built lazily from the Params handed to create,
 * so nothing reads Params until the first call that needs it, and each piece is built at most
 * once. Callers must call create before using any method, because all lazy builders read params.
 * Device calls go to DeviceManager, while capture, refund and offline batch upload go to their
 * data sources, all returning RxJava Observables.
 */
package com.obdatra.sdk.core

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.SharedPreferences
import android.os.Environment
import com.google.gson.Gson
import com.obdatra.sdk.core.internal.Logger
import com.obdatra.sdk.core.internal.bluetooth.BluetoothDeviceAdapter
import com.obdatra.sdk.core.internal.bluetooth.DeviceAdapter
import com.obdatra.sdk.core.internal.database.HipsDatabase
import com.obdatra.sdk.core.internal.database.dao.OfflineBatchDao
import com.obdatra.sdk.core.internal.database.dao.ReversalTransactionsDao
import com.obdatra.sdk.core.internal.database.dao.TerminalSettingsDao
import com.obdatra.sdk.core.internal.model.CaptureResult
import com.obdatra.sdk.core.internal.model.OfflineBatchResult
import com.obdatra.sdk.core.internal.model.Params
import com.obdatra.sdk.core.internal.model.RefundResult
import com.obdatra.sdk.core.internal.model.TerminalDevice
import com.obdatra.sdk.core.internal.network.api.HipsApi
import com.obdatra.sdk.core.internal.network.interceptor.AuthenticationInterceptor
import com.obdatra.sdk.core.internal.repo.CaptureDataSource
import com.obdatra.sdk.core.internal.repo.CaptureRepository
import com.obdatra.sdk.core.internal.repo.HipsDataSource
import com.obdatra.sdk.core.internal.repo.HipsRepository
import com.obdatra.sdk.core.internal.repo.OfflineBatchDataSource
import com.obdatra.sdk.core.internal.repo.OfflineBatchRepository
import com.obdatra.sdk.core.internal.repo.RefundDataSource
import com.obdatra.sdk.core.internal.repo.RefundRepository
import com.obdatra.sdk.core.internal.result.DeviceStoreResult
import com.obdatra.sdk.core.internal.scheduler.SchedulerProvider
import com.obdatra.sdk.core.internal.terminal.device.DeviceManager
import com.obdatra.sdk.core.internal.terminal.device.DeviceMapper
import com.obdatra.sdk.core.internal.terminal.device.DeviceScanner
import com.obdatra.sdk.core.internal.terminal.device.DeviceStore
import com.obdatra.sdk.core.internal.terminal.device.Store
import com.obdatra.sdk.core.internal.terminal.device.TerminalTokenStore
import com.obdatra.sdk.hips.common.model.HipsTransactionRequest
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import io.reactivex.Observable
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Impl, below, implements every method by delegating to a lazily built collaborator; callers reach
 * it through create or instance.
 */
interface HipsCore {

    /**
     * In Impl, forwards to the offline batch data source's upload, which is built with the offline
     * batch DAO, the device store and the terminal token store.
     */
    fun offlineBatchUpload(): Observable<OfflineBatchResult>


    /**
     * Looks up the default device first and asks DeviceManager to remove it only when one is
     * found; otherwise it emits DefaultDeviceNotFound without removing anything.
     */
    fun removeDevice(): Observable<DeviceStoreResult>

    /**
     * Gets the default device registered.
     * @return the default device.
     */
    fun getDefaultDevice(): Observable<DeviceStoreResult>

    /**
     * Gets a device with a device address.
     * @param deviceAddress the address of the device to get.
     * @return the device.
     */
    fun getDevice(deviceAddress: String): Observable<DeviceStoreResult>

    /**
     * Gets the list of bonded device.
     * @return the bonded devices.
     */
    fun getBondedDevices(): Observable<List<TerminalDevice>>

    /**
     * Sets the default device to use for payments.
     */
    fun setDefaultDevice(terminalDevice: TerminalDevice): Observable<Unit>

    /**
     * Impl hands the request unchanged to the capture repository.
     */
    fun capturePayment(
        captureRequest: HipsTransactionRequest.Capture
    ): Observable<CaptureResult>

    /**
     * Impl hands the request unchanged to the refund repository, which, unlike the capture
     * repository, is also given the offline batch DAO.
     */
    fun refundPayment(
        refundRequest: HipsTransactionRequest.Refund
    ): Observable<RefundResult>

    companion object {

        // Assigned only by Impl's init block, so reading it before Impl has been initialized
        // throws UninitializedPropertyAccessException. The internal setter lets code outside the
        // module read it but not replace it.
        lateinit var instance: HipsCore
            internal set

        /**
         * Creates the Api.
         *
         * @param params the params object required to set up the core.
         *
         * @return The HipsCore instance.
         */
        fun create(
            params: Params
        ): HipsCore {

            // Writing Impl.params is the first access to the Impl object, which runs its
            // initializer and init block; that sets instance before the next line reads it.
            // Calling create again replaces params, but any collaborator already built keeps the
            // values it was built from.
            Impl.params = params

            // Returns Impl itself, as assigned in its init block.
            return Companion.instance
        }
    }

    /**
     * Holds every collaborator as a lazy value, so construction follows the dependency chain on
     * demand. For example, the first capturePayment builds captureDataSource, which builds
     * hipsDataSource, hipsApi, retrofit, okHttpClient and authenticationInterceptor in turn.
     */
    object Impl : HipsCore {

        /**
         * Must be set before any lazy value below is first read, since every builder reads it
         * directly or through another lazy value.
         */
        internal lateinit var params: Params

        /**
         * These holders capture params fields only on first read. Kotlin's default lazy is
         * synchronized, so concurrent first calls still build each value once.
         */
        private val appContextLazy = lazy { params.appContext }
        private val schedulerProviderLazy = lazy { params.schedulerProvider }
        private val sharedPreferencesLazy = lazy { params.sharedPreferences }
        private val baseUrlLazy = lazy { params.hipsConfig.baseUrl }
        private val loggerLazy = lazy { params.hipsConfig.logger }

        private val deviceMapperLazy = lazy {
            // Path of the app-specific external Documents directory, passed to DeviceMapper as its
            // external storage directory.
            val filterDir =
                appContext.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).toString()
            DeviceMapper(
                deviceStore = deviceStore,
                terminalTokenStore = terminalTokenStore,
                hipsDataSource = hipsDataSource,
                schedulerProvider = schedulerProvider,
                logger = logger,
                externalStorageDir = filterDir,
                terminalSettingsDao = terminalSettingsDao,
                offlineBatchDao = offlineBatchDao,
                reversalTransactionsDao = reversalTransactionsDao,
                appContext = appContext
            )
        }
        /**
         * Wraps the platform's default Bluetooth adapter behind the DeviceAdapter interface that
         * DeviceScanner consumes.
         */
        private val deviceAdapterLazy = lazy { BluetoothDeviceAdapter(BluetoothAdapter.getDefaultAdapter()) as DeviceAdapter }
        private val deviceScannerLazy = lazy {
            DeviceScanner(
                deviceAdapter = deviceAdapter,
                deviceMapper = deviceMapper,
                schedulerProvider = schedulerProvider,
                logger = logger
            )
        }

        /**
         * The device store depends on the terminal token store, which in turn needs the
         * authentication interceptor, so first reading deviceStore can build both of those as
         * well.
         */
        private val deviceStoreLazy =
            lazy {
                DeviceStore(
                    sharedPreferences,
                    terminalTokenStore,
                    logger
                ) as Store<DeviceStore.Load>
            }

        /**
         * Shares the same SharedPreferences from params with the device store.
         */
        private val terminalTokenStoreLazy =
            lazy {
                TerminalTokenStore(
                    authenticationInterceptor = authenticationInterceptor,
                    preferences = sharedPreferences
                ) as Store<TerminalTokenStore.Load>
            }


        /**
         * Combines scanning and the device store; every device method of Impl goes through this
         * one instance.
         */
        private val deviceManagerLazy = lazy {
            DeviceManager(
                deviceScanner = deviceScanner,
                deviceStore = deviceStore,
                schedulerProvider = schedulerProvider
            )
        }

        private val authenticationInterceptorLazy = lazy {
            AuthenticationInterceptor(logger, appContext)
        }

        // Builds the network client with the authentication interceptor and the HTTP logger
        private val okHttpClientLazy = lazy {
            // OkHttp runs application interceptors in the order added, so the HTTP logger sees
            // each request after the authentication interceptor has passed it on.
            OkHttpClient.Builder().apply {
                addInterceptor(authenticationInterceptor)
                addInterceptor(params.hipsConfig.httpLogger)
                // Connect, write and read each time out after 20 seconds.
                connectTimeout(20, TimeUnit.SECONDS)
                writeTimeout(20, TimeUnit.SECONDS)
                readTimeout(20, TimeUnit.SECONDS)
            }.build()
        }

        private val retrofitLazy =
            lazy {
                // Gson converts bodies, and the RxJava2 adapter lets HipsApi methods return Rx
                // types. Retrofit throws IllegalArgumentException if the base URL's path does not
                // end in a slash.
                Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(GsonConverterFactory.create(Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
            }

        /**
         * All three DAOs below come from this one database instance.
         */
        private val hipsDatabaseLazy =
            lazy { HipsDatabase.getInstance(appContext) }

        private val terminalSettingsDaoLazy =
            lazy { hipsDatabase.terminalSettingsDao() }

        private val offlineBatchDaoLazy =
            lazy { hipsDatabase.offlineBatchDao() }

        private val reversalTransactionsDaoLazy =
            lazy { hipsDatabase.reversalTransactionsDao() }


        private val hipsApiLazy =
            lazy { retrofit.create(HipsApi::class.java) }

        /**
         * Pairs the Retrofit API with the terminal token store; the capture, refund and offline
         * batch repositories all share this single instance.
         */
        private val hipsDataSourceLazy =
            lazy {
                HipsRepository(
                    hipsApi,
                    terminalTokenStore
                ) as HipsDataSource
            }

        private val refundDataSourceLazy =
            lazy {
                RefundRepository(
                    hipsDataSource,
                    offlineBatchDao,
                    terminalSettingsDao,
                    deviceStore,
                    appContext.resources,
                    schedulerProvider
                ) as RefundDataSource
            }

        private val captureDataSourceLazy =
            lazy {
                CaptureRepository(
                    hipsDataSource,
                    terminalSettingsDao,
                    deviceStore,
                    appContext.resources,
                    schedulerProvider
                ) as CaptureDataSource
            }


        private val offlineBatchDataSourceLazy =
            lazy {
                OfflineBatchRepository(
                    hipsDataSource,
                    appContext.resources,
                    offlineBatchDao,
                    deviceStore,
                    terminalTokenStore,
                    schedulerProvider
                ) as OfflineBatchDataSource
            }

        /**
         * These delegated properties are declared after the holders they delegate to because
         * object properties initialize top to bottom; a delegate naming a holder that is not yet
         * initialized would capture it unset.
         */
        private val appContext: Context by appContextLazy
        private val schedulerProvider: SchedulerProvider by schedulerProviderLazy
        private val sharedPreferences: SharedPreferences by sharedPreferencesLazy
        private val baseUrl by baseUrlLazy
        private val logger: Logger by loggerLazy

        private val deviceMapper: DeviceMapper by deviceMapperLazy
        private val deviceAdapter: DeviceAdapter by deviceAdapterLazy
        private val deviceScanner: DeviceScanner by deviceScannerLazy
        private val deviceStore: Store<DeviceStore.Load> by deviceStoreLazy
        private val terminalTokenStore: Store<TerminalTokenStore.Load> by terminalTokenStoreLazy
        private val deviceManager: DeviceManager by deviceManagerLazy
        private val authenticationInterceptor: AuthenticationInterceptor by authenticationInterceptorLazy
        private val okHttpClient: OkHttpClient by okHttpClientLazy
        private val retrofit: Retrofit by retrofitLazy
        private val hipsDatabase: HipsDatabase by hipsDatabaseLazy
        private val terminalSettingsDao: TerminalSettingsDao by terminalSettingsDaoLazy
        private val offlineBatchDao: OfflineBatchDao by offlineBatchDaoLazy
        private val reversalTransactionsDao: ReversalTransactionsDao by reversalTransactionsDaoLazy
        private val hipsApi: HipsApi by hipsApiLazy
        private val hipsDataSource: HipsDataSource by hipsDataSourceLazy
        private val refundDataSource: RefundDataSource by refundDataSourceLazy
        private val captureDataSource: CaptureDataSource by captureDataSourceLazy
        private val offlineBatchDataSource: OfflineBatchDataSource by offlineBatchDataSourceLazy


        /**
         * Runs once, when the object is first accessed, which create triggers by writing params.
         */
        init {
            instance = this
        }

        override fun offlineBatchUpload(): Observable<OfflineBatchResult> =
            offlineBatchDataSource.upload()

        override fun getDefaultDevice(): Observable<DeviceStoreResult> {
            return deviceManager.getDefaultDevice()
        }

        override fun getDevice(deviceAddress: String): Observable<DeviceStoreResult> {
            return deviceManager.getDevice(deviceAddress)
        }

        override fun getBondedDevices(): Observable<List<TerminalDevice>> {
            return deviceManager.getBondedDevices()
        }

        override fun setDefaultDevice(terminalDevice: TerminalDevice): Observable<Unit> {
            return deviceManager.setDefaultDevice(terminalDevice)
        }

        override fun capturePayment(captureRequest: HipsTransactionRequest.Capture): Observable<CaptureResult> {
            return captureDataSource.captureTransaction(captureRequest)
        }

        override fun refundPayment(refundRequest: HipsTransactionRequest.Refund): Observable<RefundResult> {
            return refundDataSource.refundTransaction(refundRequest)
        }

        override fun removeDevice(): Observable<DeviceStoreResult> {
            // switchMap disposes an in-flight removal if getDefaultDevice emits again, so only the
            // latest default device lookup drives removal.
            return deviceManager.getDefaultDevice().switchMap {
                if (it is DeviceStoreResult.DefaultDevice) {
                    // Passes the terminal settings DAO and token store along with the found
                    // terminal; what is removed from each is decided inside DeviceManager.
                    deviceManager.removeDevice(terminalSettingsDao, terminalTokenStore, it.defaultTerminal)
                } else
                    Observable.just(DeviceStoreResult.DefaultDeviceNotFound)
            }
        }


    }
}
