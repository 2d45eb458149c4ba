/*
 * Turns a push notification payload into a typed model object by reading its JSON with Gson. A
 * type string picks the target class and the data string is parsed into it. One overload takes
 * both strings; the other pulls them from the "type" and "data" keys of a message map. Both return
 * null when input is missing, the type is unknown or the JSON fails to parse, so callers must
 * check for null and then test the runtime class of the result.
 */
package com.lordevia.ezcorelib.eezee.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lordevia.ezcorelib.eezee.model.PushBuyerResponseResult;
import com.lordevia.ezcorelib.eezee.model.PushTaxiBookingStatusUpdate;
import com.lordevia.ezcorelib.eezee.model.PushTextMessage;
import com.lordevia.ezcorelib.eezee.model.PushTransactionRequest;
import com.lordevia.ezcorelib.eezee.model.PushTransactionResult;
import com.lordevia.ezcorelib.utils.ValidationUtils;

import java.util.Map;

import timber.log.Timber;

public class PushNotificationUtils {

    /**
     * Null or empty data returns null before anything is logged, and a null type skips parsing.
     * The type strings do not always match the class names: "PushBuyerResponseResultNotification"
     * yields a PushBuyerResponseResult.
     */
    public static Object getPushNotificationObject(String data, String type) {
        if (ValidationUtils.isNullOrEmpty(data))
            return null;

        Timber.d("push notification data : %s", data);

        if (type != null) {
            try {
                Gson gson = new Gson();

                switch (type) {
                    case "PushTransactionRequest":
                        return gson.fromJson(data, PushTransactionRequest.class);
                    case "PushBuyerResponseResultNotification":
                        return gson.fromJson(data, PushBuyerResponseResult.class);
                    case "PushTransactionResultNotification":
                        return gson.fromJson(data, PushTransactionResult.class);
                    case "PushTextMessage":
                        return gson.fromJson(data, PushTextMessage.class);
                    case "PushTaxiBookingStatusUpdateNotification":
                        return gson.fromJson(data, PushTaxiBookingStatusUpdate.class);
                    default:
                        break;
                }
            } catch (JsonParseException e) {
                Timber.e(e);
            }
        }

        return null;
    }

    /**
     * An empty map, or one lacking either key, returns null. A "data" key that is present with a
     * null value is not rejected here and is passed straight to Gson.
     */
    public static Object getPushNotificationObject(Map<String, String> notificationDataMap) {
        if (!notificationDataMap.isEmpty()) {//perform data validation
            if (!notificationDataMap.containsKey("type") ||
                    !notificationDataMap.containsKey("data"))
                return null;

            String type = notificationDataMap.get("type");
            String data = notificationDataMap.get("data");

            Timber.d("push notification type : [%s1] : data : [%s2]", type, data);

            if (type != null) {

                try {
                    Gson gson = new Gson();

                    switch (type) {
                        case "PushTransactionRequest":
                            return gson.fromJson(data, PushTransactionRequest.class);
                        case "PushBuyerResponseResultNotification":
                            return gson.fromJson(data, PushBuyerResponseResult.class);
                        case "PushTransactionResultNotification":
                            return gson.fromJson(data, PushTransactionResult.class);
                        case "PushTextMessage":
                            return gson.fromJson(data, PushTextMessage.class);
                        case "PushTaxiBookingStatusUpdateNotification":
                            return gson.fromJson(data, PushTaxiBookingStatusUpdate.class);
                        default:
                            break;
                    }
                } catch (JsonParseException e) {
                    Timber.e(e);
                }
            }
        }

        return null;
    }
}
