// Stand-in for the Rollbar error-reporting client (com.rollbar:rollbar-android, not served here): keeps reported errors in memory and logs them.
package com.rollbar.android;

import android.content.Context;
import android.util.Log;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Rollbar {
    private static Rollbar instance;
    public final List<String> reported = new CopyOnWriteArrayList<>();

    public static synchronized Rollbar init(Context context) {
        if (instance == null) instance = new Rollbar();
        return instance;
    }

    public static synchronized Rollbar instance() { return instance != null ? instance : init(null); }

    public void error(Throwable error, String description) {
        reported.add(description);
        Log.e("Rollbar", description, error);
    }
}
