// Stand-in for the legacy ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), not served by Maven Central:
// called members only. It connects to the dispatch backend stand-in's hub (standin.dispatch.DispatchStandIn) over loopback
// HTTP long-poll (standin.dispatch.HubLink).
package microsoft.aspnet.signalr.client;

public interface Action<E> {
    void run(E value) throws Exception;
}
