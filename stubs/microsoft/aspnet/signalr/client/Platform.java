// Stand-in for the legacy ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), not served by Maven Central:
// called members only. It connects to the dispatch backend stand-in's hub (standin.dispatch.DispatchStandIn) over loopback
// HTTP long-poll (standin.dispatch.HubLink).
package microsoft.aspnet.signalr.client;

public class Platform {
    private static PlatformComponent component;

    public static void loadPlatformComponent(PlatformComponent platformComponent) {
        component = platformComponent;
    }

    /** Runs a callback through the loaded platform (the main thread on Android); on the calling thread without one. */
    public static void post(Runnable callback) {
        PlatformComponent c = component;
        if (c == null) callback.run();
        else c.getCallbackExecutor().execute(callback);
    }
}
