// Stand-in for the legacy ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), not served by Maven Central:
// called members only. It connects to the dispatch backend stand-in's hub (standin.dispatch.DispatchStandIn) over loopback
// HTTP long-poll (standin.dispatch.HubLink).
package microsoft.aspnet.signalr.client;

import java.util.ArrayList;
import java.util.List;

/** Result of an asynchronous call; its callbacks run through Platform.post. */
public class SignalRFuture<V> {
    /**
     * Unlike the library's SignalRFuture, which is a java.util.concurrent.Future, this stub has no
     * get(), isDone() or cancel(), so callers can only chain done and onError.
     */
    private final List<Action<V>> doneActions = new ArrayList<>();
    private final List<ErrorCallback> errorCallbacks = new ArrayList<>();
    private boolean finished;
    private V result;
    private Throwable error;

    public SignalRFuture<V> done(Action<V> action) {
        boolean now;
        synchronized (this) {
            now = finished && error == null;
            if (!finished) doneActions.add(action);
        }
        if (now) Platform.post(() -> runDone(action));
        return this;
    }

    public SignalRFuture<V> onError(ErrorCallback callback) {
        boolean now;
        synchronized (this) {
            now = finished && error != null;
            if (!finished) errorCallbacks.add(callback);
        }
        if (now) Platform.post(() -> callback.onError(error));
        return this;
    }

    public void setResult(V value) {
        List<Action<V>> actions;
        synchronized (this) {
            if (finished) return;
            finished = true;
            result = value;
            actions = new ArrayList<>(doneActions);
        }
        Platform.post(() -> {
            for (Action<V> a : actions) runDone(a);
        });
    }

    public void triggerError(Throwable throwable) {
        List<ErrorCallback> callbacks;
        synchronized (this) {
            if (finished) return;
            finished = true;
            error = throwable;
            callbacks = new ArrayList<>(errorCallbacks);
        }
        Platform.post(() -> {
            for (ErrorCallback c : callbacks) c.onError(throwable);
        });
    }

    private void runDone(Action<V> action) {
        try {
            action.run(result);
        } catch (Exception e) {
            for (ErrorCallback c : new ArrayList<>(errorCallbacks)) c.onError(e);
        }
    }
}
