// Stand-in for the ASP.NET Core SignalR Java client (com.microsoft.signalr): called members only. It connects to the
// dispatch backend stand-in's hub (standin.dispatch.DispatchStandIn) over loopback HTTP long-poll (standin.dispatch.HubLink).
package com.microsoft.signalr;

public interface Action1<T1> {
    void invoke(T1 value);
}
