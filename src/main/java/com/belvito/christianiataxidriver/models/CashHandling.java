package com.belvito.christianiataxidriver.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Model class for CashHandling Config. The methods are used by GSON to serialize and
 * de-serialize the JSON objects to a java object.
 */

public class CashHandling implements Serializable {

    /**
     * Boolean wrapper, so it stays null when the key is missing from the JSON; callers that unbox
     * it must handle null first.
     */
    @SerializedName("AskAvailableCashOnLogin")
    Boolean askCashOnLogin;

    @SerializedName("AskAvailableCashOnLogout")
    Boolean askCashOnLogout;

    /**
     * Primitive double, so a missing key leaves it at 0.0 rather than null.
     */
    @SerializedName("DefaultAvailableCashOnLogin")
    double defaultCashOnLogin;

    public Boolean getAskCashOnLogin() {
        return askCashOnLogin;
    }

    public void setAskCashOnLogin(Boolean askCashOnLogin) {
        this.askCashOnLogin = askCashOnLogin;
    }

    public Boolean getAskCashOnLogout() {
        return askCashOnLogout;
    }

    public void setAskCashOnLogout(Boolean askCashOnLogout) {
        this.askCashOnLogout = askCashOnLogout;
    }

    public double getDefaultCashOnLogin() {
        return defaultCashOnLogin;
    }

    public void setDefaultCashOnLogin(double defaultCashOnLogin) {
        this.defaultCashOnLogin = defaultCashOnLogin;
    }
}
