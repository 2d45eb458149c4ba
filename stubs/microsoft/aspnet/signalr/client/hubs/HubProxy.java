// Stand-in for the legacy ASP.NET SignalR Java client (microsoft.aspnet.signalr.client), not served by Maven Central:
// called members only. It connects to the dispatch backend stand-in's hub (standin.dispatch.DispatchStandIn) over loopback
// HTTP long-poll (standin.dispatch.HubLink).
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import microsoft.aspnet.signalr.client.SignalRFuture;

/** One hub of a connection: invokes its methods on the server and hands its events to the subscribed handlers. */
public class HubProxy {
    private final HubConnection connection;
    private final String hubName;
    private final Gson gson = new Gson();
    private final Map<String, List<Consumer<JsonArray>>> handlers = new ConcurrentHashMap<>();

    HubProxy(HubConnection connection, String hubName) {
        this.connection = connection;
        this.hubName = hubName;
    }

    String getHubName() {
        return hubName;
    }

    public SignalRFuture<Void> invoke(String method, Object... args) {
        return connection.invoke(hubName, method, args);
    }

    /** Subscribes each public method the handler object declares to the event of its name. */
    public void subscribe(final Object handler) {
        for (final Method m : handler.getClass().getMethods()) {
            if (m.getDeclaringClass() == Object.class) continue;
            add(m.getName(), args -> {
                Class<?>[] types = m.getParameterTypes();
                Object[] values = new Object[types.length];
                for (int i = 0; i < types.length && i < args.size(); i++) values[i] = gson.fromJson(args.get(i), types[i]);
                try {
                    m.invoke(handler, values);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    public <E1> void on(String eventName, final SubscriptionHandler1<E1> handler, final Class<E1> parameter1) {
        add(eventName, args -> handler.run(args.size() > 0 ? gson.fromJson(args.get(0), parameter1) : null));
    }

    private void add(String eventName, Consumer<JsonArray> handler) {
        handlers.computeIfAbsent(eventName.toLowerCase(Locale.ROOT), k -> new ArrayList<>()).add(handler);
    }

    /** Called on the callback thread with an event's arguments; event names match regardless of case, as on the hub. */
    void dispatch(String eventName, JsonArray args) {
        List<Consumer<JsonArray>> list = handlers.get(eventName.toLowerCase(Locale.ROOT));
        if (list == null) return;
        for (Consumer<JsonArray> h : new ArrayList<>(list)) h.accept(args);
    }
}
