/*
 * Turns caller requests into started processes for payments, refunds, receipt printing, card
 * reading and barcode scanning. Each such method checks its arguments, builds a process around the
 * shared provider, accessory module and process tracker, starts it and returns it, so the caller
 * follows progress through its listener. The constructors create or accept one ProcessTracker that
 * is handed to the modules, the process factory and every process built here, so busy checks see
 * processes started through any of them. Transaction processes come from
 * TransactionProcessFactory; printing, card reading and barcode scanning build their process
 * classes directly. Construction also registers the provider as the shared provider through
 * MposHelper.
 */
package io.mpos.shared.transactionprovider;

import bolts.Task;

import io.mpos.barcode.process.BarcodeScanProcessImpl;
import io.mpos.payment.display.PaymentWorkflowHelperCommon;
import io.mpos.process.ConfigurationSynchronizer;
import io.mpos.core.process.PrintingProcessImpl;
import io.mpos.core.process.ReadCardProcessImpl;
import io.mpos.process.details.TransactionProcessFactory;
import io.mpos.offlineprovider.OfflineTransactionModule;
import io.mpos.accessories.components.barcode.StartScanParameters;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposRuntimeException;
import io.mpos.platform.LocalizationToolbox;
import io.mpos.platform.PlatformToolkit;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.MposHelper;
import io.mpos.shared.helper.ParameterValidator;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.TransactionLocalRegistrationService;
import io.mpos.transactionprovider.AccessoryModule;
import io.mpos.transactionprovider.BarcodeScanProcess;
import io.mpos.transactionprovider.BarcodeScanProcessListener;
import io.mpos.transactionprovider.BasicTransactionProcessListener;
import io.mpos.transactionprovider.BasicTransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.CardProcess;
import io.mpos.transactionprovider.DefaultTransactionModule;
import io.mpos.transactionprovider.PrintingProcess;
import io.mpos.transactionprovider.PrintingProcessListener;
import io.mpos.transactionprovider.ReadCardProcessListener;
import io.mpos.transactionprovider.StartableTransactionProcess;
import io.mpos.transactionprovider.TransactionModule;
import io.mpos.transactionprovider.TransactionProcess;
import io.mpos.transactionprovider.TransactionProcessListener;
import io.mpos.transactionprovider.TransactionProcessWithRegistrationListener;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactionprovider.configuration.SynchronizeConfigurationProcessListener;
import io.mpos.transactionprovider.offline.OfflineModule;
import io.mpos.transactionprovider.processparameters.TransactionProcessParameters;
import io.mpos.transactions.TransactionAction;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Locale;

public class DefaultTransactionProvider implements TransactionProvider {
    private static final String TAG = "TransactionProvider";

    private DefaultProvider mProvider;
    private DefaultTransactionModule mTransactionModule;
    private DefaultAccessoryModule mAccessoryModule;
    private OfflineTransactionModule mOfflineModule;
    private TransactionProcessFactory mTransactionProcessFactory;
    /**
     * Single tracker shared by every module and process; the busy checks and
     * setMerchantCredentials read it, and hardReset clears it.
     */
    private ProcessTracker mProcessTracker;
    private Profiler mProfiler;

    /**
     * Builds a DefaultProvider from the options with the singleton Profiler and the Bolts
     * background executor, then wires everything through the Provider constructor.
     */
    public DefaultTransactionProvider(PlatformToolkit platformToolkit, ProviderOptions providerOptions) {
        this(new DefaultProvider(platformToolkit, providerOptions, Profiler.getInstance(), Task.BACKGROUND_EXECUTOR));
    }

    /**
     * The shared provider is cleared before the cast, so a Provider that is not a DefaultProvider
     * throws ClassCastException and leaves no shared provider registered.
     */
    public DefaultTransactionProvider(Provider provider) {
        MposHelper.clearSharedProvider();
        mProvider = ((DefaultProvider) provider);
        MposHelper.setSharedProvider(mProvider);
        mProfiler = Profiler.getInstance();
        mProfiler.setTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
        // The order matters: the tracker must exist before the modules, the accessory module
        // before the factory that receives it, and the factory before the offline module that
        // receives it.
        mProcessTracker = new ProcessTracker();
        mTransactionModule = new DefaultTransactionModule(mProvider, mProcessTracker);
        mAccessoryModule = new DefaultAccessoryModule(mProvider, mProcessTracker);
        // The factory gets this provider itself, along with a new local registration service.
        mTransactionProcessFactory = new TransactionProcessFactory(mProvider, new TransactionLocalRegistrationService(), mAccessoryModule, mProcessTracker, this);
        mOfflineModule = new OfflineTransactionModule(mProvider, mProcessTracker, mTransactionProcessFactory);
    }

    /**
     * Takes ready-made collaborators and skips building them, but does not check that they were
     * created around the same provider and tracker passed here.
     */
    public DefaultTransactionProvider(Provider mProvider,
                                      Profiler mProfiler,
                                      ProcessTracker mProcessTracker,
                                      DefaultTransactionModule mTransactionModule,
                                      DefaultAccessoryModule mAccessoryModule,
                                      TransactionProcessFactory mTransactionProcessFactory,
                                      OfflineTransactionModule mOfflineModule) {
        MposHelper.clearSharedProvider();
        this.mProvider = ((DefaultProvider) mProvider);
        MposHelper.setSharedProvider(this.mProvider);
        this.mProfiler = mProfiler;
        this.mProfiler.setTriggerSource(Profiler.TriggerSource.TRANSACTION_PROVIDER);
        this.mProcessTracker = mProcessTracker;
        this.mTransactionModule = mTransactionModule;
        this.mAccessoryModule = mAccessoryModule;
        this.mTransactionProcessFactory = mTransactionProcessFactory;
        this.mOfflineModule = mOfflineModule;
    }

    /**
     * Shared by the customer and merchant receipt methods, which differ only in the ReceiptType
     * passed on. No busy check is made here; only the parameters are validated before the process
     * is started with the transaction identifier.
     */
    private PrintingProcess printReceiptForTransaction(PrintingProcessImpl.ReceiptType receiptType, String transactionIdentifier, AccessoryParameters accessoryParameters, PrintingProcessListener listener) {
        // The identifier must be neither null nor empty, while the accessory values below are only
        // checked for null.
        ParameterValidator.checkNullOrEmpty(
                Arrays.asList(transactionIdentifier),
                Arrays.asList("transactionIdentifier"));
        // Must run before the family check below, which dereferences accessoryParameters.
        ParameterValidator.checkNull(
                Arrays.<Object>asList(accessoryParameters),
                Arrays.asList("accessoryParameters"));
        ParameterValidator.checkNull(
                Arrays.<Object>asList(accessoryParameters.getAccessoryFamily()),
                Arrays.asList("accessoryFamily"));

        PrintingProcessImpl printingProcess = new PrintingProcessImpl(
                receiptType,
                mProvider,
                mProcessTracker,
                accessoryParameters,
                listener);
        printingProcess.start(transactionIdentifier);
        return printingProcess;
    }

    /**
     * Needs no accessory and makes no busy check here; the factory builds a process that works
     * without an accessory.
     */
    @Override
    public TransactionProcess amendTransaction(TransactionParameters transactionParameters, BasicTransactionProcessListener listener) {
        ParameterValidator.checkNull(
                Arrays.<Object>asList(transactionParameters, listener),
                Arrays.asList("transactionParameters", "listener"));

        StartableTransactionProcess amendTransactionProcess = mTransactionProcessFactory.createProcessWithoutAccessory(transactionParameters, listener);
        amendTransactionProcess.start();

        return amendTransactionProcess;
    }

    /**
     * Throws TRANSACTION_BUSY when the tracker reports a card process; readCard and the
     * identifier-based startTransaction call it before building their process.
     */
    public void assertCardProcessNotOngoing() {
        if (mProcessTracker.isCardProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.TRANSACTION_BUSY, "A process is already ongoing!");
        }
    }

    /**
     * Throws TRANSACTION_BUSY when the tracker reports a non-card process; only the
     * identifier-based startTransaction calls it, after the card check.
     */
    public void assertNonCardProcessNotOngoing() {
        if (mProcessTracker.isNonCardProcessOngoing()) {
            throw new MposRuntimeException(ErrorType.TRANSACTION_BUSY, "A non card process is already ongoing!");
        }
    }

    @Override
    public AccessoryModule getAccessoryModule() {
        return mAccessoryModule;
    }

    @Override
    public LocalizationToolbox getLocalizationToolbox() {
        return mProvider.getLocalizationToolbox();
    }

    @Override
    public String getMerchantIdentifier() {
        // Reads the current provider options on each call, so it reflects the latest
        // setMerchantCredentials.
        return mProvider.getProviderOptions().getMerchantIdentifier();
    }

    @Override
    public OfflineModule getOfflineModule() {
        return mOfflineModule;
    }

    public ProcessTracker getProcessTracker() {
        return mProcessTracker;
    }

    public Provider getProvider() {
        return mProvider;
    }

    @Override
    public TransactionModule getTransactionModule() {
        return mTransactionModule;
    }

    /**
     * Resets the provider, then the accessory module, and clears the tracker last, so nothing
     * counts as ongoing afterwards.
     */
    public void hardReset() {
        mProvider.hardReset();
        mAccessoryModule.hardReset();
        mProcessTracker.reset();
    }

    @Override
    public PrintingProcess printCustomerReceiptForTransaction(String transactionIdentifier, AccessoryParameters accessoryParameters, PrintingProcessListener listener) {
        return printReceiptForTransaction(PrintingProcessImpl.ReceiptType.Customer, transactionIdentifier, accessoryParameters, listener);
    }

    @Override
    public PrintingProcess printMerchantReceiptForTransaction(String transactionIdentifier, AccessoryParameters accessoryParameters, PrintingProcessListener listener) {
        return printReceiptForTransaction(PrintingProcessImpl.ReceiptType.Merchant, transactionIdentifier, accessoryParameters, listener);
    }

    /**
     * Only an ongoing card process blocks a card read; a non-card process does not.
     */
    @Override
    public CardProcess readCard(AccessoryParameters accessoryParameters, ReadCardProcessListener listener) {
        ParameterValidator.checkNull(
                Arrays.<Object>asList(accessoryParameters),
                Arrays.asList("accessoryParameters"));
        ParameterValidator.checkNull(
                Arrays.<Object>asList(accessoryParameters.getAccessoryFamily()),
                Arrays.asList("accessoryFamily"));

        // Runs after argument validation, so invalid arguments are reported before a busy state
        // is.
        assertCardProcessNotOngoing();

        ReadCardProcessImpl readCardProcess = new ReadCardProcessImpl(mProvider, mAccessoryModule, mProcessTracker, accessoryParameters, listener);
        readCardProcess.start();
        return readCardProcess;
    }

    @Override
    public void setLocale(Locale locale) {
        mProvider.setLocale(locale);
    }

    /**
     * Refuses while the tracker reports any process. Otherwise it replaces the whole
     * ProviderOptions object, and the new options allow every TransactionAction value.
     */
    @Override
    public void setMerchantCredentials(ProviderMode providerMode, String merchantIdentifier, String merchantSecretKey) {
        if (mProcessTracker.isOngoing()) {
            throw new MposRuntimeException(ErrorType.TRANSACTION_BUSY, "A process is ongoing. Cannot change credentials when a process is ongoing");
        } else {
            ProviderOptions providerOptions = MposHelper.getProviderOptionsFactory().createProviderOptions(providerMode, merchantIdentifier, merchantSecretKey, EnumSet.allOf(TransactionAction.class));
            mProvider.setProviderOptions(providerOptions);
        }
    }

    /**
     * Keeps the provider's current mode and only swaps the identifier and secret key.
     */
    @Override
    public void setMerchantCredentials(String merchantIdentifier, String merchantSecretKey) {
        setMerchantCredentials(mProvider.getProviderMode(), merchantIdentifier, merchantSecretKey);
    }

    /**
     * Makes no argument validation and no busy check here; the scan process gets the platform
     * event dispatcher and a new PaymentWorkflowHelperCommon.
     */
    @Override
    public BarcodeScanProcess startBarcodeScan(AccessoryParameters accessoryParameters, StartScanParameters scanParameters, BarcodeScanProcessListener listener) {
        BarcodeScanProcessImpl barcodeScanProcess = new BarcodeScanProcessImpl(
                mProvider.getPlatformToolkit().getEventDispatcher(),
                accessoryParameters,
                scanParameters,
                mAccessoryModule,
                listener,
                new PaymentWorkflowHelperCommon());
        barcodeScanProcess.start();
        return barcodeScanProcess;
    }

    /**
     * Passes null process parameters, so the factory builds the process without them.
     */
    @Override
    public TransactionProcess startTransaction(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters, TransactionProcessWithRegistrationListener listener) {
        return startTransaction(transactionParameters, accessoryParameters, null, listener);
    }

    /**
     * processParameters is deliberately left out of the null check, since the overload above
     * passes null.
     */
    @Override
    public TransactionProcess startTransaction(TransactionParameters transactionParameters, AccessoryParameters accessoryParameters, TransactionProcessParameters processParameters, TransactionProcessWithRegistrationListener listener) {
        ParameterValidator.checkNull(
                Arrays.<Object>asList(transactionParameters, accessoryParameters, listener),
                Arrays.asList("transactionParameters", "accessoryParameters", "listener"));

        StartableTransactionProcess transactionProcess = mTransactionProcessFactory.createProcessForParameters(transactionParameters, accessoryParameters, processParameters, listener);
        transactionProcess.start();
        return transactionProcess;
    }

    /**
     * Takes account data instead of an accessory; the factory builds a card process around that
     * account, with no busy check here.
     */
    @Override
    public TransactionProcess startTransaction(TransactionParameters transactionParameters, AccountParameters accountParameters, BasicTransactionProcessWithRegistrationListener listener) {
        ParameterValidator.checkNull(
                Arrays.<Object>asList(transactionParameters, accountParameters, listener),
                Arrays.asList("transactionParameters", "accountParameters", "listener"));

        StartableTransactionProcess transactionProcess = mTransactionProcessFactory.createCardProcessWithAccount(transactionParameters, accountParameters, listener);
        transactionProcess.start();

        return transactionProcess;
    }

    @Override
    public TransactionProcess startTransaction(String transactionIdentifier, AccessoryParameters accessoryParameters, TransactionProcessListener listener) {
        return startTransaction(transactionIdentifier, accessoryParameters, null, listener);
    }

    /**
     * Continues a transaction that already has an identifier. The error messages call it
     * "sessionIdentifier", and both busy checks must pass before the factory builds the localized
     * process.
     */
    @Override
    public TransactionProcess startTransaction(String transactionIdentifier, AccessoryParameters accessoryParameters, TransactionProcessParameters processParameters, TransactionProcessListener listener) {
        ParameterValidator.checkNull(
                Arrays.<Object>asList(transactionIdentifier, accessoryParameters, listener),
                Arrays.asList("sessionIdentifier", "accessoryParameters", "listener"));

        assertCardProcessNotOngoing();
        assertNonCardProcessNotOngoing();

        StartableTransactionProcess transactionProcess = mTransactionProcessFactory.createLocalizedProcess(transactionIdentifier, accessoryParameters, processParameters, listener);
        transactionProcess.start();
        return transactionProcess;
    }

    /**
     * Starts a token-based process for an existing identifier with account data; note the factory
     * takes the account parameters before the identifier.
     */
    @Override
    public TransactionProcess startTransaction(String transactionIdentifier,
                                               AccountParameters accountParameters, BasicTransactionProcessWithRegistrationListener listener) {
        ParameterValidator.checkNull(
                Arrays.<Object>asList(transactionIdentifier, accountParameters, listener),
                Arrays.asList("sessionIdentifier", "accountParameters", "listener"));

        StartableTransactionProcess transactionProcess = mTransactionProcessFactory.createCyberSourceTokenProcess(accountParameters, transactionIdentifier, listener);
        transactionProcess.start();
        return transactionProcess;
    }

    /**
     * Builds a new synchronizer on each call and starts it at once; no busy check is made here.
     */
    @Override
    public void synchronizeConfiguration(SynchronizeConfigurationProcessListener listener) {
        new ConfigurationSynchronizer(mProvider, listener).synchronize();
    }
}
