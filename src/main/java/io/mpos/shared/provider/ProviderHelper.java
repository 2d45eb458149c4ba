/*
 * Builds the provider's collaborators and picks the payment flow for each transaction. Most
 * factory methods switch on the provider mode: MOCK yields a mock backend, storage, accessory or
 * lookup object, and every other mode yields the Sydatra, offline or Couchbase-backed
 * implementation. createTransactionWorkflow wires the transaction workflow to
 * getPaymentWorkflowForTransaction. That method routes by transaction type and workflow to charge,
 * refund or gift-card selectors, which pick a flow from the card data source and the processing
 * options in the configuration. The connect-failure timeout table is a separate lookup keyed on
 * accessory connection type.
 */
package io.mpos.shared.provider;

import io.mpos.accessories.AccessoryConnectionType;
import io.mpos.core.database.couchbase.CouchbaseDatabase;
import io.mpos.core.database.couchbase.CouchbaseStorageAdapter;
import io.mpos.mock.backend.MockAccessoryProvider;
import io.mpos.mock.backend.MockAccountProcessor;
import io.mpos.mock.backend.MockBackend;
import io.mpos.mock.backend.MockTransactionProvider;
import io.mpos.core.mock.storage.MockStorageManager;
import io.mpos.internal.processing.BaseAccessoryProvider;
import io.mpos.internal.processing.BaseTransactionProvider;
import io.mpos.internal.processing.EndpointProvider;
import io.mpos.internal.processing.MposOperations;
import io.mpos.core.processors.sydatra.OfflineAccessoryProvider;
import io.mpos.offline.OfflineTxLookupProcessor;
import io.mpos.offline.OfflineTxProcessor;
import io.mpos.core.processors.sydatra.SydatraAccessoryProvider;
import io.mpos.core.processors.sydatra.SydatraAccountProcessor;
import io.mpos.offline.SydatraTransactionProcessor;
import io.mpos.offline.SydatraTxQueryProcessor;
import io.mpos.core.processors.sydatra.services.request.builder.SydatraRequestBuilder;
import io.mpos.receipts.ReceiptFormatter;
import io.mpos.core.storage.DefaultStorageManager;
import io.mpos.internal.storage.StorageManager;
import io.mpos.core.workflows.PaymentFlow;
import io.mpos.workflow.payment.PaymentWorkflow;
import io.mpos.a.m.workflow.WorkflowContext;
import io.mpos.a.m.payment.GiftCardWorkflow;
import io.mpos.card.processing.ActiveInterfaceFilter;
import io.mpos.card.processing.SchemeResolver;
import io.mpos.card.processing.StatusPoller;
import io.mpos.payment.display.IccChargeWorkflow;
import io.mpos.payment.display.IccPaymentHelper;
import io.mpos.payment.display.NfcRefundWorkflow;
import io.mpos.payment.display.PaymentIccRefundWorkflow;
import io.mpos.payment.display.PaymentMagstripeChargeWorkflow;
import io.mpos.payment.display.PaymentMagstripeRefundWorkflow;
import io.mpos.payment.display.PaymentMotoWorkflow;
import io.mpos.payment.display.PaymentNfcRefundWorkflow;
import io.mpos.core.workflows.payment.PaymentOfflineIccChargeWorkflow;
import io.mpos.payment.display.PaymentQuickChipIccChargeWorkflow;
import io.mpos.payment.display.NfcRefundPaymentTextDisplayer;
import io.mpos.payment.display.PaymentUsMagstripeChargeWorkflow;
import io.mpos.payment.display.PaymentUsMagstripeRefundWorkflow;
import io.mpos.payment.display.QuickChipIccRefundWorkflow;
import io.mpos.payment.display.text.DefaultPaymentTextDisplayer;
import io.mpos.core.workflows.transaction.TransactionWorkflow;
import io.mpos.platform.AbstractImageHelper;
import io.mpos.platform.AssetsLoader;
import io.mpos.platform.DeviceInformation;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.events.BusProvider;
import io.mpos.shared.helper.PaymentDetailsCustomerVerificationHelper;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.localization.LocalizationServer;
import io.mpos.shared.offline.TransactionToOfflineTransactionDtoConverter;
import io.mpos.shared.paymentdetails.PaymentDetailsIccWrapper;
import io.mpos.shared.paymentdetails.PaymentDetailsMagstripeWrapper;
import io.mpos.shared.processors.AbstractAccountProcessor;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.transactions.DefaultTransaction;
import io.mpos.shared.workflows.DefaultTransactionWorkflow;
import io.mpos.shared.workflows.PaymentNfcChargeWorkflow;
import io.mpos.transactions.TransactionMode;
import io.mpos.transactions.TransactionWorkflowType;

import java.util.Locale;

/**
 * Holds only static factories and no mutable state; each call builds new objects, apart from the
 * shared instances obtained through Profiler, LocalizationServer and BusProvider getInstance
 * calls.
 */
public class ProviderHelper {

    private static final String LOG_TAG = "ProviderHelper";

    /**
     * Private so the helper cannot be instantiated; callers use the static methods.
     */
    private ProviderHelper() {
    }

    /**
     * Online accessory provider: the MOCK branch ignores the whitelist cache, device information
     * and endpoint provider, which only the Sydatra branch receives.
     */
    public static BaseAccessoryProvider createAccessoryProcessor(Configuration configuration, WhitelistCache whitelistCache, DeviceInformation deviceInformation, EndpointProvider endpointProvider, Provider provider, ProviderOptions providerOptions) {
        switch (providerOptions.getProviderMode()) {
            case MOCK:
                return new MockAccessoryProvider(provider, configuration);
            default:
                return new SydatraAccessoryProvider(configuration, whitelistCache, deviceInformation, endpointProvider, provider, providerOptions);
        }
    }

    /**
     * Unlike its siblings this takes the mode directly rather than ProviderOptions, and the
     * Sydatra branch builds its own new EndpointProvider instead of receiving one from the caller.
     */
    public static AbstractAccountProcessor createAccountProcessor(DeviceInformation deviceInformation, AssetsLoader assetsLoader, ProviderMode providerMode) {
        switch (providerMode) {
            case MOCK:
                return new MockAccountProcessor(providerMode);
            default:
                return new SydatraAccountProcessor(deviceInformation, new EndpointProvider(), assetsLoader, providerMode);
        }
    }

    public static PaymentWorkflow createAlternativeMethodTransactionWorkflow(Profiler profiler, Locale locale, MposOperations mposOperations, BaseTransactionProvider transactionProvider) {
        // The poller gets the query provider and locale plus three fixed numeric settings that
        // this method does not let callers change; the resulting PaymentWorkflow shares the
        // localization server and event bus instances returned by getInstance.
        StatusPoller statusPoller = new StatusPoller(transactionProvider, locale, 2L, 5000L, 2000L);
        return new PaymentWorkflow(profiler, mposOperations, statusPoller, LocalizationServer.getInstance(), BusProvider.getInstance());
    }

    /**
     * Offline accessory provider: the non-mock branch needs only the provider, so configuration is
     * used only in MOCK mode.
     */
    public static BaseAccessoryProvider createOfflineAccessoryProcessor(Configuration configuration, Provider provider, ProviderOptions providerOptions) {
        switch (providerOptions.getProviderMode()) {
            case MOCK:
                return new MockAccessoryProvider(provider, configuration);
            default:
                return new OfflineAccessoryProvider(provider);
        }
    }

    /**
     * The mock backend is built in OFFLINE transaction mode to match the offline processor chosen
     * for every other mode; the receipt formatter is only passed on outside MOCK.
     */
    public static MposOperations createOfflineTransactionProcessor(Configuration configuration, Provider provider, StorageManager storageManager, ReceiptFormatter receiptFormatter, ProviderOptions providerOptions) {
        switch (providerOptions.getProviderMode()) {
            case MOCK:
                return new MockBackend(provider, TransactionMode.OFFLINE, configuration, storageManager);
            default:
                return new OfflineTxProcessor(configuration, storageManager, receiptFormatter, providerOptions.getProviderMode(), provider);
        }
    }

    /**
     * Outside MOCK, offline lookups read from the given storage manager; the mock provider ignores
     * storage and receipt formatting.
     */
    public static BaseTransactionProvider createOfflineTransactionQueryProcessor(Provider provider, StorageManager storageManager, ReceiptFormatter receiptFormatter, ProviderOptions providerOptions) {
        switch (providerOptions.getProviderMode()) {
            case MOCK:
                return new MockTransactionProvider(provider, TransactionMode.OFFLINE);
            default:
                return new OfflineTxLookupProcessor(provider, storageManager, receiptFormatter);
        }
    }

    /**
     * Non-mock storage is built in three layers: a Couchbase database opened with the device's
     * Couchbase context and the options, an adapter over it, and a DefaultStorageManager that uses
     * the device's ISO 8601 date format.
     */
    public static StorageManager createStorageManager(ProviderOptions providerOptions, DeviceInformation deviceInformation, Provider provider) {
        switch (providerOptions.getProviderMode()) {
            case MOCK:
                return new MockStorageManager(provider);
            default:
                CouchbaseDatabase couchbaseDatabase = new CouchbaseDatabase(deviceInformation.getCouchbaseContext(), providerOptions);
                CouchbaseStorageAdapter couchbaseStorageAdapter = new CouchbaseStorageAdapter(couchbaseDatabase);
                return new DefaultStorageManager(couchbaseStorageAdapter, deviceInformation.getISO8601DateFormat());
        }
    }

    public static MposOperations createTransactionProcessor(Configuration configuration, WhitelistCache whitelistCache, DeviceInformation deviceInformation, EndpointProvider endpointProvider, Provider provider, ProviderOptions providerOptions) {
        switch (providerOptions.getProviderMode()) {
            case MOCK:
                // Delegates to createStorageManager with the same options, whose mode is also MOCK
                // here, so this branch receives a MockStorageManager rather than Couchbase
                // storage.
                StorageManager storageManager = ProviderHelper.createStorageManager(providerOptions, deviceInformation, provider);
                return new MockBackend(provider, TransactionMode.ONLINE, configuration, storageManager);
            default:
                // One DTOConversionHelper instance is shared by the offline-DTO converter, the
                // request builder and the processor, so all three convert through the same object.
                DTOConversionHelper dtoConversionHelper = new DTOConversionHelper();
                TransactionToOfflineTransactionDtoConverter txToOfflineTxDtoConverter = new TransactionToOfflineTransactionDtoConverter(dtoConversionHelper, deviceInformation.getISO8601DateFormat());
                SydatraRequestBuilder requestBuilder = new SydatraRequestBuilder(deviceInformation, endpointProvider, providerOptions, dtoConversionHelper, txToOfflineTxDtoConverter);
                return new SydatraTransactionProcessor(configuration, whitelistCache, providerOptions, provider, dtoConversionHelper, requestBuilder);
        }
    }

    /**
     * Online counterpart of createOfflineTransactionQueryProcessor: mock provider in ONLINE mode,
     * otherwise a Sydatra query processor that is given the endpoint provider.
     */
    public static BaseTransactionProvider createTransactionQueryProcessor(DeviceInformation deviceInformation, EndpointProvider endpointProvider, Provider provider, ProviderOptions providerOptions) {
        switch (providerOptions.getProviderMode()) {
            case MOCK:
                return new MockTransactionProvider(provider, TransactionMode.ONLINE);
            default:
                return new SydatraTxQueryProcessor(deviceInformation, endpointProvider, provider, providerOptions);
        }
    }

    public static TransactionWorkflow createTransactionWorkflow(MposOperations mposOperations, Configuration configuration, Locale locale, WorkflowContext workflowContext, AbstractImageHelper imageLoader) {
        // The method reference lets the workflow obtain a PaymentFlow per transaction through
        // getPaymentWorkflowForTransaction; the Profiler instance is supplied here.
        return new DefaultTransactionWorkflow(mposOperations, configuration, locale, workflowContext, imageLoader, ProviderHelper::getPaymentWorkflowForTransaction, Profiler.getInstance());
    }

    private static PaymentFlow getPaymentWorkflowForChargeTransaction(MposOperations operations, Configuration configuration, Locale locale, DefaultTransaction transaction, WorkflowContext workflowContext, AbstractImageHelper imageLoader) {
        // Both options are read once before dispatch: quick chip comes from the accessory
        // behaviour set, US magstripe from the processing options container.
        boolean quickChip = configuration.getProcessingOptionsContainer().getAccessoryBehaviors().contains(ProcessingOptions.Behavior.QUICK_CHIP);
        boolean magstripeEnabled = configuration.getProcessingOptionsContainer().isUSMagstripeEnabled();
        switch (transaction.getPaymentDetails().getSource()) {
            case ICC:
                // Offline mode is checked before quick chip, so an offline ICC charge gets the
                // offline flow even when quick chip is enabled; an online ICC charge uses the
                // quick-chip flow when enabled, otherwise the standard ICC flow.
                if (transaction.getMode() == TransactionMode.OFFLINE) {
                    return new PaymentOfflineIccChargeWorkflow(operations, configuration, locale, transaction, workflowContext, imageLoader, new DefaultPaymentTextDisplayer(), Profiler.getInstance());
                } else if (quickChip) {
                    return new PaymentQuickChipIccChargeWorkflow(operations, configuration, locale, transaction, workflowContext, imageLoader, new DefaultPaymentTextDisplayer(), Profiler.getInstance());
                } else {
                    return new IccChargeWorkflow(operations, configuration, locale, transaction, workflowContext, imageLoader, Profiler.getInstance());
                }
            // Plain and fallback magnetic stripe share one branch; the US magstripe flag picks the
            // US flow, otherwise the generic flow, each with a new SchemeResolver.
            case MAGNETIC_STRIPE:
            case MAGNETIC_STRIPE_FALLBACK:
                if (magstripeEnabled) {
                    return new PaymentUsMagstripeChargeWorkflow(operations, configuration, locale, transaction, workflowContext, imageLoader, new SchemeResolver(), Profiler.getInstance());
                } else {
                    return new PaymentMagstripeChargeWorkflow(operations, configuration, locale, transaction, workflowContext, imageLoader, new SchemeResolver(), Profiler.getInstance(), new DefaultPaymentTextDisplayer());
                }
            // Both contactless sources use one charge flow regardless of transaction mode or
            // options.
            case NFC_MAGSTRIPE:
            case NFC_ICC:
                return new PaymentNfcChargeWorkflow(operations, configuration, locale, transaction, workflowContext, imageLoader, Profiler.getInstance(), new DefaultPaymentTextDisplayer());
            // Manual entry uses the MOTO flow, which is not given the image loader.
            case MANUAL:
                return new PaymentMotoWorkflow(operations, configuration, locale, transaction, workflowContext, Profiler.getInstance(), new DefaultPaymentTextDisplayer());
            // Any other source yields null, so callers must cope with a missing flow.
            default:
                return null;
        }
    }

    private static PaymentFlow getPaymentWorkflowForGiftCardTransaction(MposOperations operations, Configuration configuration, Locale locale, DefaultTransaction transaction, WorkflowContext workflowContext) {
        // Gift-card flows ignore the card source and processing options entirely.
        return new GiftCardWorkflow(operations, configuration, locale, transaction, workflowContext, Profiler.getInstance());
    }

    private static PaymentFlow getPaymentWorkflowForRefundTransaction(MposOperations operations, Configuration configuration, Locale locale, DefaultTransaction transaction, WorkflowContext workflowContext) {
        // Three flags each choose between a pair of flows for one source; transaction mode is not
        // checked, so refunds have no offline-specific flow. Example: an NFC_ICC refund with US
        // EMV refund enabled gets NfcRefundWorkflow, otherwise PaymentNfcRefundWorkflow.
        boolean magstripeEnabled = configuration.getProcessingOptionsContainer().isUSMagstripeEnabled();
        boolean quickchipEnabled = configuration.getProcessingOptionsContainer().isQuickChipRefundEnabled();
        boolean nfcRefundEnabled = configuration.getProcessingOptionsContainer().isUsEmvRefundEnabled();
        switch (transaction.getPaymentDetails().getSource()) {
            case ICC:
                if (quickchipEnabled) {
                    return new QuickChipIccRefundWorkflow(operations, configuration, locale, transaction, workflowContext, new DefaultPaymentTextDisplayer(), Profiler.getInstance());
                } else {
                    // This flow receives IccPaymentHelper::fillReceiptDetailsFromIcc as a function
                    // reference for filling receipt details from ICC data.
                    return new PaymentIccRefundWorkflow(operations, configuration, locale, transaction, workflowContext, new DefaultPaymentTextDisplayer(), IccPaymentHelper::fillReceiptDetailsFromIcc, Profiler.getInstance());
                }
            case MAGNETIC_STRIPE:
            case MAGNETIC_STRIPE_FALLBACK:
                if (magstripeEnabled) {
                    return new PaymentUsMagstripeRefundWorkflow(operations, configuration, locale, transaction, workflowContext, Profiler.getInstance());
                } else {
                    return new PaymentMagstripeRefundWorkflow(operations, configuration, locale, transaction, workflowContext, new DefaultPaymentTextDisplayer(), new SchemeResolver(), PaymentDetailsMagstripeWrapper::new, Profiler.getInstance());
                }
            case NFC_MAGSTRIPE:
            case NFC_ICC:
                if (nfcRefundEnabled) {
                    return new NfcRefundWorkflow(operations, configuration, locale, transaction, workflowContext, Profiler.getInstance());
                } else {
                    // This flow receives its helpers as function references (receipt filling,
                    // active-interface filtering, customer-verification lookup and the ICC wrapper
                    // constructor) plus a dedicated NFC refund text displayer.
                    return new PaymentNfcRefundWorkflow(operations, configuration, locale, transaction, workflowContext, IccPaymentHelper::fillReceiptDetailsFromIcc, ActiveInterfaceFilter::filterActiveInterfaces, PaymentDetailsCustomerVerificationHelper::getCustomerVerificationDetailed, new NfcRefundPaymentTextDisplayer(), PaymentDetailsIccWrapper::new, Profiler.getInstance());
                }
            // Unhandled sources, MANUAL included, return null, so a manual refund gets no flow.
            default:
                return null;
        }
    }

    public static PaymentFlow getPaymentWorkflowForTransaction(MposOperations operations, Configuration configuration, Locale locale, DefaultTransaction transaction, WorkflowContext workflowContext, AbstractImageHelper imageLoader) {
        // A CHARGE with GIFT_CARD workflow and every ACTIVATION, BALANCE_INQUIRY or CASHOUT go to
        // the gift-card flow; other charges and all PREAUTHORIZE go to the charge selector; REFUND
        // goes to the refund selector. Example: a PREAUTHORIZE marked GIFT_CARD still takes the
        // charge path, since only CHARGE checks the workflow type.
        switch (transaction.getType()) {
            case CHARGE:
                if (transaction.getWorkflow() == TransactionWorkflowType.GIFT_CARD) {
                    return ProviderHelper.getPaymentWorkflowForGiftCardTransaction(operations, configuration, locale, transaction, workflowContext);
                } else {
                    return ProviderHelper.getPaymentWorkflowForChargeTransaction(operations, configuration, locale, transaction, workflowContext, imageLoader);
                }
            case PREAUTHORIZE:
                return ProviderHelper.getPaymentWorkflowForChargeTransaction(operations, configuration, locale, transaction, workflowContext, imageLoader);
            case REFUND:
                return ProviderHelper.getPaymentWorkflowForRefundTransaction(operations, configuration, locale, transaction, workflowContext);
            case ACTIVATION:
            case BALANCE_INQUIRY:
            case CASHOUT:
                return ProviderHelper.getPaymentWorkflowForGiftCardTransaction(operations, configuration, locale, transaction, workflowContext);
            // Any other type returns null, as the source selectors do for unmatched sources.
            default:
                return null;
        }
    }

    /**
     * Wait after a failed accessory connect, by connection type: 1000 for Bonjour, external
     * accessory, audio jack and unknown; 5000 for serial port and TCP; 0 for any other value. The
     * unit is left to the caller.
     */
    public static long getTimeoutAfterConnectFailure(AccessoryConnectionType connectionType) {
        switch (connectionType) {
            case BONJOUR:
            case EXTERNAL_ACCESSORY:
            case AUDIO_JACK:
            case UNKNOWN:
                return 1000;
            case SERIAL_PORT:
            case TCP:
                return 5000;
            default:
                return 0;
        }
    }

}
