package com.belvito.christianiataxidriver.callbacks;

import android.view.View;

import com.belvito.christianiataxidriver.models.Configuration;
import com.belvito.christianiataxidriver.models.TapStreamModel;
import com.belvito.christianiataxidriver.util.Constant;
import com.belvito.christianiataxidriver.util.PrefsUtil;
import com.belvito.christianiataxidriver.util.common_util.DateTimeUtil;

/**
 * Click listener of the app's buttons: each tap is first recorded in the tap stream (what was
 * tapped, on which screen, which event), then handed to onClickCallback.
 */
public abstract class ClickListener implements View.OnClickListener {

    /** Lets Java callers write ClickListener.Companion.recordEvent(..) as Kotlin code does. */
    public static final Companion Companion = new Companion();

    private final String description;
    private final String screenName;
    private final String eventName;

    public ClickListener(String description, String screenName, String eventName) {
        this.description = description;
        this.screenName = screenName;
        this.eventName = eventName;
    }

    @Override
    public void onClick(View v) {
        recordEvent(description, screenName, eventName);
        onClickCallback(v);
    }

    public abstract void onClickCallback(View v);

    /**
     * Stores one tap-stream event (with the time and this session's id) for upload, when the
     * tenant's configuration allows tap-stream recording. A failure to record never stops the tap.
     */
    public static void recordEvent(String description, String screenName, String eventName) {
        try {
            Configuration configuration = PrefsUtil.getAppConfig();
            if (configuration == null || configuration.getConfig() == null
                    || !configuration.getConfig().isTapStreamRecordingAllowed) {
                return;
            }
            PrefsUtil.saveTapStreamData(new TapStreamModel(
                    description,
                    screenName,
                    eventName,
                    DateTimeUtil.INSTANCE.getDateTimeForApiAsString(),
                    Constant.INSTANCE.getSessionId()));
        } catch (Exception e) {
            timber.log.Timber.e(e);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public void recordEvent(String description, String screenName, String eventName) {
            ClickListener.recordEvent(description, screenName, eventName);
        }
    }
}
