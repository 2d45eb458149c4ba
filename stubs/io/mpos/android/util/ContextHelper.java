// GENERATED-STANDIN
// Stand-in for io.mpos.android.util.ContextHelper of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.android.util;

import android.content.Context;

public class ContextHelper {
    public static Context getAppContext(Context p0) {
        return null;
    }
}
