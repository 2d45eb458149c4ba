package com.lordevia.ezpossdk;

import android.content.Context;

import com.lordevia.ezcorelib.eezee.interfaces.GoToLoginCallbacks;
import com.lordevia.ezcorelib.eezee.links.StaticLinks;
import com.lordevia.ezcorelib.eezee.managers.TokenManager;
import com.lordevia.ezcorelib.eezee.model.MerchantInfo;
import com.lordevia.ezcorelib.eezee.services.TphServices;
import com.lordevia.ezcorelib.utils.DeviceUuidFactory;
import com.lordevia.ezpossdk.api.EZMode;

/**
 * Maintains a Singleton on the current session that the user is logged to.
 */

class EzSession extends TokenStore implements GoToLoginCallbacks {

    private static EzSession instance;

    public static EzSession getInstance(Context context) {

        if (instance == null) {
            instance = new EzSession(context);
        }

        return instance;
    }

    private EzSession(Context context) {
        super(context, true);

        // Capture callbacks when the session needs an update due to an invalid token.
        // Note that this overrides anything else set in the holder.
        StaticLinks.sGoToLoginCallbacks = this;

        // Initialize the services if credentials are present.
        initServices();
    }

    /* True when mode, client id and client secret are all set.
     */
    public boolean hasCredentials() {
        return mode != null && clientId != null && clientSecret != null;
    }

    public void setCredentials(EZMode mode, String clientId, String clientSecret) {
        this.mode = mode;
        this.clientId = clientId;
        this.clientSecret = clientSecret;

        // Set the connection parameters.
        initServices();
    }

    public void setMerchant(MerchantInfo merchant) {
        this.merchant = merchant;
        save();
    }

    public MerchantInfo getMerchant() {
        return merchant;
    }

    public void setOfflineModuleEnabled(boolean offlineModuleEnabled) {
        this.offlineModuleEnabled = offlineModuleEnabled;
        save();
    }

    public boolean isOfflineModuleEnabled() {
        return offlineModuleEnabled;
    }

    /* Resets the stored session data and clears the token.
     */
    public void logout() {

        // Reset mode, merchant and credentials retained by the TokenStore.
        reset();
        clearTokenData();
    }

    protected void initServices() {
        if (hasCredentials()) {
            // Initialize the Services. Passing in the API Keys and device UUID
            final String uuid = new DeviceUuidFactory(context).getDeviceUuid().toString();
            final String baseURL = getBaseUrl(mode);

            TokenManager.getInstance().init(this);
            TphServices.getsInstance().init(baseURL, clientId, clientSecret, uuid, false);

        }
    }

    protected String getBaseUrl(EZMode mode) {
        return System.getProperty("payhouse.baseUrl", EZMode.TEST.equals(mode) ? "https://qa.pay-service.example/" : "https://live.pay-service.example/");
    }

    protected boolean isMerchantConfigured() {
        return merchant != null && merchant.terminal != null
                && merchant.terminal.getTerminalParameter("MerchantIdentifier") != null
                && merchant.terminal.getTerminalParameter("MerchantSecret") != null
                && (merchant.settings.markupAmount != null || merchant.settings.markupPercent != null)
                && validate();
    }


    // GoToLoginCallbacks.
    @Override
    public void onEndOfSession() {
        clearTokenData();
    }


    public boolean matchesCredentials(EZMode mode, String clientID, String clientSecret) {
        if (this.mode == null || this.clientId == null || this.clientSecret == null) {
            return false;
        }

        return mode == this.mode && this.clientId.equals(clientID) && this.clientSecret.equals(clientSecret);
    }

    public boolean matchesUserName(String userName) {
        boolean valid = userName != null && token != null && token.userName != null;
        return valid && token.userName.trim().equals(userName.trim());
    }
}
