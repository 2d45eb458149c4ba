/*
 * Static entry points to the mPOS SDK: building a Provider or TransactionProvider from a Context,
 * holding one shared Provider through MposHelper, and running login and password-reset requests.
 * Each builder wraps the context from ContextHelper.getAppContext in a new AndroidPlatformToolkit
 * and hands it to the object it creates. The shared-provider methods only delegate to MposHelper,
 * with getOrCreateSharedProvider creating a provider via createProvider when the slot is empty.
 * Login and reset build a fresh account processor per call and adapt its callbacks to the public
 * listeners, adding the username back.
 */
package io.mpos;

import android.content.Context;

import io.mpos.accounts.listeners.LoginListener;
import io.mpos.accounts.listeners.PasswordResetRequestListener;
import io.mpos.android.internal.AndroidPlatformToolkit;
import io.mpos.android.util.ContextHelper;
import io.mpos.errors.MposError;
import io.mpos.provider.Provider;
import io.mpos.provider.ProviderMode;
import io.mpos.provider.ProviderOptions;
import io.mpos.provider.ProviderOptionsFactory;
import io.mpos.shared.MposHelper;
import io.mpos.shared.helper.Log;
import io.mpos.shared.helper.Profiler;
import io.mpos.shared.processors.listener.AccountProcessorLoginListener;
import io.mpos.shared.processors.listener.AccountProcessorPasswordResetRequestListener;
import io.mpos.shared.provider.DefaultProvider;
import io.mpos.shared.provider.ProviderHelper;
import io.mpos.shared.transactionprovider.DefaultTransactionProvider;
import io.mpos.transactionprovider.TransactionProvider;
import io.mpos.transactions.TransactionAction;

import java.util.EnumSet;

/**
 * Public API for interacting with the Mpos SDK.
 */
public abstract class Mpos {

    /**
     * Returned by getVersion, which also feeds the startup log line in createProvider.
     */
    private static final String SDK_VERSION = "2.48.0";


    public static Provider createProvider(Context context, ProviderOptions providerOptions) {
        AndroidPlatformToolkit platformToolkit = new AndroidPlatformToolkit(ContextHelper.getAppContext(context));

        // Logged on every createProvider call, before the mode check; only the version comes from
        // getVersion, and the rest of the text is fixed.
        Log.i("mPOS", "+++++++++ mPOS version="+Mpos.getVersion()+" (24800) "+" debug build=false +++++++++");

        // Only UNKNOWN is rejected; every other mode yields a DefaultProvider using the Profiler
        // singleton. A null providerOptions throws NullPointerException here.
        switch (providerOptions.getProviderMode()) {
            case UNKNOWN:
                throw new IllegalArgumentException("providerMode must not be UNKNOWN");
            default:
                return new DefaultProvider(platformToolkit,
                        providerOptions,
                        Profiler.getInstance());
        }
    }

    public static TransactionProvider createTransactionProvider(Context context, ProviderMode providerMode, String identifier, String secret) {
        // The options permit every TransactionAction value, and this path does not check for an
        // UNKNOWN mode.
        ProviderOptions options = MposHelper.getProviderOptionsFactory().createProviderOptions(providerMode,
                identifier,
                secret,
                EnumSet.allOf(TransactionAction.class));

        AndroidPlatformToolkit platformToolkit = new AndroidPlatformToolkit(ContextHelper.getAppContext(context));
        // The result is returned to the caller only and never stored as the shared provider.
        return new DefaultTransactionProvider(platformToolkit,
                options);
    }


    public static ProviderOptionsFactory getProviderOptionsFactory() {
        return MposHelper.getProviderOptionsFactory();
    }

    /**
     * Get the currently assigned shared Provider object.
     *
     * @return the shared SDK provider
     */
    public static Provider getSharedProvider() {
        return MposHelper.getSharedProvider();
    }

    /**
     * Returns the shared Provider, creating and storing one built with the given
     * providerOptions if none is set yet.
     *
     * @return an instance of Provider
     */
    public static Provider getOrCreateSharedProvider(Context context, ProviderOptions providerOptions) {
        // If a shared provider already exists, providerOptions is ignored and the existing
        // instance is returned, even when its options differ.
        if (getSharedProvider() == null) {
            // If createProvider throws, for example on an UNKNOWN mode, nothing is stored and the
            // slot stays empty.
            Provider sharedProvider = Mpos.createProvider(ContextHelper.getAppContext(context), providerOptions);
            Mpos.setSharedProvider(sharedProvider);
        } else {
            Log.i("MPOS", "Reusing old instance.");
        }

        return Mpos.getSharedProvider();
    }

    /**
     * Set the Provider object to use within the Mpos entry points.
     *
     * @param provider shared SDK provider
     */
    public static void setSharedProvider(Provider provider) throws IllegalArgumentException {
        MposHelper.setSharedProvider(provider);
    }

    /**
     * Clears the shared Provider object.
     */
    public static void clearSharedProvider() {
        MposHelper.clearSharedProvider();
    }

    public static void loginWithApplication(Context context, ProviderMode mode, final String applicationIdentifier, final String username, String password, final LoginListener listener) {
        final AndroidPlatformToolkit platformToolkit = new AndroidPlatformToolkit(ContextHelper.getAppContext(context));
        // The anonymous listener captures username from the parameters, because the
        // AccountProcessorLoginListener callbacks carry no username; a null listener throws
        // NullPointerException only when a callback fires.
        ProviderHelper.createAccountProcessor(platformToolkit.getDeviceInformation(), platformToolkit.getAssetsLoader(), mode)
                .login(applicationIdentifier, username, password, new AccountProcessorLoginListener() {
                    @Override
                    public void success(String loginToken, String userId) {
                        listener.onLoginSuccessful(username, loginToken, userId);
                    }

                    @Override
                    public void failure(MposError mposError) {
                        listener.onLoginFailure(username, mposError);
                    }
                });
    }

    public static void requestPasswordResetForApplication(Context context, ProviderMode mode, final String applicationIdentifier, final String username, final PasswordResetRequestListener listener) {
        final AndroidPlatformToolkit platformToolkit = new AndroidPlatformToolkit(ContextHelper.getAppContext(context));
        // Same adaptation as login: username is captured and passed to both listener methods.
        ProviderHelper.createAccountProcessor(platformToolkit.getDeviceInformation(), platformToolkit.getAssetsLoader(), mode)
                .requestPasswordReset(applicationIdentifier, username, new AccountProcessorPasswordResetRequestListener() {
                    @Override
                    public void success() {
                        listener.onPasswordResetRequestSuccessful(username);
                    }

                    @Override
                    public void failure(MposError mposError) {
                        listener.onPasswordResetRequestFailure(username, mposError);
                    }
                });
    }

    /**
     * Information about the version of the Mpos SDK.
     *
     * @return the current SDK version String
     */
    public static String getVersion() {
        return SDK_VERSION;
    }
}
