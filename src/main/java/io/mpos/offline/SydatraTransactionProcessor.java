/*
 * Adapts the MposOperations contract to a remote backend reached through BackendServiceFacade.
 * Each operation picks one service from the facade and starts an asynchronous request with an
 * anonymous HttpServiceListener. On a reply, the callback converts the response DTOs into SDK
 * objects through DTOConversionHelper and hands them to the caller's listener; on failure, the
 * MposError from the service is passed on unchanged. registerTransaction and
 * lookupTransactionWithSessionIdentifier also update shared state before they report success: the
 * whitelist cache entry for the merchant identifier, plus the whitelist accessories and processing
 * options on the configuration.
 */
package io.mpos.offline;

import io.mpos.accessories.AccessoryDetails;
import io.mpos.errors.MposError;
import io.mpos.internal.accessory.AccessoryOperationHelper;
import io.mpos.internal.processing.MposOperations;
import io.mpos.provider.callbacks.AccessoryTransactionListener;
import io.mpos.provider.callbacks.BatchSubmissionListener;
import io.mpos.provider.callbacks.CaptureListener;
import io.mpos.provider.callbacks.DccLookupListener;
import io.mpos.provider.callbacks.FinalizeListener;
import io.mpos.provider.callbacks.LookupListener;
import io.mpos.provider.callbacks.OfflineConfigurationListener;
import io.mpos.provider.callbacks.RefundListener;
import io.mpos.provider.callbacks.TipAdjustListener;
import io.mpos.provider.callbacks.TransactionExecutionListener;
import io.mpos.provider.callbacks.TransactionResultCallback;
import io.mpos.http.service.BaseHttpService;
import io.mpos.http.service.HttpServiceListener;
import io.mpos.internal.processors.sydatra.services.request.facade.BackendServiceFacade;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderOptions;
import io.mpos.shared.accessories.AdditionalAccessoryCapabilities;
import io.mpos.shared.accessories.modules.listener.GenericOperationSuccessFailureListener;
import io.mpos.shared.cache.WhitelistCache;
import io.mpos.shared.helper.Log;
import io.mpos.shared.offline.ConfigurationDtoToConfigurationConverter;
import io.mpos.shared.offline.SubmittedTransactionConverter;
import io.mpos.shared.processors.sydatra.services.offline.dto.BackendBatchSubmissionResponseDTO;
import io.mpos.shared.processors.sydatra.services.offline.dto.BackendOfflineConfigurationDataDTO;
import io.mpos.shared.processors.sydatra.services.offline.dto.BackendOfflineConfigurationResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.DTOConversionHelper;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendMetricsDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionInBodyServicesResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionResponseDataDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendTransactionServicesResponseDTO;
import io.mpos.shared.processors.sydatra.services.response.dto.BackendWhitelistReaderDTO;
import io.mpos.shared.provider.ProcessingOptionsContainer;
import io.mpos.shared.provider.WhitelistAccessory;
import io.mpos.shared.provider.configuration.AbstractConfiguration;
import io.mpos.shared.provider.configuration.Configuration;
import io.mpos.shared.provider.configuration.ConfigurationToken;
import io.mpos.shared.provider.configuration.MerchantDetails;
import io.mpos.transactions.AbortReason;
import io.mpos.transactions.Transaction;
import io.mpos.transactions.TransactionStatusDetailsCodes;
import io.mpos.transactions.account.AccountParameters;
import io.mpos.transactions.offline.SubmittedTransaction;
import io.mpos.transactions.parameters.TransactionParameters;

import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Backend-driven implementation of MposOperations. Every public method returns as soon as its
 * request is handed to a service, and its outcome arrives only through the supplied listener or
 * callback.
 */
public class SydatraTransactionProcessor extends MposOperations {

    /**
     * Log tag passed to every Log.t trace call in this class.
     */
    private final String tag = "SydatraTransactionProcessor";

    /**
     * Held as AbstractConfiguration because the success paths of registerTransaction and
     * lookupTransactionWithSessionIdentifier call its setters. Those setters update the whitelist
     * accessories and the processing options container.
     */
    private AbstractConfiguration configuration;
    /**
     * Written by the same two success paths, keyed by the merchant identifier from
     * providerOptions, and holding the raw reader DTO list.
     */
    private WhitelistCache whitelistCache;
    /**
     * Read here only for the merchant identifier, which is used as the whitelist cache key.
     */
    private ProviderOptions providerOptions;

    /**
     * Shared converter used by almost every success callback; submitTransactionsBatch builds its
     * own helper instead.
     */
    private DTOConversionHelper dtoConversionHelper;
    /**
     * Source of every per-operation service; each public method calls exactly one of its service
     * accessors.
     */
    private BackendServiceFacade backendServices;

    public SydatraTransactionProcessor(Configuration configuration,
                                        WhitelistCache whitelistCache,
                                        ProviderOptions providerOptions,
                                        Provider provider,
                                        DTOConversionHelper dtoConversionHelper,
                                        BackendServiceFacade backendServices) {
        // The provider goes to MposOperations; this class keeps no reference of its own to it.
        super(provider);
        // The cast throws ClassCastException at construction if the given Configuration is not an
        // AbstractConfiguration, so setters can be called on it later.
        this.configuration = (AbstractConfiguration) configuration;
        this.whitelistCache = whitelistCache;
        this.providerOptions = providerOptions;
        this.dtoConversionHelper = dtoConversionHelper;
        this.backendServices = backendServices;
    }

    @Override
    public void sendMetrics(final GenericOperationSuccessFailureListener<MposOperations, Void> listener) {
        // The trace tag matches the method name, but the request goes to sendMetricsService, not
        // to the batch metrics service used by uploadMetrics.
        Log.t(tag, "sendMetrics");

        // The listener may be null, and success carries a null result because the result type is
        // Void.
        backendServices.sendMetricsService().submitMetrics(new HttpServiceListener() {
            @Override
            public void onHTTPServiceFailure(final BaseHttpService service, final MposError error) {
                if (listener != null) {
                    listener.onOperationFailure(SydatraTransactionProcessor.this, error);
                }
            }

            @Override
            public void onHTTPServiceSuccess(final BaseHttpService service, final Object response) {
                if (listener != null) {
                    listener.onOperationSuccess(SydatraTransactionProcessor.this, null);
                }
            }
        });
    }

    @Override
    public void lookupDcc(final Transaction transaction, final DccLookupListener listener) {
        // The trace says dccLookup; the work is delegated to dccLookupService.
        Log.t(tag, "dccLookup");
        backendServices.dccLookupService().lookupDcc(transaction, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceFailure(final BaseHttpService service, final MposError error) {
                // No null check is made here, unlike sendMetrics and uploadMetrics: this listener
                // must not be null, or the callback throws.
                listener.failure(transaction, error);
            }

            @Override
            public void onHTTPServiceSuccess(final BaseHttpService service, final BackendTransactionServicesResponseDTO response) {
                // Only the response data is converted, not the embedded part. The new local
                // transaction shadows the parameter, so success reports the backend's transaction
                // while failure reports the caller's original one.
                Transaction transaction = dtoConversionHelper.createTransactionFromBackendTransactionResponseDataDTO(response.getData());
                // The DCC details handed to the listener are read from the converted transaction,
                // so they are exactly what the conversion produced from the response.
                listener.success(transaction, transaction.getDccDetails());
            }
        });
    }

    @Override
    public void startAccountTransaction(Transaction transaction, AccountParameters accountParameters, Locale locale, final TransactionExecutionListener listener) {
        // Differs from startTransaction only in passing accountParameters to the execute overload;
        // both convert the response the same way.
        Log.t(tag, "executeTransaction_accountParameters");
        backendServices
                .executeTransactionService()
                .execute(transaction, accountParameters, locale, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
                    @Override
                    public void onHTTPServiceFailure(final BaseHttpService service, final MposError error) {
                        // Failure reports the transaction passed in by the caller, since no
                        // response transaction exists.
                        listener.failure(transaction, error);
                    }

                    @Override
                    public void onHTTPServiceSuccess(final BaseHttpService service, final BackendTransactionServicesResponseDTO response) {
                        // The transaction DTO sits one level down in the response data, and the
                        // embedded section is passed alongside it to the conversion. The result
                        // replaces the caller's object for the success callback.
                        Transaction transaction = dtoConversionHelper.createTransactionFromBackendTransactionDTO(response.getData().getTransaction(),
                                response.getEmbedded());
                        listener.success(transaction);
                    }
                });
    }

    @Override
    public void startTransaction(final Transaction transaction, Locale locale, final TransactionExecutionListener listener) {
        Log.t(tag, "executeTransaction");
        // Logs the whole transaction through its string form, in addition to the operation trace
        // above.
        Log.t(tag, "Transaction: " + transaction);
        backendServices
                .executeTransactionService()
                .execute(transaction, locale, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
                    @Override
                    public void onHTTPServiceFailure(final BaseHttpService service, final MposError error) {
                        // Failure reports the caller's transaction unchanged.
                        listener.failure(transaction, error);
                    }

                    @Override
                    public void onHTTPServiceSuccess(final BaseHttpService service, final BackendTransactionServicesResponseDTO response) {
                        // Same nested getData().getTransaction() shape as startAccountTransaction.
                        // The listener receives a new Transaction built from the response, not the
                        // argument.
                        Transaction transaction = dtoConversionHelper.createTransactionFromBackendTransactionDTO(response.getData().getTransaction(),
                                response.getEmbedded());
                        listener.success(transaction);
                    }
                });
    }

    @Override
    public void signTransaction(final Transaction transaction, final Locale locale, final FinalizeListener finalizeListener) {
        // The trace tag differs from the method name; the request goes to
        // finalizeTransactionService.
        Log.t(tag, "finalizeTransaction");

        backendServices
                .finalizeTransactionService()
                .finalizeTransaction(transaction, locale, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
                    @Override
                    public void onHTTPServiceFailure(final BaseHttpService baseHttpService, final MposError mposError) {
                        // Failure reports the transaction being signed, not a converted one.
                        finalizeListener.failure(transaction, mposError);
                    }

                    @Override
                    public void onHTTPServiceSuccess(final BaseHttpService baseHttpService, final BackendTransactionServicesResponseDTO responseEntity) {
                        // The finalized state comes only from the backend response, so any state
                        // in the caller's object that the response does not carry is not reflected
                        // here.
                        Transaction finalizedTransaction = dtoConversionHelper.createTransactionFromBackendTransactionDTO(responseEntity.getData().getTransaction(),
                                responseEntity.getEmbedded());
                        finalizeListener.success(finalizedTransaction);
                    }
                });
    }

    @Override
    public void abortTransaction(final Transaction transaction, Locale locale, final TransactionResultCallback resultCallback) {
        // Aborting a transaction object is sent as a void request; compare abortTransactionById,
        // which voids by session identifier.
        Log.t(tag, "voidTransaction");

        backendServices.voidTransactionService().voidTransaction(transaction, locale, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceFailure(final BaseHttpService httpService, final MposError mposError) {
                resultCallback.failure(transaction, mposError);
            }

            @Override
            public void onHTTPServiceSuccess(final BaseHttpService httpService, final BackendTransactionServicesResponseDTO responseDTO) {
                // Success reports the voided transaction as returned by the backend, built from
                // the response DTO and its embedded section.
                Transaction voidedTransaction = dtoConversionHelper.createTransactionFromBackendTransactionDTO(responseDTO.getData().getTransaction(),
                        responseDTO.getEmbedded());
                resultCallback.success(voidedTransaction);
            }
        });
    }

    @Override
    public void registerTransaction(final TransactionParameters transactionParameters, final AccessoryDetails accessoryDetails, final AccessoryTransactionListener accessoryTransactionListener) {
        // Registration sends the parameters and the accessory details. Its success path also
        // refreshes the whitelist and processing options that later operations read from the
        // configuration.
        backendServices.registerTransactionService().register(transactionParameters, accessoryDetails, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceFailure(final BaseHttpService baseHttpService, final MposError mposError) {
                // Failure carries only the error, because no transaction exists before
                // registration succeeds.
                accessoryTransactionListener.failure(mposError);
            }

            @Override
            public void onHTTPServiceSuccess(final BaseHttpService baseHttpService, final BackendTransactionServicesResponseDTO responseEntity) {
                // The response data is read once and used for the whitelist, the processing
                // options and the transaction itself.
                BackendTransactionResponseDataDTO backendTransactionResponseDataDTO = responseEntity.getData();
                // The same reader list feeds both the accessory conversion and the cache, so the
                // two always come from one response.
                List<BackendWhitelistReaderDTO> readers = backendTransactionResponseDataDTO.getWhitelistReaders();
                Set<WhitelistAccessory> whitelistAccessories = dtoConversionHelper.createWhitelistAccessoriesFromBackendWhitelistReadersDTO(readers);

                // The raw DTO list replaces any cache entry for this merchant identifier; the
                // cache stores readers, not converted accessories.
                whitelistCache.put(providerOptions.getMerchantIdentifier(), readers);
                // The configuration is updated before the listener is called, so a listener that
                // reads the configuration sees this response's whitelist.
                configuration.setWhitelistAccessories(whitelistAccessories);

                ProcessingOptionsContainer processingOptionsContainer =
                        dtoConversionHelper.createProcessingOptionsFromProcessingOptionsDTO(backendTransactionResponseDataDTO.getProcessingOptions());
                // Processing options are replaced as a whole container rather than merged with
                // earlier values.
                configuration.setProcessingOptionsContainer(processingOptionsContainer);

                Transaction transaction =
                        dtoConversionHelper.createTransactionFromBackendTransactionResponseDataDTO(backendTransactionResponseDataDTO);
                AdditionalAccessoryCapabilities additionalAccessoryCapabilities =
                        dtoConversionHelper.createAdditionalAccessoryCapabilitiesFromResponseEmbeddedDTO(responseEntity.getEmbedded());

                accessoryTransactionListener.success(transaction, additionalAccessoryCapabilities);
            }
        });
    }

    @Override
    public void captureTransaction(TransactionParameters transactionParameters, Locale locale, final CaptureListener captureListener) {
        Log.t(tag, "captureTransaction");

        // Capture uses the in-body response type, whose data is the transaction DTO itself, so no
        // getTransaction() step is needed below.
        backendServices.captureTransactionService().capture(transactionParameters, locale, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            @Override
            public void onHTTPServiceFailure(final BaseHttpService service, final MposError error) {
                // Failure carries only the error; the listener gets no transaction object.
                captureListener.failure(error);
            }

            @Override
            public void onHTTPServiceSuccess(final BaseHttpService service, final BackendTransactionInBodyServicesResponseDTO response) {
                // The data and embedded parts of the in-body response are converted directly into
                // the captured transaction.
                Transaction transaction = dtoConversionHelper.createTransactionFromBackendTransactionDTO(response.getData(),
                        response.getEmbedded());
                captureListener.success(transaction);
            }
        });
    }

    @Override
    public void refundTransactionWithoutCard(TransactionParameters transactionParameters, Locale locale, RefundListener refundListener) {
        Log.t(tag, "refundTransactionV2");
        // Sends a refund through refundTransactionWithVersion using API version "v2";
        // refundTransaction uses "v2.1" on the same path.
        refundTransactionWithVersion(transactionParameters, locale, "v2", refundListener);
    }

    @Override
    public void tipAdjustTransaction(TransactionParameters transactionParameters, Locale locale, final TipAdjustListener tipAdjustListener) {
        Log.t(tag, "tipAdjustTransaction");

        // Tip adjustment follows the same in-body request and response shape as capture and
        // refund.
        backendServices.tipAdjustTransactionService().tipAdjust(transactionParameters, locale, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            @Override
            public void onHTTPServiceFailure(BaseHttpService service, MposError error) {
                // Only the error is reported; the caller still holds whatever transaction
                // parameters it sent.
                tipAdjustListener.failure(error);
            }

            @Override
            public void onHTTPServiceSuccess(BaseHttpService service, BackendTransactionInBodyServicesResponseDTO response) {
                // The adjusted transaction is built from the response alone.
                Transaction transaction = dtoConversionHelper.createTransactionFromBackendTransactionDTO(response.getData(),
                        response.getEmbedded());
                tipAdjustListener.success(transaction);
            }
        });
    }

    @Override
    public void lookupTransactionWithSessionIdentifier(final String sessionIdentifier, String accessorySerialNumber, final LookupListener lookupListener) {
        // The accessory serial number is passed to the session fetch together with the session
        // identifier.
        Log.t(tag, "lookupTransactionWithSessionIdentifier");
        backendServices
                .sessionLookupService()
                .fetchTransactionSession(sessionIdentifier, accessorySerialNumber, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
                    @Override
                    public void onHTTPServiceFailure(final BaseHttpService service, final MposError error) {
                        // The session identifier is echoed back so the listener can tell which
                        // lookup failed.
                        lookupListener.failure(sessionIdentifier, error);
                    }

                    @Override
                    public void onHTTPServiceSuccess(final BaseHttpService service, final BackendTransactionServicesResponseDTO response) {
                        // Same order as in registerTransaction: the whitelist cache and the
                        // configuration are refreshed from the session response before the
                        // listener runs. The cache entry for this merchant identifier is replaced
                        // by the readers in this response.
                        whitelistCache.put(providerOptions.getMerchantIdentifier(),
                                response.getData().getWhitelistReaders());

                        // The reader list is read again from the response rather than from the
                        // cache, so the conversion and the cache entry come from the same data.
                        Set<WhitelistAccessory> whitelistAccessories =
                                dtoConversionHelper.createWhitelistAccessoriesFromBackendWhitelistReadersDTO(response.getData().getWhitelistReaders());
                        configuration.setWhitelistAccessories(whitelistAccessories);

                        ProcessingOptionsContainer processingOptionsContainer =
                                dtoConversionHelper.createProcessingOptionsFromProcessingOptionsDTO(response.getData().getProcessingOptions());
                        configuration.setProcessingOptionsContainer(processingOptionsContainer);

                        // As in registerTransaction, the whole response data is converted into the
                        // current transaction of the session.
                        Transaction currentTransaction =
                                dtoConversionHelper.createTransactionFromBackendTransactionResponseDataDTO(response.getData());
                        AdditionalAccessoryCapabilities additionalAccessoryCapabilities =
                                dtoConversionHelper.createAdditionalAccessoryCapabilitiesFromResponseEmbeddedDTO(response.getEmbedded());
                        // The session identifier is passed back with the transaction and the
                        // accessory capabilities taken from the embedded section.
                        lookupListener.success(sessionIdentifier, currentTransaction, additionalAccessoryCapabilities);
                    }
                });
    }

    @Override
    public void submitTransactionsBatch(String sessionIdentifier, final List<Transaction> submittedTransactions, final BatchSubmissionListener batchSubmissionListener) {
        Log.t(tag, "submitTransactionsBatch");

        // The raw HttpServiceListener type means the success response arrives as Object and must
        // be cast below.
        backendServices.batchSubmissionService().submitBatch(sessionIdentifier, submittedTransactions, new HttpServiceListener() {
            @Override
            public void onHTTPServiceFailure(final BaseHttpService service, final MposError error) {
                // A null batch listener makes both outcomes silent; the request is still sent.
                if (batchSubmissionListener != null) {
                    batchSubmissionListener.failure(error);
                }
            }

            @Override
            public void onHTTPServiceSuccess(final BaseHttpService service, final Object response) {
                // The converter is built on a new DTOConversionHelper rather than on the injected
                // field.
                SubmittedTransactionConverter converter = new SubmittedTransactionConverter(new DTOConversionHelper());
                // The cast assumes the batch service delivers a BackendBatchSubmissionResponseDTO;
                // any other type throws ClassCastException inside the callback. Conversion runs
                // even when the listener is null.
                List<SubmittedTransaction> transactions = converter.createSubmittedTransactionsFromDTO((BackendBatchSubmissionResponseDTO) response);
                if (batchSubmissionListener != null) {
                    batchSubmissionListener.success(transactions);
                }
            }
        });
    }

    @Override
    public void loadTransaction(final String identifier, Locale locale, final LookupListener lookupTransactionListener) {
        // Only a trace message; this method does not set any timeout itself.
        Log.t(tag, "lookupTransactionByIdentifierWithReducedTimeout with 10 seconds timeout ");

        // The lookup is by transaction identifier through transactionLookupService, and the
        // response uses the in-body shape.
        backendServices.transactionLookupService().request(identifier, locale, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            @Override
            public void onHTTPServiceFailure(final BaseHttpService service, final MposError error) {
                // The identifier is echoed to the listener in both outcomes.
                lookupTransactionListener.failure(identifier, error);
            }

            @Override
            public void onHTTPServiceSuccess(final BaseHttpService service, final BackendTransactionInBodyServicesResponseDTO response) {
                Transaction transaction = dtoConversionHelper.createTransactionFromBackendTransactionDTO(response.getData(),
                        response.getEmbedded());
                // The accessory capabilities are a fixed object built with false, not derived from
                // the response as in the session lookup.
                lookupTransactionListener.success(identifier, transaction, new AdditionalAccessoryCapabilities(false));
            }
        });
    }

    @Override
    public void abortTransactionById(final String sessionIdentifier, Locale locale, AbortReason reason, final TransactionResultCallback transactionResultCallback) {
        // Voids a whole session when the caller holds only its identifier, not a Transaction
        // object.
        Log.t(tag, "voidTransaction with session identifier");

        // The abort reason is mapped to a status details code through AccessoryOperationHelper and
        // sent with the void request.
        TransactionStatusDetailsCodes statusDetailsCode = AccessoryOperationHelper.statusDetailsCodeForAbortReason(reason);
        backendServices.voidTransactionService().voidSession(sessionIdentifier, statusDetailsCode, locale, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
            @Override
            public void onHTTPServiceFailure(final BaseHttpService baseHttpService, final MposError mposError) {
                // Null is passed as the transaction because only a session identifier is known at
                // this point.
                transactionResultCallback.failure(null, mposError);
            }

            @Override
            public void onHTTPServiceSuccess(final BaseHttpService baseHttpService, final BackendTransactionServicesResponseDTO responseDTO) {
                // On success the voided transaction is rebuilt from the nested transaction DTO and
                // the embedded section.
                Transaction voidedTransaction = dtoConversionHelper.createTransactionFromBackendTransactionDTO(responseDTO.getData().getTransaction(),
                        responseDTO.getEmbedded());
                transactionResultCallback.success(voidedTransaction);
            }
        });
    }

    @Override
    public void uploadMetrics(List<BackendMetricsDTO> metrics, final GenericOperationSuccessFailureListener<MposOperations, Void> listener) {
        // Sends the given metrics list as one batch through submitMetricsService, which is a
        // different service from the one sendMetrics uses.
        Log.t(tag, "submitMetrics");

        // The listener is nullable, and success reports a null result, the same pattern as in
        // sendMetrics.
        backendServices.submitMetricsService().submitMetricsBatch(metrics, new HttpServiceListener<Object>() {
            @Override
            public void onHTTPServiceFailure(BaseHttpService service, MposError error) {
                if (listener != null) {
                    listener.onOperationFailure(SydatraTransactionProcessor.this, error);
                }
            }

            @Override
            public void onHTTPServiceSuccess(BaseHttpService service, Object response) {
                if (listener != null) {
                    listener.onOperationSuccess(SydatraTransactionProcessor.this, null);
                }
            }
        });
    }

    @Override
    public void loadConfiguration(Locale locale, final OfflineConfigurationListener loadConfigurationListener) {
        // The raw listener type makes the response arrive as Object; the success path casts it to
        // BackendOfflineConfigurationResponseDTO.
        backendServices.offlineConfigurationService().fetchOfflineConfiguration(locale, new HttpServiceListener() {
            @Override
            public void onHTTPServiceFailure(BaseHttpService service, MposError error) {
                // With a null listener, failures are dropped without any logging here.
                if (loadConfigurationListener != null) {
                    loadConfigurationListener.failure(error);
                }
            }

            @Override
            public void onHTTPServiceSuccess(BaseHttpService service, Object response) {
                // A response of any other type throws ClassCastException inside the callback
                // before the listener is reached.
                BackendOfflineConfigurationDataDTO data = ((BackendOfflineConfigurationResponseDTO) response).getData();
                ConfigurationDtoToConfigurationConverter converter =
                        new ConfigurationDtoToConfigurationConverter(dtoConversionHelper);
                // The active token, the deprecated tokens and the merchant details are converted
                // from separate parts of the data, and all three reach the listener together.
                ConfigurationToken activeConfigurationToken = converter.createActiveConfigurationTokenFromDto(data.getActive());
                List<ConfigurationToken> deprecatedConfigurationToken = converter.createDeprecatedConfigurationTokensFromDto(data.getDeprecated());
                MerchantDetails merchantDetails = converter.createMerchantDetailsFromDto(data.getMerchantDetails());
                // Conversion happens before this check, so it runs even when no listener was
                // supplied.
                if (loadConfigurationListener != null) {
                    loadConfigurationListener.success(activeConfigurationToken, deprecatedConfigurationToken, merchantDetails);
                }
            }
        });
    }

    @Override
    public void resumeAccountTransaction(final Transaction transaction, AccountParameters accountParameters, Locale locale, final TransactionExecutionListener listener) {
        // Despite the method name, the request creates and executes the transaction through
        // createAndExecuteTransactionService.
        Log.t(tag, "createAndExecuteTransaction");

        backendServices
                .createAndExecuteTransactionService()
                .createAndExecute(transaction, accountParameters, locale, new HttpServiceListener<BackendTransactionServicesResponseDTO>() {
                    @Override
                    public void onHTTPServiceFailure(final BaseHttpService baseHttpService, final MposError mposError) {
                        // Failure reports the caller's transaction unchanged.
                        listener.failure(transaction, mposError);
                    }

                    @Override
                    public void onHTTPServiceSuccess(final BaseHttpService baseHttpService, final BackendTransactionServicesResponseDTO responseEntity) {
                        // Uses the overload that also takes the embedded part of the response,
                        // unlike lookupDcc, which converts the response data alone.
                        Transaction changedTransaction =
                                dtoConversionHelper.createTransactionFromBackendTransactionResponseDataDTO(responseEntity.getData(),
                                        responseEntity.getEmbedded());
                        // The listener receives the transaction converted from the response, not
                        // the argument.
                        listener.success(changedTransaction);
                    }
                });
    }

    @Override
    public void refundTransaction(TransactionParameters transactionParameters, Locale locale, RefundListener refundListener) {
        Log.t(tag, "refundTransactionV21");
        // Same refund path as refundTransactionWithoutCard, but with API version "v2.1".
        refundTransactionWithVersion(transactionParameters, locale, "v2.1", refundListener);
    }

    // Sends the refund through the refund service using the given API version.
    private void refundTransactionWithVersion(TransactionParameters transactionParameters, Locale locale,
                                              final String apiVersion, final RefundListener refundListener) {
        // The apiVersion string is passed through unchanged to the refund service. The response
        // uses the in-body shape, with the transaction DTO directly in its data.
        backendServices.refundTransactionService().refund(transactionParameters, locale, apiVersion, new HttpServiceListener<BackendTransactionInBodyServicesResponseDTO>() {
            @Override
            public void onHTTPServiceFailure(final BaseHttpService baseHttpService, final MposError error) {
                // Both refund entry points report failure with the error alone.
                refundListener.failure(error);
            }

            @Override
            public void onHTTPServiceSuccess(final BaseHttpService baseHttpService, final BackendTransactionInBodyServicesResponseDTO backendTransactionServicesResponseDTO) {
                // The refunded transaction is converted from the data and embedded parts of the
                // response, whichever API version was used.
                Transaction changedTransaction = dtoConversionHelper.createTransactionFromBackendTransactionDTO(backendTransactionServicesResponseDTO.getData(),
                        backendTransactionServicesResponseDTO.getEmbedded());
                refundListener.success(changedTransaction);
            }
        });
    }
}
