// Stand-in for io.mpos.android.util.ContextHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.android.util;

import android.content.Context;

public class ContextHelper {
    /** The application context behind the given one (or the given one when it has none). */
    public static Context getAppContext(Context context) {
        if (context == null) {
            return null;
        }
        Context app = context.getApplicationContext();
        return app != null ? app : context;
    }
}
