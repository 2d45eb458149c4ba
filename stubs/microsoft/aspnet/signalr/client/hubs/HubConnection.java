// Stand-in for the legacy ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), not served by Maven Central:
// called members only. It connects to the dispatch backend stand-in's hub (standin.dispatch.DispatchStandIn) over loopback
// HTTP long-poll (standin.dispatch.HubLink).
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import microsoft.aspnet.signalr.client.ConnectionState;
import microsoft.aspnet.signalr.client.ErrorCallback;
import microsoft.aspnet.signalr.client.LogLevel;
import microsoft.aspnet.signalr.client.Logger;
import microsoft.aspnet.signalr.client.MessageReceivedHandler;
import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.SignalRFuture;
import microsoft.aspnet.signalr.client.StateChangedCallback;
import standin.dispatch.HubLink;

/**
 * A connection to the hubs at url (+ "signalr" when useDefaultUrl). The query string goes with the connect request.
 * Events and callbacks run through Platform.post (the main thread once AndroidPlatformComponent is loaded).
 */
public class HubConnection {
    private final String url;
    private final String queryString;
    private final Logger logger;
    private final Gson gson = new Gson();
    private final Map<String, HubProxy> proxies = new ConcurrentHashMap<>();
    private final AtomicInteger invocationId = new AtomicInteger();
    private final ExecutorService sender = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "hub-send");
        t.setDaemon(true);
        return t;
    });
    private volatile ConnectionState state = ConnectionState.Disconnected;
    private volatile HubLink link;

    private ErrorCallback onError;
    private Runnable onConnected, onClosed, onConnectionSlow, onReconnected, onReconnecting;
    private MessageReceivedHandler onReceived;
    private StateChangedCallback onStateChanged;

    public HubConnection(String url, String queryString, boolean useDefaultUrl, Logger logger) {
        String base = url;
        if (useDefaultUrl) base = (url.endsWith("/") ? url : url + "/") + "signalr";
        this.url = base;
        this.queryString = queryString == null ? "" : queryString;
        this.logger = logger;
    }

    public HubProxy createHubProxy(String hubName) {
        return proxies.computeIfAbsent(hubName.toLowerCase(Locale.ROOT), k -> new HubProxy(this, hubName));
    }

    public String getConnectionId() {
        HubLink l = link;
        return l == null ? null : l.getConnectionId();
    }

    public ConnectionState getState() {
        return state;
    }

    public SignalRFuture<Void> start() {
        final SignalRFuture<Void> future = new SignalRFuture<>();
        if (state != ConnectionState.Disconnected) {
            future.setResult(null);
            return future;
        }
        setState(ConnectionState.Connecting);
        sender.execute(() -> {
            try {
                StringBuilder hubs = new StringBuilder();
                for (HubProxy p : proxies.values()) hubs.append(hubs.length() == 0 ? "" : ",").append(p.getHubName());
                String query = "hub=" + URLEncoder.encode(hubs.toString(), StandardCharsets.UTF_8.name())
                        + (queryString.startsWith("&") || queryString.isEmpty() ? queryString : "&" + queryString);
                HubLink l = new HubLink(url);
                l.connect(query, null);
                link = l;
                log("Connected: " + l.getConnectionId(), LogLevel.Information);
                setState(ConnectionState.Connected);
                fire(onConnected);
                l.startPolling(new HubLink.Listener() {
                    @Override
                    public void onMessages(JsonArray messages) {
                        Platform.post(() -> deliver(messages));
                    }

                    @Override
                    public void onLost(Throwable cause) {
                        log("Connection lost: " + cause, LogLevel.Critical);
                        ErrorCallback e = onError;
                        if (e != null) Platform.post(() -> e.onError(cause));
                        // On a lost link this stub goes straight to Disconnected and fires closed,
                        // whereas the library first enters Reconnecting and tries to reconnect.
                        closeLocally();
                    }
                });
                future.setResult(null);
            } catch (Exception e) {
                log("Start failed: " + e, LogLevel.Critical);
                ErrorCallback cb = onError;
                if (cb != null) Platform.post(() -> cb.onError(e));
                setState(ConnectionState.Disconnected);
                future.triggerError(e);
            }
        });
        return future;
    }

    public void stop() {
        HubLink l = link;
        if (l != null) sender.execute(l::close);
        closeLocally();
    }

    public void disconnect() {
        stop();
    }

    private void closeLocally() {
        if (state == ConnectionState.Disconnected) return;
        setState(ConnectionState.Disconnected);
        fire(onClosed);
    }

    SignalRFuture<Void> invoke(String hubName, String method, Object[] args) {
        final SignalRFuture<Void> future = new SignalRFuture<>();
        final HubLink l = link;
        if (state != ConnectionState.Connected || l == null) {
            future.triggerError(new IllegalStateException("The connection is not active"));
            return future;
        }
        JsonArray a = new JsonArray();
        if (args != null) for (Object arg : args) a.add(gson.toJsonTree(arg));
        final JsonObject message = new JsonObject();
        message.addProperty("H", hubName);
        message.addProperty("M", method);
        message.add("A", a);
        message.addProperty("I", String.valueOf(invocationId.incrementAndGet()));
        sender.execute(() -> {
            try {
                JsonObject answer = l.send(message);
                if (answer.has("E") && !answer.get("E").isJsonNull()) future.triggerError(new RuntimeException(answer.get("E").getAsString()));
                else future.setResult(null);
            } catch (Exception e) {
                future.triggerError(e);
            }
        });
        return future;
    }

    private void deliver(JsonArray messages) {
        for (JsonElement m : messages) {
            try {
                if (onReceived != null) onReceived.onMessageReceived(m);
                JsonObject o = m.getAsJsonObject();
                HubProxy p = proxies.get(o.get("H").getAsString().toLowerCase(Locale.ROOT));
                if (p != null) p.dispatch(o.get("M").getAsString(), o.getAsJsonArray("A"));
            } catch (RuntimeException e) {
                log("Handler failed for " + m + ": " + e, LogLevel.Critical);
                if (onError != null) onError.onError(e);
            }
        }
    }

    private void setState(ConnectionState newState) {
        ConnectionState old = state;
        state = newState;
        StateChangedCallback cb = onStateChanged;
        if (cb != null && old != newState) Platform.post(() -> cb.stateChanged(old, newState));
    }

    private void fire(Runnable callback) {
        if (callback != null) Platform.post(callback);
    }

    private void log(String message, LogLevel level) {
        if (logger != null) logger.log(message, level);
    }

    public void error(ErrorCallback handler) {
        onError = handler;
    }

    public void connected(Runnable handler) {
        onConnected = handler;
    }

    public void closed(Runnable handler) {
        onClosed = handler;
    }

    public void received(MessageReceivedHandler handler) {
        onReceived = handler;
    }

    /**
     * This stub stores the slow, reconnecting and reconnected handlers but never calls them,
     * whereas the library fires them when keep-alives lag and while it reconnects.
     */
    public void connectionSlow(Runnable handler) {
        onConnectionSlow = handler;
    }

    public void reconnected(Runnable handler) {
        onReconnected = handler;
    }

    public void reconnecting(Runnable handler) {
        onReconnecting = handler;
    }

    public void stateChanged(StateChangedCallback handler) {
        onStateChanged = handler;
    }
}
