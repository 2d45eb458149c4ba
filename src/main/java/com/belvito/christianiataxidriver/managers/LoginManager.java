package com.belvito.christianiataxidriver.managers;

import com.belvito.christianiataxidriver.managers.request_models.LoginRequestModel;
import com.belvito.christianiataxidriver.ui.dialogs.cash_info.AfterLoginDataRequestModel;

import java.util.Map;

/**
 * This class represents the API calls for
 * when the driver is Logging in or Logging off.
 * <p>
 * Logging off or login are just diffrent scenario for pods implementatiion, so i have placed them in same class.
 */
public class LoginManager extends BaseManager {

    private static String AFTER_LOGIN_DATA = "AfterLoginData";
    private static String CASH_ON_LOGOUT = "Driver/CalculatedCashOnLogout?shiftId=";

    /**
     * Posts the login request.
     *
     * @param loginRequestModel
     * @param responseHandle
     */
    public void loginPostService(LoginRequestModel loginRequestModel, IRestResponse responseHandle) {

        // Login, Logout and Break use literal paths that are not held in constants.
        post("Login", loginRequestModel, responseHandle);
    }

    public void logoutPostService(Map<String, Object> params, IRestResponse responseHandle) {

        post("Logout", params, responseHandle);
    }

    public void BreakPostService(Map<String, Object> params, IRestResponse responseHandle) {

        post("Break", params, responseHandle);

    }

    /**
     * The shift id is appended raw: "15" gives "Driver/CalculatedCashOnLogout?shiftId=15".
     */
    public void CalculateCashOnLogout(String id, IRestResponse responseHandle) {
        get(CASH_ON_LOGOUT+id, null, responseHandle);
    }

    /**
     * Passes the given url to get unchanged.
     */
    public void testCalls(String url, IRestResponse responseHandle) {
           get(url, null, responseHandle);
    }

    public void afterLoginData(AfterLoginDataRequestModel params, IRestResponse responseHandle) {
        post(AFTER_LOGIN_DATA, params, responseHandle);
    }

}
