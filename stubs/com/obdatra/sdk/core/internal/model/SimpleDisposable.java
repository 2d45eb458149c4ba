// Stand-in for the Hips SDK's SimpleDisposable (its own source is not bundled): a Disposable that remembers it was disposed and tells its subclass once.
package com.obdatra.sdk.core.internal.model;

import io.reactivex.disposables.Disposable;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SimpleDisposable implements Disposable {
    private final AtomicBoolean disposed = new AtomicBoolean(false);

    protected abstract void onDispose();

    @Override public void dispose() { if (disposed.compareAndSet(false, true)) onDispose(); }

    @Override public boolean isDisposed() { return disposed.get(); }
}
