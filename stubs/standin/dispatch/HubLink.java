// Stand-in (client side) for the transport of the dispatch backend's SignalR hub: a plain long-poll over loopback HTTP
// to DispatchStandIn's hub endpoints (<endpoint>/connect, /poll, /send, /abort). Both SignalR client stand-ins
// (microsoft.aspnet.signalr.client.hubs.HubConnection and com.microsoft.signalr.HubConnection) talk through it.
package standin.dispatch;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class HubLink {
    public interface Listener {
        void onMessages(JsonArray messages);

        void onLost(Throwable cause);
    }

    /** Thrown when the hub answers with an error status. */
    public static class HubException extends IOException {
        public final int status;

        HubException(int status, String message) {
            super("Hub answered " + status + ": " + message);
            this.status = status;
        }
    }

    private final String endpoint;
    private volatile String connectionId;
    private volatile boolean running;

    /** endpoint: the hub's address without query, e.g. http://127.0.0.1:8088/signalr */
    public HubLink(String endpoint) {
        this.endpoint = endpoint.endsWith("/") ? endpoint.substring(0, endpoint.length() - 1) : endpoint;
    }

    public String getConnectionId() {
        return connectionId;
    }

    /** Opens a connection; query is passed on as is (the hub reads the vehicle and its token from it). */
    public String connect(String query, Map<String, String> headers) throws IOException {
        String url = endpoint + "/connect" + (query == null || query.isEmpty() ? "" : "?" + query);
        JsonObject answer = JsonParser.parseString(http("POST", url, "{}", headers, 10000)).getAsJsonObject();
        connectionId = answer.get("ConnectionId").getAsString();
        running = true;
        return connectionId;
    }

    /** Polls on a daemon thread until close() or until the hub no longer knows the connection. */
    public void startPolling(final Listener listener) {
        Thread poller = new Thread(() -> {
            int failures = 0;
            while (running) {
                try {
                    String body = http("GET", endpoint + "/poll?id=" + connectionId, null, null, 30000);
                    failures = 0;
                    JsonArray messages = JsonParser.parseString(body).getAsJsonArray();
                    if (messages.size() > 0 && running) listener.onMessages(messages);
                } catch (IOException e) {
                    if (!running) return;
                    if (e instanceof HubException || ++failures >= 3) {
                        running = false;
                        listener.onLost(e);
                        return;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException ie) {
                        return;
                    }
                } catch (RuntimeException e) {
                    if (!running) return;
                    running = false;
                    listener.onLost(e);
                    return;
                }
            }
        }, "hub-poll-" + connectionId);
        poller.setDaemon(true);
        poller.start();
    }

    /** Sends one message ({"H": hub, "M": method, "A": [args], "I": id}); returns the hub's answer {"I", "R"} or {"I", "E"}. */
    public JsonObject send(JsonObject message) throws IOException {
        return JsonParser.parseString(http("POST", endpoint + "/send?id=" + connectionId, message.toString(), null, 15000)).getAsJsonObject();
    }

    public boolean isRunning() {
        return running;
    }

    public void close() {
        if (!running) return;
        running = false;
        try {
            http("POST", endpoint + "/abort?id=" + connectionId, "{}", null, 5000);
        } catch (IOException ignored) {
            // the hub is gone already
        }
    }

    private static String http(String method, String url, String body, Map<String, String> headers, int timeout) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod(method);
        c.setConnectTimeout(5000);
        c.setReadTimeout(timeout);
        if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = c.getResponseCode();
        InputStream in = status < 400 ? c.getInputStream() : c.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) try (InputStream i = in) {
            i.transferTo(bytes);
        }
        String text = bytes.toString(StandardCharsets.UTF_8);
        c.disconnect();
        if (status >= 400) throw new HubException(status, text);
        return text;
    }
}
