// Stand-in for the Miura PIN pad library (a device vendor's SDK, not served by any registry): answer of an asynchronous terminal query.
package com.obdatra.sdk.android.terminal.miura.api.listener;

public interface ApiGetSystemClockListener {
    void onSuccess(java.util.Date date);
    void onError();
}
