/*
 * Tracks the current top Activity through a static weak reference, so the Activity can be reached
 * without being kept alive.
 */
package com.lordevia.ezcorelib.eezee.links;

import android.app.Activity;

import java.lang.ref.WeakReference;

public class TopActivityWatcher {
    private static WeakReference<Activity> currentActivity;

    public static void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity); // don't use strong references!
    }

    public static void clearCurrentActivity() { // use only in onDestroy inside current top activity
        currentActivity = null;
    }

    public static Activity getTopActivity() {
        WeakReference<Activity> reference = currentActivity;
        // Returns null if nothing was set, after clearCurrentActivity, or once the Activity is
        // garbage-collected; copying the field to a local keeps the check and the get on one
        // reference.
        return reference == null ? null : reference.get();
    }

}
