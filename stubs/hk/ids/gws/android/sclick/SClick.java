// Stand-in for the SClick double-click guard (hk.ids.gws.android.sclick, not served by Maven Central):
// a click under a tag passes only when no click under that tag passed within the interval before it.
package hk.ids.gws.android.sclick;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public final class SClick {
    private static final long DEFAULT_INTERVAL_MS = 500;
    private static final Map<String, Long> LAST_PASSED = new HashMap<>();

    private SClick() {
    }

    public static boolean check(String tag) {
        return check(tag, DEFAULT_INTERVAL_MS);
    }

    public static synchronized boolean check(String tag, long intervalMs) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_PASSED.get(tag);
        if (last != null && now - last < intervalMs) return false;
        LAST_PASSED.put(tag, now);
        return true;
    }
}
