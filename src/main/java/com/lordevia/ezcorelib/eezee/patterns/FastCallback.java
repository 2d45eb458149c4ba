/*
 * Retrofit callback base that sorts each reply into success or failure and reports it to an
 * optional NetworkRequestErrorCallbacks listener. onResponse sends 2xx replies to
 * onPositiveResponse and then to the subclass's onSuccess; other replies go to onFailed, which
 * turns the error body into readable text through getErrorMsg and extractMessageFromResponse.
 * Transport failures go to onFailure, which forwards only the exception message. A null listener
 * is allowed and only skips the reports.
 */
package com.lordevia.ezcorelib.eezee.patterns;

import com.lordevia.ezcorelib.eezee.interfaces.NetworkRequestErrorCallbacks;

import java.io.IOException;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Base functionality of typical callback
 */

public abstract class FastCallback<T> implements Callback<T> {

    public abstract void onSuccess(Call<T> call, Response<T> response);

    private final NetworkRequestErrorCallbacks errorCallbacks;

    public FastCallback(NetworkRequestErrorCallbacks errorCallbacks) {
        this.errorCallbacks = errorCallbacks;
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // t.getMessage() can be null, so the listener may receive a null message.
        if (errorCallbacks != null) errorCallbacks.onNetworkRequestError(t.getMessage());
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // onPositiveResponse fires before onSuccess, so whatever the listener does is already done
        // when the subclass handles the body.
        if (response.isSuccessful()) {
            if (errorCallbacks != null) errorCallbacks.onPositiveResponse();
            onSuccess(call, response);
        } else {
            onFailed(call, response);
        }
    }

    /**
     * Protected so subclasses can replace failure handling; the default only passes the extracted
     * message to the listener.
     */
    protected void onFailed(Call<T> call, Response<T> response) {
        if (errorCallbacks != null) errorCallbacks.onNegativeResponse(getErrorMsg(response));
    }

    /**
     * Small generic helper that extracts the error message of a response
     *
     * @param <T> response body type
     */
    public static class ErrorMsg<T> {
        /**
         * Delegates straight to extractMessageFromResponse; the type parameter only matches the
         * Response's body type.
         */
        protected String getErrorMsg(Response<T> response) {
            return extractMessageFromResponse(response);
        }
    }

    /**
     * A new ErrorMsg is built on each call; it holds no state, so this gives the same result as
     * calling extractMessageFromResponse directly.
     */
    protected String getErrorMsg(Response<T> response) {
        return new ErrorMsg<T>().getErrorMsg(response);
    }

    /**
     * Extracts actual message from the response of the server
     * Properly handles json parsing for client/server kind of information
     */
    public static String extractMessageFromResponse(Response response) {
        // The result is, in order of preference, the message parsed from the error body, the raw
        // body text, or the HTTP status message; an empty body string comes back as "" because it
        // fails JSON parsing.
        String retVal = null;
        if (response != null) {
            try {
                if (response.errorBody() != null) {
                    retVal = response.errorBody().string();
                    retVal = extractJsonMessage(retVal);
                }
            } catch (IOException e) {
                Timber.e(e);
            }
        }

        // An IOException or a missing error body leaves retVal null, so the status message is used
        // instead; with a null response the result is null.
        return retVal == null && response != null ? response.message() : retVal;
    }

    /**
     * Example: {"ModelState":{"Email":["Taken","x"],"Code":5}} gives "Taken\n", since only the
     * first entry of each array is used and the non-array Code is skipped.
     */
    private static String extractJsonMessage(String retVal) {
        if (retVal == null) return null;
        try {
            JSONObject oObject = new JSONObject(retVal);
            if (oObject.has("ModelState")) {
                JSONObject modelState = oObject.getJSONObject("ModelState");
                Iterator keys = modelState.keys();
                String msgList = "";
                while (keys != null && keys.hasNext()) {
                    String key = (String) keys.next();
                    if (key != null && modelState.get(key) instanceof JSONArray) {
                        msgList += modelState.getJSONArray(key).get(0).toString() + "\n";
                    }
                }
                // Field errors take priority; if no array gave a message, error_description and
                // then Message are tried on the same object.
                if (msgList.length() > 0) return msgList;
            }

            if (oObject.has("error_description")) {
                retVal = oObject.getString("error_description");
            } else if (oObject.has("Message")) {
                retVal = oObject.getString("Message");
            }
        } catch (JSONException e) {
            // Text that is not a JSON object, or an empty ModelState array whose get(0) throws,
            // lands here, and the raw body text is returned unchanged.
            Timber.e(e);
        }
        return retVal;
    }
}
