// Stand-in for io.mpos.android.internal.AndroidEventDispatcher of the card-payment SDK core (not in the sources): fires the
// processes' events on the handler's thread (the main looper).
package io.mpos.android.internal;

import android.os.Handler;
import io.mpos.platform.EventDispatcher;
import java.util.concurrent.ExecutorService;

public class AndroidEventDispatcher extends EventDispatcher {
    private Handler handler;
    public AndroidEventDispatcher(Handler p0, ExecutorService p1) {
        this.handler = p0;
    }
    protected AndroidEventDispatcher() {
    }
    @Override
    public void fire(Runnable p0) {
        if (handler == null) {
            super.fire(p0);
        } else {
            handler.post(p0);
        }
    }
}
