/*
 * Shows the taxi meter's distance, price, time and minimum price in a small window that floats
 * over other apps, which the user can drag. The service runs in the foreground with a
 * low-importance notification on Android O and later. Other code reaches the running instance
 * through the static chatHeadService field and calls show with a MeterModel: the first call
 * inflates the layout and adds the window, and later calls only rewrite the four text fields. An
 * EventBus subscription makes a tour-stopped notice visible and blinking. A tap, or the exit text,
 * opens HomeActivity and ends the service, and removing the window is shared between dismiss and
 * onDestroy.
 */
package com.belvito.christianiataxidriver.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.belvito.christianiataxidriver.HomeActivity;
import com.belvito.christianiataxidriver.R;
import com.belvito.christianiataxidriver.log.ErrorLogUtil;
import com.belvito.christianiataxidriver.models.MeterModel;
import com.belvito.christianiataxidriver.models.general_event_bus_args_models.TourStoppedChatHeaderService;
import com.belvito.christianiataxidriver.util.AnimUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import timber.log.Timber;

public class ChatHeadService extends Service {
    private WindowManager mWindowManager;
    private View mChatHeadView;
    /**
     * Static, so it is shared across the process; this class only ever clears it, in show, dismiss
     * and onDestroy.
     */
    public static boolean isOutsideMeterShown;
    /**
     * Set in onCreate and cleared in dismiss and onDestroy, so it is null before the service is
     * created and after it ends.
     */
    public static ChatHeadService chatHeadService = null;
    final String CHANNEL_DEFAULT_IMPORTANCE = "CHANNEL_CHAT_HEAD_SERVICE";
    TextView tvDistance;
    TextView tvPrice;
    TextView tvTime;
    TextView tvMinprice;
    TextView tvExitNavigation;
    TextView tvTourStoppedNotification;
    Context context;

    public ChatHeadService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // getNotification returns null below O, which is why both startForeground calls sit
            // behind the same version check.
            startForeground(103, getNotification());
        }

        Timber.e("ChatHeadService : service started");

        chatHeadService = this;
        mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        // EventBus throws if the same subscriber registers twice, so the check keeps onCreate from
        // failing on repeat registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int res = super.onStartCommand(intent, flags, startId);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every start command, so the foreground state is asserted again each time the
            // service is started.
            startForeground(103, getNotification());
        }
        return res;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Timber.e("ChatHeadService : service destroyed");
        isOutsideMeterShown = false;
        chatHeadService = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // After dismiss, mChatHeadView is already null, so the window is not removed a second time
        // here.
        if (mChatHeadView != null && mWindowManager != null) {
            mWindowManager.removeView(mChatHeadView);
        }
    }

    @Subscribe
    public void onTourStopped(TourStoppedChatHeaderService event) {
        // Only a true flag acts; a false event changes nothing, and nothing in this class hides
        // the notice again.
        if (event.isTourStopped()) {
            // Null until getView has built the overlay, so an event that arrives before the first
            // show is dropped.
            if (tvTourStoppedNotification != null) {
                tvTourStoppedNotification.setVisibility(View.VISIBLE);
                AnimUtil.INSTANCE.makeMeBlink(tvTourStoppedNotification, 500, 0);
            }
        }
    }

    /**
     * Builds the window parameters, inflates the layout, wires the click and drag listeners, fills
     * the texts and adds the window. It replaces mChatHeadView and adds a new window, so show
     * calls it only while no view exists.
     */
    View getView(MeterModel meterModel) {
        // Fetched again if null so that the addView call at the end always has a manager.
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        final WindowManager.LayoutParams params;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // from Oreo on, overlay windows have to use TYPE_APPLICATION_OVERLAY
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
        } else {
            // Before O, the overlay uses TYPE_PHONE instead.
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT
            );
        }
        //setting the layout parameters
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // With TOP | CENTER_HORIZONTAL gravity, x is an offset from the horizontal centre and y an
        // offset from the top, so the window starts centred, 100 px down. The drag listener
        // changes these same params.
        params.x = 0;
        params.y = 100;
        // Inflated with no parent, so only the params above decide the window's size and position.
        mChatHeadView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_fare_calculation, null);
        tvDistance = mChatHeadView.findViewById(R.id.tv_distance);
        tvPrice = mChatHeadView.findViewById(R.id.tv_price);
        tvTime = mChatHeadView.findViewById(R.id.tv_time_tour);
        tvMinprice = mChatHeadView.findViewById(R.id.tv_min_price);
        tvExitNavigation = mChatHeadView.findViewById(R.id.tv_exit_navigation);
        tvTourStoppedNotification = mChatHeadView.findViewById(R.id.tvTourStoppedOnMeter);

        tvExitNavigation.setOnClickListener(view -> {
            final Intent homeIntent = HomeActivity.Companion.getHomeActivityIntent(this, false);
            // A service is not an activity, so NEW_TASK is needed to start one; CLEAR_TOP and
            // SINGLE_TOP bring back an existing HomeActivity instead of stacking a new one.
            homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            startActivity(homeIntent);
            // dismiss also calls stopSelf, so the exit text closes both the window and the
            // service.
            dismiss();
        });

        //adding an touchlistener to make drag movement of the floating widget
        mChatHeadView.findViewById(R.id.layout_time_distance).setOnTouchListener(new View.OnTouchListener() {
            // State for a single gesture: where the window and finger were at ACTION_DOWN, and the
            // previous action.
            private int lastAction;
            private int initialX;
            private int initialY;
            private float initialTouchX;
            private float initialTouchY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        //remember the initial position.
                        initialX = params.x;
                        initialY = params.y;

                        //get the touch location
                        initialTouchX = event.getRawX();
                        initialTouchY = event.getRawY();

                        lastAction = event.getAction(); // lets ACTION_UP tell a click from the end of a drag
                        return true;
                    }
                    case MotionEvent.ACTION_UP: {
                        //As we implemented on touch listener with ACTION_MOVE,
                        //we have to check if the previous action was ACTION_DOWN
                        //to identify if the user clicked the view or not.
                        if (lastAction == MotionEvent.ACTION_DOWN) {
                            // A tap with no move in between opens HomeActivity and stops the
                            // service; onDestroy then removes the window, because mChatHeadView is
                            // still set.
                            final Intent fillPendingForm = HomeActivity.Companion.getHomeActivityIntent(ChatHeadService.this, false);
                            fillPendingForm.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(fillPendingForm);
                            stopSelf();
                        }
                        lastAction = event.getAction();
                        return true;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        //Calculate the X and Y coordinates of the view.
                        params.x = initialX + (int) (event.getRawX() - initialTouchX);
                        params.y = initialY + (int) (event.getRawY() - initialTouchY);
                        //Update the layout with new X & Y coordinate
                        mWindowManager.updateViewLayout(mChatHeadView, params);
                        lastAction = event.getAction();
                        return true;
                    }
                }
                // Other actions, such as ACTION_CANCEL, are not consumed.
                return false;
            }
        });

        tvDistance.setText(meterModel.getDistance());
        tvPrice.setText(meterModel.getPrice());
        tvTime.setText(meterModel.getTime());
        tvMinprice.setText(meterModel.getMinPrice());

        // Add the view to the window.
        mWindowManager.addView(mChatHeadView, params);
        return mChatHeadView;
    }


    /**
     * Rebuilds nothing when the window already exists, so its dragged position survives value
     * updates.
     */
    public void show(MeterModel meterModel) {

        try {

            if (mChatHeadView != null) {
                tvDistance.setText(meterModel.getDistance());
                tvPrice.setText(meterModel.getPrice());
                tvTime.setText(meterModel.getTime());
                tvMinprice.setText(meterModel.getMinPrice());
            } else {
                mChatHeadView = getView(meterModel);
            }


            isOutsideMeterShown = false;
        } catch (Exception e) {
            // Exceptions are logged and not rethrown, so a caller cannot tell whether the overlay
            // appeared.
            ErrorLogUtil.Companion.logException(e);
        }
    }

    public void dismiss() {
        try {
            Timber.e("ChatHeadService : service dismissed");
            // Removes the window at once; if this throws, the resets and stopSelf below are
            // skipped and the exception is only logged.
            mWindowManager.removeViewImmediate(mChatHeadView);
            isOutsideMeterShown = false;
            chatHeadService = null;
            // Clearing the view here makes onDestroy skip its own removeView.
            mChatHeadView = null;
            stopSelf();
        } catch (Exception exception) {
            ErrorLogUtil.Companion.logException(exception);
        }
    }

    /**
     * Returns null below O; callers use it only under the O check.
     */
    private Notification getNotification() {
        Notification notification = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The string literal becomes the user-visible channel name.
            String channelId = createNotificationChannel(CHANNEL_DEFAULT_IMPORTANCE, "LocationSyncServiceChannelName");


            notification = new Notification.Builder(this, channelId)
                    .setContentTitle(getText(R.string.notification_title))
                    .setContentText(getString(R.string.chat_head_started))
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setTicker(getText(R.string.ticker_text)).build();
        }
        return notification;
    }

    /**
     * IMPORTANCE_LOW posts the notification without sound, and VISIBILITY_PRIVATE hides its
     * content on a secure lock screen. Creating a channel with an id that already exists does not
     * make a duplicate, so calling this on every start is harmless. The id is returned for the
     * notification builder.
     */
    private String createNotificationChannel(String channelId, String channelName) {
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_LOW);
        chan.setLightColor(ContextCompat.getColor(this, R.color.colorPrimary));
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

}
