/*
 * Reacts to a meter broadcast. It first makes sure ChatHeadService is running, then passes the
 * MeterModel from the intent to that service's show method. Whether anything appears depends on
 * the service's static instance and its isOutsideMeterShown flag.
 */
package com.belvito.christianiataxidriver.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belvito.christianiataxidriver.models.MeterModel;
import com.belvito.christianiataxidriver.service.ChatHeadService;
import com.belvito.christianiataxidriver.util.common_util.AppUtils;
import com.belvito.christianiataxidriver.util.common_util.ServiceUtil;
import com.google.gson.Gson;

import timber.log.Timber;

public class MeterReceiver extends BroadcastReceiver {

    /**
     * Names meter-update broadcasts; onReceive does not check the action itself.
     */
    public static final String ACTION_METER_UPDATE = "com.belvito.driverapp.MeterUpdateService";

    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.e("METER_MODEL ---- Broadcast reciever called");

        // If the service was not running, it is only being started here. chatHeadService can then
        // still be null when showMeterDialog runs, and that broadcast shows nothing.
        if (!AppUtils.INSTANCE.isMyServiceRunning(context, ChatHeadService.class)) {
            Timber.e("METER_MODEL ---- starting service of chat head, not running any");
            ServiceUtil.INSTANCE.startForegroundService(context, ChatHeadService.class);
        } else
            Timber.e("METER_MODEL ---- service is already running");

        showMeterDialog(intent);
    }


    public void showMeterDialog(Intent intent) {
        // An intent without extras makes getExtras() return null and this line throws. A missing
        // meterModel entry gives null, which the check below handles.
        MeterModel meterModel = (MeterModel) intent.getExtras().get("meterModel");
        Timber.e("METER_MODEL ---- showMeterDialogue Called");
        Timber.e("METER_MODEL ---- meterModel: " + new Gson().toJson(meterModel));
        Timber.e("METER_MODEL ---- isChatHeadServiceNull: " + (ChatHeadService.chatHeadService == null));
        Timber.e("METER_MODEL ---- isOutSideMeterShown: " + ChatHeadService.isOutsideMeterShown);
        // Shows the meter only when a model arrived, the service instance exists and the outside
        // meter is not already visible. This keeps a second copy from being shown.
        if (meterModel != null && ChatHeadService.chatHeadService != null && !ChatHeadService.isOutsideMeterShown) {
            Timber.e("METER_MODEL ---- calling chat head service show method with meter model");
            ChatHeadService.chatHeadService.show(meterModel);
        }
        Timber.e("METER_MODEL ---- showMeterDialogue method ended");
    }
}
