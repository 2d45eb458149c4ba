/*
 * Backs the password flows: sendVerificationCode puts the encoded email in the query of a GET,
 * while VerifyCode, ResetPassword and ChangePassword turn their parameter map into a JSON string
 * with Gson and post it to a Driver endpoint.
 */
package com.belvito.christianiataxidriver.managers;

import android.net.Uri;
import android.util.Log;

import com.google.gson.Gson;

import java.util.Map;

public class ResetPassManager extends BaseManager {

    private static final String SEND_CODE = "Driver/SendCode?emailId=";
    private static final String VERIFY_CODE = "Driver/VerifyCode";
    private static final String RESET_PASS = "Driver/ResetPassword";
    private static final String CHANGE_PASS = "Driver/ChangePassword";

    public void sendVerificationCode(String email, IRestResponse responseHandler) {

        // The email is percent-encoded and appended as the emailId query value.
        String url = SEND_CODE + Uri.encode(email);

        // Writes the full request URL, encoded email included, to the log at error level under the
        // tag "param".
        Log.e("param",url);

        get(url,null, responseHandler);
    }

    public void VerifyCode(Map<String, Object> params, IRestResponse responseHandler) {

        // Gson serialises the map into one JSON object whose keys are the map keys; ResetPassword
        // and ChangePassword do the same.
        Gson gson = new Gson();
        String requestBody = gson.toJson(params);

        post(VERIFY_CODE, requestBody, responseHandler);
    }

    public void ResetPassword(Map<String, Object> params, IRestResponse responseHandler) {

        Gson gson = new Gson();
        String requestBody = gson.toJson(params);

        post(RESET_PASS, requestBody,responseHandler);
    }

    public void ChangePassword(Map<String, Object> params, IRestResponse responseHandler) {

        Gson gson = new Gson();
        String requestBody = gson.toJson(params);

        post(CHANGE_PASS, requestBody, responseHandler);
    }
}
