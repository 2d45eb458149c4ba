// Stand-in for io.mpos.android.internal.AndroidEventDispatcher of the card-payment SDK core (not in the sources): fires the
// processes' events on the handler's thread (the main looper).
package io.mpos.android.internal;

import android.os.Handler;
import io.mpos.platform.EventDispatcher;
import java.util.concurrent.ExecutorService;

public class AndroidEventDispatcher extends EventDispatcher {
    private Handler handler;
    public AndroidEventDispatcher(Handler handler, ExecutorService executorService) {
        this.handler = handler;
    }
    protected AndroidEventDispatcher() {
    }
    @Override
    public void fire(Runnable runnable) {
        if (handler == null) {
            super.fire(runnable);
        } else {
            handler.post(runnable);
        }
    }
}
