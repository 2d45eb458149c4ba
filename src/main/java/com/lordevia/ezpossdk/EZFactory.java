/*
 * Static entry point of the payment SDK. init validates credentials, logs in through TphServices
 * and stores the merchant info in the EzSession singleton; once the merchant is configured, it
 * configures the provider and starts the payment layer before telling the listener. The public
 * sInitInProgress flag ties the flow together: init raises it before the login request,
 * notifyInitResult lowers it, and getStatus reports NOT_INITIATED while it is set. The intent
 * builders, the offline sync and the transaction lookup all start from getStatus and add their own
 * checks, so a failed check yields a status code with no intent or request. initOffline skips the
 * network and reuses the credentials and merchant stored by an earlier online init.
 */
package com.lordevia.ezpossdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.lordevia.ezcorelib.eezee.model.MerchantInfo;
import com.lordevia.ezcorelib.eezee.model.TipsSettings;
import com.lordevia.ezcorelib.eezee.model.Token;
import com.lordevia.ezcorelib.eezee.model.TransactionDetails;
import com.lordevia.ezcorelib.eezee.services.TphServices;
import com.lordevia.ezcorelib.utils.CalculationsUtils;
import com.lordevia.ezcorelib.utils.ValidationUtils;
import com.lordevia.ezpossdk.api.EZError;
import com.lordevia.ezpossdk.api.EZExtras;
import com.lordevia.ezpossdk.api.EZInitListener;
import com.lordevia.ezpossdk.api.EZIntent;
import com.lordevia.ezpossdk.api.EZMode;
import com.lordevia.ezpossdk.api.EZResponse;
import com.lordevia.ezpossdk.api.EZResponseCallback;
import com.lordevia.ezpossdk.api.EZSyncOfflineListener;
import com.lordevia.ezpossdk.api.EZTransaction;

import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactions.Currency;

import java.io.IOException;
import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class EZFactory {

    /**
     * Shared by every entry point, this flag is true from just before the login request until
     * notifyInitResult runs. While it is set, init returns INIT_REQUEST_IN_PROGRESS and getStatus
     * reports NOT_INITIATED.
     */
    public static boolean sInitInProgress;

    public static final int RESULT_CODE_ACCEPTED = 2002;
    public static final int RESULT_CODE_IN_PROGRESS = 2003;

    public static final int RESULT_CODE_APPROVED = 2001;
    public static final int RESULT_CODE_FAILED = 2004;

    public static final int RESULT_CODE_READ_CARD_SUCCESS = 7001;
    public static final int RESULT_CODE_READ_CARD_FAILED = 7002;

    /**
     * provide sdk version
     */
    public static String getVersion() {
        return EzPosUtils.getVersion();
    }

    public static boolean isInitialized(Context context) {
        return EzPosUtils.isConfigured(context);
    }

    /**
     * Validates the parameters and, on success, logs in and loads the merchant data asynchronously.
     * The returned status only reflects the validation; the outcome is reported to the listener.
     */
    public static synchronized int init(final Context context, final EZInitListener listener, String userName, String password, final EZMode mode, String clientId, String clientSecret) {

        // Checked before validation, so a second call during a running init returns at once
        // without touching the session.
        if (sInitInProgress)
            return EZError.INIT_REQUEST_IN_PROGRESS;

        final int result;
        // Checks run in this order and the first failure sets the code; the password is passed on
        // without a check, and the network test runs last.
        if (!ValidationUtils.validateTextParameter(userName)) {
            result = EZError.LOGIN_INCOMPLETE;
        } else if (!ValidationUtils.validateTextParameter(clientId)) {
            result = EZError.CLIENT_ID_INCOMPLETE;
        } else if (!ValidationUtils.validateTextParameter(clientSecret)) {
            result = EZError.CLIENT_SECRET_INCOMPLETE;
        } else if (listener == null) {
            result = EZError.CALLBACK_IS_NULL;
        } else if (!EzPosUtils.isNetworkAvailable(context)) {
            result = EZError.NO_NETWORK;
        } else {
            result = EZError.SUCCESS;
        }

        // Only a SUCCESS result starts the asynchronous chain; otherwise the validation code is
        // returned and the listener is never called.
        if (result == EZError.SUCCESS) {

            final Callback<Token> tokenCallback = new Callback<Token>() {
                @Override
                public void onResponse(Call<Token> call, Response<Token> response) {
                    // A successful token response leads to the merchant-info request; an
                    // unsuccessful HTTP status is reported as AUTHENTICATION_ERROR and a transport
                    // failure as SERVER_COMMUNICATION_ERROR.
                    if (response.isSuccessful()) {

                        Callback<MerchantInfo> callback = new Callback<MerchantInfo>() {
                            @Override
                            public void onResponse(Call<MerchantInfo> call, Response<MerchantInfo> response) {
                                if (response.isSuccessful()) {

                                    final MerchantInfo merchantInfo = response.body();
                                    // The merchant is stored in the session before it is
                                    // validated, so an incomplete merchant still replaces the
                                    // previous one.
                                    EzSession.getInstance(context).setMerchant(merchantInfo);
                                    if (EzSession.getInstance(context).isMerchantConfigured()) {
                                        EzPosUtils.configureProvider(context, mode);
                                        // The listener hears about the result only after
                                        // startPayment calls back, and it is told success whatever
                                        // success and status values that callback receives.
                                        EzPosUtils.startPayment(new StatusCallback() {
                                            @Override
                                            public void onResult(boolean success, int status) {
                                                notifyInitResult(listener, true, EZError.SUCCESS);
                                            }
                                        });
                                    } else {
                                        // Narrows the failure: missing MerchantIdentifier or
                                        // MerchantSecret terminal parameters give
                                        // SERVER_CONFIGURATION_ERROR_NO_ACQ_ID, and a missing
                                        // default currency or symbol gives SERVER_CURRENCY_ERROR.
                                        // Anything else falls through to
                                        // SERVER_CONFIGURATION_ERROR, including a null body or a
                                        // null terminal and settings.
                                        Timber.d("Merchant's data validation failed");
                                        if (merchantInfo != null) {
                                            if (merchantInfo.terminal != null) {
                                                if ((merchantInfo.terminal.getTerminalParameter("MerchantIdentifier") == null) || (merchantInfo.terminal.getTerminalParameter("MerchantSecret") == null)) {
                                                    notifyInitResult(listener, false, EZError.SERVER_CONFIGURATION_ERROR_NO_ACQ_ID);
                                                    return;
                                                }
                                            }
                                            if (merchantInfo.settings != null) {
                                                if (merchantInfo.settings.defaultCurrency == null || merchantInfo.settings.defaultCurrency.symbol == null) {
                                                    notifyInitResult(listener, false, EZError.SERVER_CURRENCY_ERROR);
                                                    return;
                                                }
                                            }
                                        }
                                        notifyInitResult(listener, false, EZError.SERVER_CONFIGURATION_ERROR);
                                    }
                                } else {

                                    notifyInitResult(listener, false, EZError.SERVER_COMMUNICATION_ERROR);
                                }
                            }

                            @Override
                            public void onFailure(Call<MerchantInfo> call, Throwable t) {
                                notifyInitResult(listener, false, EZError.SERVER_COMMUNICATION_ERROR);
                            }
                        };

                        TphServices.getsInstance().getMerchantInfo().enqueue(callback);
                    } else {

                        notifyInitResult(listener, false, EZError.AUTHENTICATION_ERROR);
                    }
                }

                @Override
                public void onFailure(Call<Token> call, Throwable t) {
                    notifyInitResult(listener, false, EZError.SERVER_COMMUNICATION_ERROR);
                }
            };

            // Clears the previous session and stores the new mode and client credentials before
            // the request goes out. The flag is raised just before enqueueing, and each callback
            // path ends in notifyInitResult, which lowers it again.
            EzSession.getInstance(context).logout();
            EzSession.getInstance(context).setCredentials(mode, clientId, clientSecret);
            sInitInProgress = true;
            TphServices.getsInstance().loginWithPassword(userName, password).enqueue(tokenCallback);
        }
        return result;
    }

    /**
     * Needs no network and no listener. It succeeds only when the offline module is enabled, a
     * merchant from an earlier online init is stored, and the mode, client id, secret and user
     * name match what that init saved. The provider is then configured synchronously. Unlike init,
     * it does not consult sInitInProgress.
     */
    public static synchronized int initOffline(Context context, String userName, EZMode mode, String clientId, String clientSecret) {

        final int result;
        if (!ValidationUtils.validateTextParameter(userName)) {
            result = EZError.LOGIN_INCOMPLETE;
        } else if (!ValidationUtils.validateTextParameter(clientId)) {
            result = EZError.CLIENT_ID_INCOMPLETE;
        } else if (!ValidationUtils.validateTextParameter(clientSecret)) {
            result = EZError.CLIENT_SECRET_INCOMPLETE;
        } else if (!EzSession.getInstance(context).isOfflineModuleEnabled()) {
            result = EZError.OFFLINE_TRANSACTIONS_ARE_NOT_ENABLED;
        } else if (!EzSession.getInstance(context).isMerchantConfigured()) {
            result = EZError.ENVIRONMENT_IS_NOT_INITIALIZED;
        } else if (!EzSession.getInstance(context).matchesCredentials(mode, clientId, clientSecret)) {
            result = EZError.ENVIRONMENT_DOESNT_MATCH;
        } else if (!EzSession.getInstance(context).matchesUserName(userName)) {
            result = EZError.USER_DOESNT_MATCH;
        } else {
            result = EZError.SUCCESS;
        }

        if (result == EZError.SUCCESS) {
            EzPosUtils.configureProvider(context, mode);
        }
        return result;
    }

    /**
     * Lowers the in-progress flag before calling the listener, so the listener may start a new
     * init or request intents straight away; with a null listener, only the flag is reset.
     */
    private static void notifyInitResult(EZInitListener listener, boolean isSuccess, int errorCode) {

        sInitInProgress = false;

        if (listener != null) {
            if (isSuccess) {
                listener.OnSuccessfulInit();
            } else {
                listener.OnFailedInit(errorCode);
            }
        }
    }

    /**
     * The markup from the merchant settings is added to the given amount.
     */
    public static EZIntent getIntentForPayment(Context context, BigDecimal amount, String reference, EZExtras extras) {

        Log.d("Jordan", "amount: " + amount);
        // Offline mode is requested through extras, and null extras mean an online payment.
        boolean isOffline = extras != null && extras.offline;

        EzSession sdk = EzSession.getInstance(context);

        // Later checks overwrite earlier ones. An invalid amount, or a missing network when
        // online, replaces any code from getStatus or the offline checks, and a missing merchant
        // replaces a disabled offline module. Example: offline with the module disabled and an
        // amount of 0 returns AMOUNT_IS_NULL.
        int status = getStatus(context);
        Timber.d("status: " + status);

        if (isOffline && !sdk.isOfflineModuleEnabled())
            status = EZError.OFFLINE_TRANSACTIONS_ARE_NOT_ENABLED;

        if (isOffline && !sdk.isMerchantConfigured())
            status = EZError.ENVIRONMENT_IS_NOT_INITIALIZED;

        if (!ValidationUtils.aboveZeroBigDecimalAmount(amount)) {
            status = EZError.AMOUNT_IS_NULL;
        } else if (!EzPosUtils.isNetworkAvailable(context) && !isOffline) {
            status = EZError.NO_NETWORK;
        }
        Timber.d("status 2: " + status);

        // Currency stays UNKNOWN when the merchant has no default currency or toCurrency cannot
        // map its symbol, and the request then fails with SERVER_CURRENCY_ERROR.
        Currency currency = Currency.UNKNOWN;

        if (status == EZError.SUCCESS) {
            if (sdk.getMerchant().settings.defaultCurrency != null) {
                currency = EzPosUtils.toCurrency(sdk.getMerchant().settings.defaultCurrency.symbol);
                Timber.d("Server currency:" + sdk.getMerchant().settings.defaultCurrency.symbol);
            }
            if (currency == Currency.UNKNOWN) {
                status = EZError.SERVER_CURRENCY_ERROR;
            }
        }

        Timber.d("status 3: " + status);

        Intent intent = null;
        if (status == EZError.SUCCESS) {

            // The amount is rounded up to cents, so 10.001 becomes 10.01, before the markup is
            // computed from the merchant's markup percent and fixed markup amount. Base, surcharge
            // and total travel as doubles and are turned back into BigDecimal for the intent.
            Double baseAmount = amount.setScale(2, BigDecimal.ROUND_UP).doubleValue();
            Double surchargeAmount = CalculationsUtils.calculateMarkup(baseAmount, sdk.getMerchant().settings.markupPercent, sdk.getMerchant().settings.markupAmount);
            Double totalAmount = CalculationsUtils.calculateTotal(baseAmount, surchargeAmount);

            // Applies the caller's UI extras before the intent is built.
            EzPosUtils.configureUi(extras);

            Timber.d("EZCurrentTransactionData.baseAmount: " + BigDecimal.valueOf(baseAmount));
            Timber.d("EZCurrentTransactionData.surchargeAmount: " + BigDecimal.valueOf(surchargeAmount));
            Timber.d("EZCurrentTransactionData.totalAmount: " + BigDecimal.valueOf(totalAmount));
            Timber.d("sdk.getMerchantData().settings.ezPosCardPaymentsTipsAllowed: " + sdk.getMerchant().settings.ezPosCardPaymentsTipsAllowed);
            Timber.d("sdk.getMerchantData().settings.ezPosCardPaymentsTipsAskForTotalAmount: " + sdk.getMerchant().settings.ezPosCardPaymentsTipsAskForTotalAmount);
            Timber.d("sdk.getMerchantData().settings.zeroDecimalPlaces: " + sdk.getMerchant().settings.zeroDecimalPlaces);
            Timber.d("sdk.getMerchantData().settings.ezPosConfirmAmountAfterTipping: " + sdk.getMerchant().settings.ezPosConfirmAmountAfterTipping);
            Timber.d("sdk.getMerchantData().settings.ezPosCardPaymentsTipsMaxAmount: " + sdk.getMerchant().settings.ezPosCardPaymentsTipsMaxAmount);
            Timber.d("sdk.getMerchantData().settings.ezPosCardPaymentsTipsMaxAmountPercentage: " + sdk.getMerchant().settings.ezPosCardPaymentsTipsMaxAmountPercentage);

            // Copies the merchant's tip rules into the settings object passed with the
            // transaction.
            TipsSettings tipsSettings = new TipsSettings();
            tipsSettings.useTips = sdk.getMerchant().settings.ezPosCardPaymentsTipsAllowed;
            tipsSettings.tipsInTotalAmount = sdk.getMerchant().settings.ezPosCardPaymentsTipsAskForTotalAmount;
            tipsSettings.zeroDecimalPlaces = sdk.getMerchant().settings.zeroDecimalPlaces;
            tipsSettings.confirmAmountAfterTipping = sdk.getMerchant().settings.ezPosConfirmAmountAfterTipping;
            tipsSettings.tipsMaxAmount = sdk.getMerchant().settings.ezPosCardPaymentsTipsMaxAmount;
            tipsSettings.tipsMaxAmountPercentage = sdk.getMerchant().settings.ezPosCardPaymentsTipsMaxAmountPercentage;


            // Also passes the token's user name and the terminal, sales location and merchant
            // public ids from the stored session.
            intent = PaymentSdk.getInstance().createTransactionIntent(BigDecimal.valueOf(baseAmount), BigDecimal.valueOf(surchargeAmount), BigDecimal.valueOf(totalAmount), currency, reference, "mPos3", tipsSettings,
                    sdk.getToken().userName, sdk.getMerchant().terminal.publicId, sdk.getMerchant().terminal.salesLocationId, sdk.getMerchant().merchant.publicId, isOffline);
        }

        // The intent is null whenever status is not SUCCESS.
        return new EZIntent(status, intent);
    }

    public static EZIntent getIntentForRefund(Context context, String transactionID, String amount, EZExtras extras) {

        // An empty transaction ID overrides any getStatus code, and the network is checked only
        // for a non-empty ID; the amount string is passed through without a check.
        int status = getStatus(context);

        if (!ValidationUtils.validateTextParameter(transactionID)) {
            status = EZError.TRANSACTION_ID_IS_INCOMPLETE;
        } else if (!EzPosUtils.isNetworkAvailable(context)) {
            status = EZError.NO_NETWORK;
        }

        Intent intent = null;
        if (status == EZError.SUCCESS) {
            EzPosUtils.configureUi(extras);
            intent = PaymentSdk.getInstance().createRefundIntent(transactionID, amount, "mPos3");
        }

        return new EZIntent(status, intent);
    }

    public static EZIntent getIntentForCardRead(Context context) {

        int status = getStatus(context);
        Intent intent = null;
        if (status == EZError.SUCCESS) {
            // Card reading takes no amount or extras, so only the session status gates it, and the
            // UI is configured with null extras.
            EzPosUtils.configureUi(null);
            intent = PaymentSdk.getInstance().createReadCardIntent();
        }

        return new EZIntent(status, intent);
    }

    /**
     * Refreshes the offline configuration by running startPayment, and reports the outcome only
     * through the listener. The listener is called synchronously with the status code when a check
     * fails, or later with the callback's result. It is called without a null check, so callers
     * must pass one.
     */
    public static void syncOfflineConfiguration(Context context, final EZSyncOfflineListener listener) {

        int status = getStatus(context);
        Timber.d("status: " + status);

        // The network is tested only when the session is ready, so a NOT_INITIATED or
        // CONTEXT_IS_NULL code is reported as it is.
        if (status == EZError.SUCCESS) {
            if (!EzPosUtils.isNetworkAvailable(context)) {
                status = EZError.NO_NETWORK;
            }
        }

        if (status == EZError.SUCCESS) {
            EzPosUtils.startPayment(new StatusCallback() {
                @Override
                public void onResult(boolean success, int status) {
                    if (success) {
                        listener.OnSuccessfulSyncOfflineConfig();
                    } else {
                        listener.OnFailedSyncOfflineConfig(status);
                    }
                }
            });
        } else {
            listener.OnFailedSyncOfflineConfig(status);
        }
    }

    /**
     * Maps a transport failure to SERVER_COMMUNICATION_ERROR, carrying the throwable's localized
     * message.
     */
    private static EZResponse toErrorResponse(Throwable throwable) {
        return new EZResponse(EZError.SERVER_COMMUNICATION_ERROR, throwable.getLocalizedMessage());
    }

    // 100 when ready, 143 without a context, 141 when not initialized or init is still running
    private static int getStatus(Context context) {
        if (context == null) return EZError.CONTEXT_IS_NULL;

        // The in-progress test comes first, so a stored configuration still reads as not initiated
        // while a new init runs.
        return (!sInitInProgress) && EzPosUtils.isConfigured(context) ? EZError.SUCCESS : EZError.NOT_INITIATED;
    }

    /**
     * Returns only the immediate status; the transaction arrives through the listener, which may
     * be null. A missing network overrides any status, including CONTEXT_IS_NULL.
     */
    public static int getTransactionDetail(Context context, String transactionId, final EZResponseCallback<EZTransaction> listener) {
        int status = getStatus(context);
        if (!EzPosUtils.isNetworkAvailable(context)) {
            status = EZError.NO_NETWORK;
        }

        if (status == EZError.SUCCESS) {

            TphServices.getsInstance().getTransaction(transactionId).enqueue(new Callback<TransactionDetails>() {
                @Override
                public void onResponse(Call<TransactionDetails> call, Response<TransactionDetails> response) {
                    // A successful Retrofit response has no error body, so the message passed here
                    // is the HTTP status message; the details are wrapped in an EZTransaction.
                    if (response.isSuccessful()) {
                        final TransactionDetails transactionDetails = response.body();
                        EZTransaction wsTransactionDetail = new EZTransaction(transactionDetails);
                        if (listener != null) {
                            listener.onResponse(new EZResponse(EZError.SUCCESS, ResponseErrorReader.extractErrorMessage(response)), wsTransactionDetail);
                        }
                    } else {
                        // Any unsuccessful HTTP status maps to UNKNOWN_ERRROR, with the server's
                        // error text.
                        if (listener != null) {
                            listener.onResponse(new EZResponse(EZError.UNKNOWN_ERRROR, ResponseErrorReader.extractErrorMessage(response)), null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<TransactionDetails> call, Throwable t) {
                    if (listener != null) {
                        listener.onResponse(toErrorResponse(t), null);
                    }
                }
            });
        }

        return status;
    }

    /**
     * Uses isInitialized rather than getStatus, so a provider is returned even while an init is in
     * progress; the result is null when the SDK is not configured.
     */
    public static TransactionProvider getTransactionProvider(Context context) {
        if (isInitialized(context)) {
            return PaymentSdk.getInstance().createTransactionProvider();
        }
        return null;
    }

    /**
     * Prefers the error body text, and falls back to the HTTP status message when there is no body
     * or reading it throws an IOException.
     */
    private static class ResponseErrorReader<T> {

        protected static String extractErrorMessage(Response response) {
            String errorMessage = null;
            try {
                if (response.errorBody() != null) {
                    errorMessage = response.errorBody().string();
                }
            } catch (IOException e) {
                Timber.d(e.toString());
            }

            if (errorMessage == null) {
                errorMessage = response.message();
            }
            return errorMessage;
        }
    }
}
