// Stand-in for the ASP.NET Core SignalR Java client (com.microsoft.signalr): called members only. It connects to the
// dispatch backend stand-in's hub (standin.dispatch.DispatchStandIn) over loopback HTTP long-poll (standin.dispatch.HubLink).
package com.microsoft.signalr;

import io.reactivex.Single;

public class HubConnectionBuilder {
    private final String url;
    private Single<String> accessTokenProvider;

    private HubConnectionBuilder(String url) {
        this.url = url;
    }

    public static HubConnectionBuilder create(String url) {
        return new HubConnectionBuilder(url);
    }

    public HubConnectionBuilder withAccessTokenProvider(Single<String> provider) {
        accessTokenProvider = provider;
        return this;
    }

    public HubConnection build() {
        return new HubConnection(url, accessTokenProvider);
    }
}
