/*
 * Keeps one process-wide payment object holding the application context, provider mode and
 * acquirer merchant id and secret. It builds Intents for TransactionActivity and ReadCardActivity,
 * and creates io.mpos transaction providers from the stored values. Offline work runs in two
 * steps. activateOfflineModule checks the session's server flag and synchronizes the provider
 * configuration, then stores the outcome in EzSession and reports it through StatusCallback.
 * queryOfflineTransactions reads stored offline transactions, converts them, sends them to
 * TphServices as a batch and, if every item succeeded, submits the provider's offline batch; each
 * outcome goes to OfflineProcessCallback. create must run first, and callbacks must be set before
 * these calls.
 */
package com.lordevia.ezpossdk;

import android.content.Context;
import android.content.Intent;

import com.lordevia.ezcorelib.eezee.model.OfflineTransaction;
import com.lordevia.ezcorelib.eezee.model.OfflineTransactionResponse;
import com.lordevia.ezcorelib.eezee.model.TipsSettings;
import com.lordevia.ezcorelib.eezee.patterns.FastCallback;
import com.lordevia.ezcorelib.eezee.services.TphServices;
import com.lordevia.ezcorelib.eezee.transaction.TransactionUtils;
import com.lordevia.ezpossdk.api.EZError;

import io.mpos.Mpos;
import io.mpos.errors.ErrorType;
import io.mpos.errors.MposError;
import io.mpos.provider.ProviderMode;
import io.mpos.transactionprovider.FilterParameters;
import io.mpos.transactionprovider.QueryTransactionsListener;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactionprovider.configuration.ConfigurationDetails;
import io.mpos.transactionprovider.configuration.SynchronizeConfigurationProcessListener;
import io.mpos.transactionprovider.offline.OfflineModuleStatus;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessDetails;
import io.mpos.transactionprovider.offline.SubmitTransactionsBatchProcessListener;
import io.mpos.transactions.Currency;
import io.mpos.transactions.Transaction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

final class PaymentSdk {
    /**
     * Null until create runs; each call to create replaces it, so earlier references keep their
     * old settings.
     */
    private static PaymentSdk instance;

    private Context context;

    private ProviderMode providerMode;

    private String acqMerchantId;
    private String acqMerchantSecret;

    private OfflineProcessCallback offlineProcessCallback;
    private OfflineReceiveCallback offlineReceiveCallback;
    private StatusCallback statusCallback;

    /**
     * Shared UI settings: intents read the accessory family from it when they are built.
     */
    private MposUiConfiguration uiConfiguration = new MposUiConfiguration();

    private PaymentSdk(Context context, ProviderMode providerMode, String acqMerchantId, String acqMerchantSecret) {
        this.context = context;
        this.providerMode = providerMode;
        this.acqMerchantId = acqMerchantId;
        this.acqMerchantSecret = acqMerchantSecret;
    }

    /**
     * Stores context.getApplicationContext() rather than the passed context, so the static
     * instance never holds the caller's own context; context must be non-null here.
     */
    public static PaymentSdk create(Context context, ProviderMode providerMode, String acqMerchantId, String acqMerchantSecret) {
        instance = new PaymentSdk(context.getApplicationContext(), providerMode, acqMerchantId, acqMerchantSecret);
        return instance;
    }

    /**
     * Returns null if create has not run yet; callers such as PosUtils.setupToolbar dereference it
     * directly.
     */
    public static PaymentSdk getInstance() {
        return instance;
    }

    public MposUiConfiguration getUiConfiguration() {
        return uiConfiguration;
    }

    /**
     * Builds the sale intent: the stored acquirer credentials, provider mode and accessory family
     * plus every argument go in as extras under fixed string keys. tipsSettings must be non-null
     * because its fields are read directly.
     */
    public Intent createTransactionIntent(BigDecimal baseAmount, BigDecimal surchargeAmount, BigDecimal totalAmount, Currency currency,
                                          String subject, String merchantTransactionId, TipsSettings tipsSettings, String userName,
                                          String terminalId, String salesLocationId, String merchantId, boolean showOfflineReceipt) {

        final Intent intent = new Intent(context, TransactionActivity.class);

        // A fresh id is generated on every call, so two intents built from the same arguments
        // carry different transaction ids.
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.TPH_TRANSACTION_ID", TransactionUtils.generateTransactionId());

        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.MERCHANT_ID", merchantId);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.ACQ_MERCHANT_ID", acqMerchantId);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.ACQ_MERCHANT_SECRET", acqMerchantSecret);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.PROVIDER_MODE", providerMode);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.ACCESSORY_FAMILY", uiConfiguration.getAccessoryFamily());

        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.BASE_AMOUNT", baseAmount);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.SURCHARGE_AMOUNT", surchargeAmount);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.TOTAL_AMOUNT", totalAmount);

        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.CURRENCY", currency);

        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.SUBJECT", subject);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.CUSTOM_IDENTIFIER", merchantTransactionId);

        // The same activity serves sales and refunds; this flag is false here and true in
        // createRefundIntent.
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.IS_REFUND", false);

        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.USE_TIPS", tipsSettings.useTips);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.TIPS_IN_TOTAL_AMOUNT", tipsSettings.tipsInTotalAmount);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.ZERO_DECIMAL_PLACES", tipsSettings.zeroDecimalPlaces);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.BUNDLE_EXTRA_CONFIRM_AMOUNT_AFTER_TIPPING", tipsSettings.confirmAmountAfterTipping);
        // Null tip limits are replaced by BigDecimal.ZERO, so both limit extras are always present
        // and non-null; the other tip fields are copied as given.
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.BUNDLE_EXTRA_TIPS_MAX_AMOUNT", tipsSettings.tipsMaxAmount == null ? BigDecimal.ZERO : tipsSettings.tipsMaxAmount);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.BUNDLE_EXTRA_TIPS_MAX_AMOUNT_PERCENTAGE", tipsSettings.tipsMaxAmountPercentage == null ? BigDecimal.ZERO : tipsSettings.tipsMaxAmountPercentage);

        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.BUNDLE_EXTRA_USER_NAME", userName);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.BUNDLE_EXTRA_TERMINAL_ID", terminalId);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.BUNDLE_EXTRA_SALES_LOCATION_ID", salesLocationId);

        // Passed through unchanged from showOfflineReceipt; the sale intent is the only one that
        // sets this extra.
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.BUNDLE_EXTRA_OFFLINE", showOfflineReceipt);

        return intent;
    }

    /**
     * Builds a refund intent for an existing transaction: it carries transactionIdentifier instead
     * of amounts and currency, and sets no merchant id, tips, user, terminal, location or offline
     * extras.
     */
    public Intent createRefundIntent(String transactionIdentifier, String subject, String merchantTransactionId) {
        final Intent intent = new Intent(context, TransactionActivity.class);

        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.TPH_TRANSACTION_ID", TransactionUtils.generateTransactionId());

        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.ACQ_MERCHANT_ID", acqMerchantId);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.ACQ_MERCHANT_SECRET", acqMerchantSecret);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.PROVIDER_MODE", providerMode);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.ACCESSORY_FAMILY", uiConfiguration.getAccessoryFamily());

        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.TRANSACTION_IDENTIFIER", transactionIdentifier);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.SUBJECT", subject);
        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.CUSTOM_IDENTIFIER", merchantTransactionId);

        intent.putExtra("com.lordevia.ezmpossdk.sydatra.TransactionActivity.IS_REFUND", true);

        return intent;
    }

    /**
     * Opens the card-reading screen with no extras.
     */
    public Intent createReadCardIntent() {
        return new Intent(context, ReadCardActivity.class);
    }

    /**
     * Builds a new provider on each call from the stored mode and credentials; nothing is cached,
     * so each caller gets its own instance.
     */
    public TransactionProvider createTransactionProvider() {

        return Mpos.createTransactionProvider(context.getApplicationContext(), providerMode, acqMerchantId, acqMerchantSecret);
    }

    public void setOfflineProcessCallback(OfflineProcessCallback offlineProcessCallback) {
        this.offlineProcessCallback = offlineProcessCallback;
    }

    public void setStatusCallback(StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    public void setOfflineReceiveCallback(OfflineReceiveCallback offlineReceiveCallback) {
        this.offlineReceiveCallback = offlineReceiveCallback;
    }

    /**
     * Without a statusCallback it returns at once and changes nothing. Otherwise exactly one
     * result is reported: context missing, server flag off, provider error, provider status not
     * ENABLED, or success.
     */
    public void activateOfflineModule() {
        if (statusCallback == null) return;

        if (context == null) {
            statusCallback.onResult(false, EZError.CONTEXT_IS_NULL);
            return;
        }

        // The server-side merchant setting is checked first; when it is off, the stored offline
        // flag is also cleared so queryOfflineTransactions refuses to run.
        if (!EzSession.getInstance(context).merchant.settings.ezPosOfflineTransactionsEnabled) {
            statusCallback.onResult(false, EZError.OFFLINE_TRANSACTIONS_IS_DISABLED_ON_SERVER);
            EzSession.getInstance(context).setOfflineModuleEnabled(false);
            return;
        }

        TransactionProvider transactionProvider = createTransactionProvider();
        // Asynchronous: the session flag and the status result are only set once the listener
        // fires.
        transactionProvider.synchronizeConfiguration(new SynchronizeConfigurationProcessListener() {
            @Override
            public void onCompleted(ConfigurationDetails details, MposError error) {
                if (error == null) {
                    // Only an ENABLED offline status turns the module on; every other status and
                    // every error store false.
                    if (details.getOfflineModuleStatus() == OfflineModuleStatus.ENABLED) {
                        EzSession.getInstance(context).setOfflineModuleEnabled(true);
                        statusCallback.onResult(true, EZError.SUCCESS);
                    } else {
                        Timber.d("Cannot activate offline configuration");

                        EzSession.getInstance(context).setOfflineModuleEnabled(false);
                        statusCallback.onResult(false, EZError.OFFLINE_TRANSACTIONS_PW_CONFIG_DISABLED);
                    }
                } else {
                    Timber.d(error.getDeveloperInfo());

                    EzSession.getInstance(context).setOfflineModuleEnabled(false);
                    statusCallback.onResult(false, EZError.OFFLINE_TRANSACTIONS_MPOS_ERROR);
                }
            }
        });
    }

    /**
     * Returns true only when the query was started, not when processing succeeded; the final
     * outcome always arrives later through offlineProcessCallback. Returns false, with no
     * callback, when context is null, the session flag is off, no process callback is set, or no
     * provider can be built.
     */
    public boolean queryOfflineTransactions() {

        if (context == null || !EzSession.getInstance(context).isOfflineModuleEnabled()) {
            Timber.d("Offline transaction module is disabled.");
            return false;
        }

        if (offlineProcessCallback == null) {
            Timber.d("Offline transactions: Missing process callback");
            return false;
        }

        // A provider is built only to test it is non-null; the query below builds another one.
        if (createTransactionProvider() == null) {
            Timber.d("Cannot initialize transaction provider. Please check merchant terminal settings.");
            return false;
        }

        // Builder defaults with no filter set.
        final FilterParameters parameters = new FilterParameters.Builder().build();

        // Queries with sortAscending false from index 0 to 100; the listener names both bounds
        // inclusive, so up to 101 transactions can come back in one pass.
        createTransactionProvider().getOfflineModule().queryTransactions(parameters, false, 0, 100, new QueryTransactionsListener() {
            @Override
            public void onCompleted(FilterParameters filterParameters, boolean sortAscending, int startIndexInclusive, int endIndexInclusive, List<Transaction> transactions, MposError mposError) {
                if (mposError == null) {

                    List<OfflineTransaction> transactionList = toOfflineTransactions(transactions);

                    Timber.d("Received %d offline transactions", transactionList.size());

                    // The receive callback is optional and sees the converted list before any
                    // upload, including an empty list.
                    if (offlineReceiveCallback != null) {
                        offlineReceiveCallback.onReceiveOfflineTransactions(transactionList);
                    }

                    // Nothing to upload: success is reported without any network call.
                    if (transactionList.isEmpty()) {
                        offlineProcessCallback.onProcessOfflineTransactionsResult(true, null);
                        return;
                    }

                    uploadOfflineTransactions(transactionList);
                } else if (mposError.getErrorType() == ErrorType.TRANSACTION_REFERENCE_NOT_FOUND) {
                    offlineProcessCallback.onProcessOfflineTransactionsResult(true, null);
                } else {
                    offlineProcessCallback.onProcessOfflineTransactionsResult(false, mposError.getDeveloperInfo());
                }
            }
        });

        return true;
    }

    /**
     * Sends the converted list to TphServices as one batch call, built by
     * TransactionUtils.getOfflineTransactionRequests with -1 as its second argument. Only when the
     * server accepts every item does the provider batch get submitted.
     */
    private void uploadOfflineTransactions(final List<OfflineTransaction> transactionList) {
        Call<List<OfflineTransactionResponse>> offlineBatchCall =
                TphServices.getsInstance().offlineTransactionsBatchRequest(
                        TransactionUtils.getOfflineTransactionRequests(transactionList, -1)
                );

        // enqueue runs the call in the background; the result arrives in onResponse or onFailure.
        offlineBatchCall.enqueue(new Callback<List<OfflineTransactionResponse>>() {
            @Override
            public void onResponse(Call<List<OfflineTransactionResponse>> call, Response<List<OfflineTransactionResponse>> response) {
                if (response.isSuccessful()) {
                    // Check if there are errors
                    if (response.body() != null) {
                        // Stops at the first item whose succeded flag is false and reports its
                        // errorMessage; later items are not checked. A null body counts as no
                        // errors.
                        for (OfflineTransactionResponse offlineTransactionResponse : response.body()) {
                            if (!offlineTransactionResponse.succeded) {
                                offlineProcessCallback.onProcessOfflineTransactionsResult(false, offlineTransactionResponse.errorMessage);
                                return;
                            }
                        }
                    }

                    // If not, submit the transactions
                    submitOfflineBatch(transactionList);
                } else {
                    // A non-successful HTTP status reports the message FastCallback extracts from
                    // the response.
                    offlineProcessCallback.onProcessOfflineTransactionsResult(false, FastCallback.extractMessageFromResponse(response));
                }
            }

            @Override
            public void onFailure(Call<List<OfflineTransactionResponse>> call, Throwable t) {
                // Transport failure: the Throwable is dropped and a fixed message is reported.
                offlineProcessCallback.onProcessOfflineTransactionsResult(false, "Server communication error");
            }
        });
    }

    /**
     * An empty list ends as a failure; an empty query result is reported before reaching here.
     * The list itself is not passed to the provider.
     */
    private void submitOfflineBatch(List<OfflineTransaction> offlineTransactions) {
        if (offlineTransactions == null || offlineTransactions.isEmpty()) {
            offlineProcessCallback.onProcessOfflineTransactionsResult(false, "No offline transaction to process");
            return;
        }

        createTransactionProvider().getOfflineModule().submitTransactionsBatch(new SubmitTransactionsBatchProcessListener() {
            @Override
            public void onCompleted(SubmitTransactionsBatchProcessDetails submitTransactionsBatchProcessDetails) {

                // Success is decided by a non-null getAllTransactions before the error is checked,
                // so details carrying both count as success.
                if (submitTransactionsBatchProcessDetails.getAllTransactions() != null) {
                    offlineProcessCallback.onProcessOfflineTransactionsResult(true, null);
                } else if (submitTransactionsBatchProcessDetails.getError() != null) {
                    offlineProcessCallback.onProcessOfflineTransactionsResult(false, submitTransactionsBatchProcessDetails.getError().getInfo());
                } else {
                    offlineProcessCallback.onProcessOfflineTransactionsResult(false, "Something went wrong");
                }
            }
        });
    }

    /**
     * Copies provider fields into an OfflineTransaction. tphTransactionId is the text after the
     * first "-" of the custom identifier: "abc-123" gives "123", "a-b-c" gives "b-c". With no
     * dash, indexOf returns -1, the start becomes 0, and the whole string is kept.
     */
    private OfflineTransaction toOfflineTransaction(Transaction transaction) {
        OfflineTransaction offlineTransaction = new OfflineTransaction();

        if (transaction.getCustomIdentifier() != null) {
            final String customIdentifier = transaction.getCustomIdentifier();
            if (customIdentifier != null) {
                offlineTransaction.tphTransactionId = customIdentifier.substring(customIdentifier.indexOf("-") + 1);
            }
        }
        offlineTransaction.transactionReference = transaction.getIdentifier();
        if (transaction.getCurrency() != null) {
            offlineTransaction.currency = transaction.getCurrency().name();
        }
        // The created timestamp is passed to the Date constructor, which reads it as milliseconds
        // since the epoch.
        offlineTransaction.created = new Date(transaction.getCreatedTimestamp());
        // statusCode is the enum ordinal, so it depends on the order of constants in the library's
        // status enum; statusText keeps the name.
        offlineTransaction.statusCode = transaction.getStatus().ordinal();
        offlineTransaction.statusText = transaction.getStatus().name();
        offlineTransaction.amount = transaction.getAmount();
        offlineTransaction.comment = transaction.getSubject();

        return offlineTransaction;
    }

    /**
     * Never returns null: a null or empty input gives a new empty list, and otherwise the output
     * has one entry per transaction, in the same order.
     */
    private List<OfflineTransaction> toOfflineTransactions(List<Transaction> transactions) {
        List<OfflineTransaction> transactionList = new ArrayList<>();

        if (transactions == null || transactions.isEmpty()) {
            return transactionList;
        }

        for (final Transaction transaction : transactions) {
            transactionList.add(toOfflineTransaction(transaction));
        }

        return transactionList;
    }
}
