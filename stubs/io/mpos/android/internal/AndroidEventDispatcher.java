// GENERATED-STANDIN
// Stand-in for io.mpos.android.internal.AndroidEventDispatcher of the card-payment SDK core (not in the sources): the members its callers use.
package io.mpos.android.internal;

import android.os.Handler;
import io.mpos.platform.EventDispatcher;
import java.util.concurrent.ExecutorService;

public class AndroidEventDispatcher extends EventDispatcher {
    public AndroidEventDispatcher(Handler p0, ExecutorService p1) {
    }
    protected AndroidEventDispatcher() {
    }
}
