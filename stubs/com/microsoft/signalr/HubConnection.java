// Stand-in for the ASP.NET Core SignalR Java client (com.microsoft.signalr): called members only. It connects to the
// dispatch backend stand-in's hub (standin.dispatch.DispatchStandIn) over loopback HTTP long-poll (standin.dispatch.HubLink).
// Handlers run on the connection's poll thread, as the real client runs them on its transport's thread.
package com.microsoft.signalr;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.CompletableSubject;
import standin.dispatch.HubLink;

public class HubConnection {
    private final String endpoint;
    private final String query;
    private final Single<String> accessTokenProvider;
    private final Gson gson = new Gson();
    private final Map<String, List<Consumer<JsonArray>>> handlers = new ConcurrentHashMap<>();
    private final List<OnClosedCallback> closedCallbacks = new ArrayList<>();
    private volatile HubLink link;

    HubConnection(String url, Single<String> accessTokenProvider) {
        int q = url.indexOf('?');
        this.endpoint = q < 0 ? url : url.substring(0, q);
        this.query = q < 0 ? "" : url.substring(q + 1);
        this.accessTokenProvider = accessTokenProvider;
    }

    /**
     * Returns nothing here, while the real client returns a Subscription that can remove the
     * handler.
     */
    public <T1> void on(String target, Action1<T1> callback, Class<T1> argumentType) {
        handlers.computeIfAbsent(target.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(args -> {
            if (args.size() == 0) {
                callback.invoke(null);
                return;
            }
            JsonElement arg = args.get(0);
            @SuppressWarnings("unchecked")
            T1 value = argumentType == String.class && !arg.isJsonPrimitive() ? (T1) arg.toString() : gson.fromJson(arg, argumentType);
            callback.invoke(value);
        });
    }

    public void onClosed(OnClosedCallback callback) {
        closedCallbacks.add(callback);
    }

    /** Starts connecting at once; the Completable tells how it ended. */
    public Completable start() {
        CompletableSubject result = CompletableSubject.create();
        Completable.fromAction(() -> {
            Map<String, String> headers = new HashMap<>();
            if (accessTokenProvider != null) headers.put("Authorization", "Bearer " + accessTokenProvider.blockingGet());
            HubLink l = new HubLink(endpoint);
            l.connect(query, headers);
            link = l;
            l.startPolling(new HubLink.Listener() {
                @Override
                public void onMessages(JsonArray messages) {
                    for (JsonElement m : messages) {
                        JsonObject o = m.getAsJsonObject();
                        List<Consumer<JsonArray>> list = handlers.get(o.get("M").getAsString().toLowerCase(Locale.ROOT));
                        if (list != null) for (Consumer<JsonArray> h : list) h.accept(o.getAsJsonArray("A"));
                    }
                }

                @Override
                public void onLost(Throwable cause) {
                    closed(cause instanceof Exception ? (Exception) cause : new Exception(cause));
                }
            });
        }).subscribeOn(Schedulers.io()).subscribe(result);
        return result;
    }

    public void send(String method, Object... args) {
        HubLink l = link;
        if (l == null || !l.isRunning()) throw new IllegalStateException("The 'send' method cannot be called if the connection is not active.");
        JsonArray a = new JsonArray();
        for (Object arg : args) a.add(gson.toJsonTree(arg));
        JsonObject message = new JsonObject();
        message.addProperty("H", "");
        message.addProperty("M", method);
        message.add("A", a);
        Completable.fromAction(() -> l.send(message)).subscribeOn(Schedulers.io()).onErrorComplete().subscribe();
    }

    public Completable stop() {
        return Completable.fromAction(() -> {
            HubLink l = link;
            if (l != null) l.close();
            // This runs on every subscription, so onClosed callbacks fire even with no link open;
            // the real client's stop() completes without calling them when already disconnected.
            closed(null);
        }).subscribeOn(Schedulers.io());
    }

    private void closed(Exception cause) {
        link = null;
        for (OnClosedCallback c : new ArrayList<>(closedCallbacks)) c.invoke(cause);
    }
}
