// Stand-in for io.mpos.android.internal.AndroidMposLogger of the card-payment SDK core (not in the sources):
// writes the SDK's log lines to the Android log.
package io.mpos.android.internal;

import android.util.Log;

import io.mpos.platform.MposLogger;

public class AndroidMposLogger implements MposLogger {
    private boolean open;

    @Override
    public void log(int level, String tag, String msg, Exception exception) {
        if (!open) {
            return;
        }
        Log.println(level, tag, exception == null ? msg : msg + "\n" + Log.getStackTraceString(exception));
    }

    @Override
    public void open() {
        open = true;
    }

    @Override
    public void close() {
        open = false;
    }
}
