// Stand-in for the legacy ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), not served by Maven Central:
// called members only. It connects to the dispatch backend stand-in's hub (standin.dispatch.DispatchStandIn) over loopback
// HTTP long-poll (standin.dispatch.HubLink).
package microsoft.aspnet.signalr.client.http.android;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import microsoft.aspnet.signalr.client.PlatformComponent;

/** On Android the client's callbacks run on the main thread. */
public class AndroidPlatformComponent implements PlatformComponent {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public Executor getCallbackExecutor() {
        return mainHandler::post;
    }
}
