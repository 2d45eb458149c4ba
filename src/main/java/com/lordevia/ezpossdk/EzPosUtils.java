/*
 * Static helpers that connect the merchant session kept by EzSession to the PaymentSdk wrapper.
 * They check that a merchant is configured, create the SDK in test or live mode with the
 * merchant's terminal identifier and secret, then style its UI and choose its summary screen. They
 * also map currency codes, start a payment and build a version label. configureProvider has to run
 * before configureUi and startPayment, because both return early when PaymentSdk.getInstance() is
 * null.
 */
package com.lordevia.ezpossdk;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lordevia.ezcorelib.eezee.model.MerchantInfo;
import com.lordevia.ezpossdk.api.EZError;
import com.lordevia.ezpossdk.api.EZExtras;
import com.lordevia.ezpossdk.api.EZFeatures;
import com.lordevia.ezpossdk.api.EZMode;

import io.mpos.accessories.AccessoryFamily;
import io.mpos.accessories.parameters.AccessoryParameters;
import io.mpos.provider.ProviderMode;
import io.mpos.transactions.Currency;

import java.util.EnumSet;

/**
 * Utility operations.
 */

class EzPosUtils {

    /**
     * Delegates to EzSession, which requires the terminal identifier and secret, a markup amount
     * or percent, and a valid access token.
     */
    public static boolean isConfigured (Context context){
        return EzSession.getInstance(context).isMerchantConfigured();
    }

    /**
     * Call only once isConfigured returns true: a null merchant or terminal makes the parameter
     * lookups below throw a NullPointerException.
     */
    public static void configureProvider (Context context, EZMode mode){

        ProviderMode EZmode;
        // Only TEST selects the provider test mode; every other EZMode value falls through to
        // LIVE.
        switch (mode){
            case TEST:
                EZmode = ProviderMode.TEST;
                break;
            default:
                EZmode = ProviderMode.LIVE;
                break;
        }

        MerchantInfo info = EzSession.getInstance(context).getMerchant();

        PaymentSdk.create(context,
                         EZmode,
                         info.terminal.getTerminalParameter("MerchantIdentifier"),
                         info.terminal.getTerminalParameter("MerchantSecret"));
    }

    /**
     * Does nothing if the SDK has not been created yet, so configureProvider must come first.
     */
    public static void configureUi(EZExtras extras){
        PaymentSdk sdk = PaymentSdk.getInstance();
        if (sdk == null) {
            return;
        }

        EnumSet<MposUiConfiguration.SummaryFeature> summaryFeatures = summaryFeatures(extras);

        // The built-in colors are set first as a fallback for when the caller's colors are missing
        // or invalid.
        try {
            sdk.getUiConfiguration().getCustomization()
                    .setPrimaryColor(Color.parseColor("#37567E"))
                    .setPrimaryDarkColor(Color.parseColor("#37567E"))
                    .setToolbarTextColor(Color.WHITE);
        } catch (IllegalArgumentException e) {
            // Do nothing on failure.
        }

        // The chained parses run in order, so an invalid secondaryColor throws after the primary
        // color is already set. The custom primary color then stays, and the dark and toolbar
        // colors keep the defaults.
        if(extras !=null  && extras.colors != null){
            try {
                sdk.getUiConfiguration().getCustomization()
                        .setPrimaryColor(Color.parseColor(extras.colors.primaryColor))
                        .setPrimaryDarkColor(Color.parseColor(extras.colors.secondaryColor))
                        .setToolbarTextColor(Color.parseColor(extras.colors.textColor));
            } catch (IllegalArgumentException e) {
                // Do nothing on failure.
            }
        }

        // A Bluetooth MIURA_MPI accessory is used for every payment; extras cannot change it.
        AccessoryParameters accessoryParams = new AccessoryParameters.Builder(AccessoryFamily.MIURA_MPI).bluetooth().build();

        sdk.getUiConfiguration().setAccessoryParameters(accessoryParams);

        sdk.getUiConfiguration().setSummaryFeatures(summaryFeatures);
    }

    /**
     * Only SHOW_SUMMARY gives the email receipt summary; null extras, null features or any other
     * feature set skip the summary screen.
     */
    public static EnumSet<MposUiConfiguration.SummaryFeature> summaryFeatures (EZExtras extras){
        if( extras != null && extras.feautures != null && extras.feautures.contains(EZFeatures.SHOW_SUMMARY)){
            return EnumSet.of(MposUiConfiguration.SummaryFeature.SEND_RECEIPT_VIA_EMAIL);
        }

        return EnumSet.of(MposUiConfiguration.SummaryFeature.SKIP_SUMMARY);
    }

    public static boolean isNetworkAvailable(Context ctx) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which the check
        // below treats as offline.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * The match is exact and case-sensitive: "EUR" maps to Currency.EUR, but "eur" or any unlisted
     * code gives Currency.UNKNOWN.
     */
    public static Currency toCurrency (String eezeeCurrency){

        // Needed because a switch on a null String throws a NullPointerException.
        if (eezeeCurrency == null){
            return Currency.UNKNOWN;
        }

        switch (eezeeCurrency){
            case "AED":
                return Currency.AED;

            case "AUD":
                return Currency.AUD;

            case "BGN":
                return Currency.BGN;

            case "BRL":
                return Currency.BRL;

            case "CHF":
                return Currency.CHF;

            case "CZK":
                return Currency.CZK;

            case "DKK":
                return Currency.DKK;

            case "EUR":
                return Currency.EUR;

            case "GBP":
                return Currency.GBP;

            case "HKD":
                return Currency.HKD;

            case "HRK":
                return Currency.HRK;

            case "HUF":
                return Currency.HUF;

            case "INR":
                return Currency.INR;

            case "NOK":
                return Currency.NOK;

            case "PLN":
                return Currency.PLN;

            case "RON":
                return Currency.RON;

            case "SEK":
                return Currency.SEK;

            case "SGD":
                return Currency.SGD;

            case "USD":
                return Currency.USD;

            case "ZAR":
                return Currency.ZAR;

            default:
                return Currency.UNKNOWN;
        }
    }

    /**
     * Without an SDK, the callback gets false with NOT_INITIATED right away, and a null callback
     * is tolerated.
     */
    public static void startPayment(StatusCallback statusCallback) {
        PaymentSdk sdk = PaymentSdk.getInstance();
        if (sdk == null) {
            if (statusCallback != null) {
                statusCallback.onResult(false, EZError.NOT_INITIATED);
            }
            return;
        }
        // The callback is attached before activateOfflineModule so that it is in place when
        // results are reported.
        sdk.setStatusCallback(statusCallback);
        sdk.activateOfflineModule();
    }

    public static String getVersion(){
        return "1.1.29";
    }

    /**
     * Always returns the "API/SDK " prefix; the version is appended only when the app's own
     * package lookup succeeds.
     */
    public static String getSdkVersionName (Context context){
        String version =  "API/SDK ";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if(packageInfo != null) {
                version += getVersion();
            }
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        return version;
    }

}
