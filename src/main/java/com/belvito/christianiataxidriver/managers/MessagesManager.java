/*
 * Requests chat data for the logged-in driver. Both methods read the driver from PrefsUtil and
 * return without a request when none is stored. Otherwise they send vehicle id, driver id, message
 * type and a Validate flag as RequestParams. getMessagesHistory adds paging values, while
 * getUnreadChatCount accepts a null handler and then supplies its own, which parses the count from
 * the JSON body and posts it on the default EventBus.
 */
package com.belvito.christianiataxidriver.managers;

import com.belvito.christianiataxidriver.enums.MessageType;
import com.belvito.christianiataxidriver.models.ChatCountResponse;
import com.belvito.christianiataxidriver.models.Driver;
import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

import java.nio.charset.Charset;

import org.greenrobot.eventbus.EventBus;

public class MessagesManager extends BaseManager {

    //URL Paths
    private static String MESSAGE_SERVICE = "Message";
    /**
     * Resolves to "Message/UploadAudio".
     */
    public static String UPLOAD_AUDIO_SERVICE = MESSAGE_SERVICE + "/UploadAudio";

    public void getMessagesHistory(int pageNum, int maxItems, IRestResponse responseHandle) {
        String url= MESSAGE_SERVICE+"/GetChatHistory";
        RequestParams requestParams = new RequestParams();
        Driver sharedInstance = PrefsUtil.getDriverObject();
        // With no stored driver the method returns and responseHandle is never called, so a caller
        // gets neither success nor failure.
        if (sharedInstance == null) return;
        requestParams.add("VehicleId", "" + sharedInstance.getVehicleId());
        requestParams.add("DriverId", "" + sharedInstance.getDriverId());
        requestParams.add("MessageType", "" + MessageType.VehicleAndSupport.getValue());
        requestParams.add("Validate", "true");
        // Paging values are sent as given, e.g. pageNum 2 and maxItems 20 send PageNumber=2 and
        // ItemsPerPage=20.
        requestParams.add("PageNumber", ""+pageNum);
        requestParams.add("ItemsPerPage", ""+maxItems);
        get(url, requestParams, responseHandle);
    }

    public void getUnreadChatCount(IRestResponse responseHandle) {
        RequestParams requestParams = new RequestParams();
        Driver sharedInstance = PrefsUtil.getDriverObject();
        if (sharedInstance == null) return;
        requestParams.add("VehicleId", "" + sharedInstance.getVehicleId());
        requestParams.add("DriverId", "" + sharedInstance.getDriverId());
        requestParams.add("MessageType", "" + MessageType.VehicleAndSupport.getValue());
        requestParams.add("Validate", "true");
        // Without a caller handler, the unread count is posted on the EventBus
        if (responseHandle == null) {
            responseHandle = new IRestResponse() {
                @Override
                public void onSuccess(final int statusCode, Header[] headers, byte[] responseBody) {
                    // A null body posts nothing; otherwise the bytes are decoded as UTF-8 and Gson
                    // maps them to ChatCountResponse, throwing JsonSyntaxException on malformed
                    // JSON.
                    if (responseBody != null) {
                        String res = null;
                        res = new String(responseBody, Charset.forName("UTF-8"));
                        ChatCountResponse chatCountResponse = new Gson().fromJson(res, ChatCountResponse.class);
                        EventBus.getDefault().post(chatCountResponse);
                    }
                }
                // Failures are dropped, so EventBus subscribers get no event.
                @Override
                public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                }
            };
        }
        get(MESSAGE_SERVICE + "/GetUnreadChatCount", requestParams, responseHandle);
    }

}
