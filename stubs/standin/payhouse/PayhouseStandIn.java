// Stand-in for the payment-house servers behind com.lordevia.ezcorelib's Retrofit services (the "TPH" pay hub):
// a plain loopback HTTP server that answers the token, merchant-info, card-transaction, cancel, refund, transaction-detail
// and offline-batch calls from what it holds (payhouse-data.json, or the file -Dpayhouse.data names: the merchants with
// their API client, users and offline setting, the dispatch drivers) and has received; the card-payment server behind
// io.mpos (the merchant's readers and gateway features, its offline configuration tokens); and (DispatchDesk) the
// dispatch server behind DispatchServices. start() sets "payhouse.baseUrl", which EzSession, DispatchServices and
// io.mpos's EndpointProvider read.
package standin.payhouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PayhouseStandIn {

    /** A signed-in terminal user: who asked, with which API client. */
    private static final class Session {
        final String userName;
        final String clientId;

        Session(String userName, String clientId) {
            this.userName = userName;
            this.clientId = clientId;
        }
    }

    private static HttpServer server;
    private static final Map<String, Session> accessTokens = new ConcurrentHashMap<>();
    private static final Map<String, Session> refreshTokens = new ConcurrentHashMap<>();
    private static final Map<String, JsonObject> transactions = new ConcurrentHashMap<>();
    private static final DispatchDesk dispatch = new DispatchDesk();
    private static JsonObject data;

    /** Currency the merchant settings name; the app's card flow charges in it. */
    public static String currencySymbol = "NOK";

    public static synchronized String start(int port) throws IOException {
        if (server == null) {
            data = JsonParser.parseString(new String(Files.readAllBytes(new File(
                    System.getProperty("payhouse.data", "stubs/standin/payhouse/payhouse-data.json")).toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            dispatch.hold(data.getAsJsonArray("Drivers"));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext("/", PayhouseStandIn::handle);
            server.start();
        }
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty("payhouse.baseUrl", baseUrl);
        return baseUrl;
    }

    public static String start() throws IOException {
        return start(0);
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        accessTokens.clear();
        refreshTokens.clear();
        transactions.clear();
        dispatch.clear();
        System.clearProperty("payhouse.baseUrl");
    }

    /** What the hub knows of a transaction (the body GET api/v2/Transaction/{id} answers), or null. */
    public static JsonObject transaction(String publicId) {
        return transactions.get(publicId);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String body = read(exchange.getRequestBody());
            String[] parts = path.replaceAll("^/+", "").split("/");

            if (path.startsWith("/api/Driver/")) {
                Object[] answer = dispatch.handle(method, path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders().getFirst("Authorization"), body);
                send(exchange, (Integer) answer[0], (String) answer[1]);
                return;
            }
            if ("POST".equals(method) && path.endsWith("/Token")) {
                token(exchange, body);
                return;
            }
            if ("GET".equals(method) && parts.length >= 4 && parts[0].startsWith("v2") && parts[1].equals("merchants")) {
                cardPaymentServer(exchange, parts);
                return;
            }
            Session session = session(exchange);
            if (session == null) {
                send(exchange, 401, "{\"Message\":\"Authorization has been denied for this request.\"}");
                return;
            }
            if ("GET".equals(method) && (path.equals("/api/v2/Merchant/Info") || path.equals("/api/v2/MerchantClient/Info"))) {
                send(exchange, 200, merchantInfo(session).toString());
            } else if ("POST".equals(method) && path.equals("/api/v1/CardTransactionRequest")) {
                cardTransactionRequest(exchange, session, JsonParser.parseString(body).getAsJsonObject());
            } else if ("POST".equals(method) && path.startsWith("/api/v1/Transaction/TransactionGatewayDetails/") && parts.length == 6) {
                JsonObject transaction = transactions.get(parts[4]);
                if (transaction == null) {
                    send(exchange, 404, "{\"Message\":\"Unknown transaction " + parts[4] + "\"}");
                    return;
                }
                transaction.addProperty("GatewaySydatraIdentifier", parts[5]);
                transaction.addProperty("AcquirerTimestamp", now());
                transaction.addProperty("Completed", now());
                transaction.addProperty("Updated", now());
                transaction.addProperty("Result", 1);
                transaction.addProperty("State", 9);
                send(exchange, 200, "");
            } else if ("PUT".equals(method) && path.equals("/api/v1/TransactionCancel")) {
                JsonObject transaction = transactions.get(String.valueOf(string(JsonParser.parseString(body).getAsJsonObject(), "TransactionId")));
                if (transaction == null) {
                    send(exchange, 404, "{\"Message\":\"Unknown transaction\"}");
                } else if (transaction.get("State").getAsInt() != 1) {
                    send(exchange, 409, "{\"Message\":\"Transaction " + string(transaction, "PublicId") + " has ended\"}");
                } else {
                    transaction.addProperty("Result", 0);
                    transaction.addProperty("State", 9);
                    transaction.addProperty("Updated", now());
                    send(exchange, 200, "");
                }
            } else if ("PUT".equals(method) && path.equals("/api/v1/TransactionRefund")) {
                refund(exchange, session, JsonParser.parseString(body).getAsJsonObject());
            } else if ("GET".equals(method) && path.startsWith("/api/v2/Transaction/") && parts.length == 4) {
                JsonObject transaction = transactions.get(parts[3]);
                if (transaction == null) {
                    send(exchange, 404, "{\"Message\":\"Unknown transaction " + parts[3] + "\"}");
                } else {
                    send(exchange, 200, transaction.toString());
                }
            } else if ("POST".equals(method) && path.equals("/api/v1/CardTransactionOfflineRequest/Batch")) {
                JsonArray answers = new JsonArray();
                for (JsonElement element : JsonParser.parseString(body).getAsJsonArray()) {
                    JsonObject request = element.getAsJsonObject();
                    String id = string(request, "TransactionId");
                    JsonObject answer = new JsonObject();
                    answer.addProperty("TransactionId", id);
                    if (id == null || !request.has("BaseAmount")) {
                        answer.addProperty("Succeded", false);
                        answer.addProperty("ErrorMessage", "TransactionId and BaseAmount are required");
                    } else {
                        JsonObject transaction = newTransaction(session, id, request);
                        transaction.addProperty("IsOffline", true);
                        transaction.addProperty("Initiated", string(request, "Created"));
                        transaction.addProperty("Result", 1);
                        transactions.put(id, transaction);
                        answer.addProperty("Succeded", true);
                    }
                    answers.add(answer);
                }
                send(exchange, 200, answers.toString());
            } else {
                send(exchange, 404, "{\"Message\":\"No HTTP resource was found that matches " + path + "\"}");
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"Message\":\"" + String.valueOf(e.getMessage()).replace("\"", "'") + "\"}");
        }
    }

    private static void token(HttpExchange exchange, String body) throws IOException {
        Map<String, String> form = form(body);
        String grant = form.get("grant_type");
        JsonObject client = client(exchange);
        String clientId = client == null ? null : string(client, "ClientId");
        Session session = null;
        if ("password".equals(grant) && client != null) {
            for (JsonElement user : client.getAsJsonArray("Users")) {
                if (string(user.getAsJsonObject(), "UserName").equals(form.get("username"))
                        && string(user.getAsJsonObject(), "Password").equals(form.get("password"))) {
                    session = new Session(form.get("username"), clientId);
                }
            }
        } else if ("refresh_token".equals(grant)) {
            session = form.get("refresh_token") == null ? null : refreshTokens.remove(form.get("refresh_token"));
        } else if ("client_credentials".equals(grant) && clientId != null) {
            session = new Session(clientId, clientId);
        }
        if (session == null) {
            send(exchange, 400, "{\"error\":\"invalid_grant\",\"error_description\":\"The user name or password is incorrect.\"}");
            return;
        }
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, session);
        refreshTokens.put(refresh, session);
        JsonObject token = new JsonObject();
        token.addProperty("access_token", access);
        token.addProperty("refresh_token", refresh);
        token.addProperty("token_type", "bearer");
        token.addProperty("userName", session.userName);
        // The token says it lasts 3600 seconds, but this stub never expires an access token: each
        // one stays valid until stop() clears the map. An OAuth 2 server instead rejects a token
        // once its expires_in lifetime has passed.
        token.addProperty("expires_in", 3600);
        token.addProperty(".issued", now());
        send(exchange, 200, token.toString());
    }

    /** The merchant and terminal of a user: ids derived from the API client and the user name. */
    private static JsonObject merchantInfo(Session session) {
        String merchantId = id("merchant:" + session.clientId);
        String terminalId = id("terminal:" + session.clientId + ":" + session.userName);

        JsonObject merchant = new JsonObject();
        merchant.addProperty("PublicId", merchantId);
        merchant.addProperty("Name", session.clientId);

        JsonArray terminalData = new JsonArray();
        terminalData.add(keyValue("MerchantIdentifier", merchantId));
        terminalData.add(keyValue("MerchantSecret", id("secret:" + merchantId)));
        JsonObject terminal = new JsonObject();
        terminal.addProperty("PublicId", terminalId);
        terminal.addProperty("SalesLocationId", merchantId);
        terminal.add("TerminalData", terminalData);

        JsonObject currency = new JsonObject();
        currency.addProperty("Symbol", currencySymbol);
        currency.addProperty("Code", java.util.Currency.getInstance(currencySymbol).getNumericCode());
        currency.addProperty("Name", java.util.Currency.getInstance(currencySymbol).getDisplayName(Locale.ENGLISH));
        currency.addProperty("MinorUnits", 2);
        JsonObject settings = new JsonObject();
        settings.add("DefaultCurrency", currency);
        settings.addProperty("MarkupAmount", 0.0);
        settings.addProperty("MarkupPercent", 0.0);
        settings.addProperty("EzPosCardPaymentsAllowed", true);
        settings.addProperty("EzPosCardPaymentsTipsAllowed", false);
        settings.addProperty("EzPosOfflineTransactionsEnabled", merchant(session.clientId).get("EzPosOfflineTransactionsEnabled").getAsBoolean());

        JsonObject info = new JsonObject();
        info.add("Merchant", merchant);
        info.add("Terminal", terminal);
        info.add("Settings", settings);
        return info;
    }

    private static void cardTransactionRequest(HttpExchange exchange, Session session, JsonObject request) throws IOException {
        String id = string(request, "TransactionId");
        if (id == null || !request.has("BaseAmount")) {
            send(exchange, 400, "{\"Message\":\"TransactionId and BaseAmount are required\"}");
            return;
        }
        if (transactions.containsKey(id)) {
            send(exchange, 409, "{\"Message\":\"Transaction " + id + " exists\"}");
            return;
        }
        transactions.put(id, newTransaction(session, id, request));
        send(exchange, 200, "");
    }

    private static void refund(HttpExchange exchange, Session session, JsonObject request) throws IOException {
        String id = string(request, "TransactionId");
        String original = string(request, "SydatraOriginalTransactionIdentifier");
        JsonObject charged = null;
        for (JsonObject transaction : transactions.values()) {
            if (original != null && original.equals(string(transaction, "GatewaySydatraIdentifier"))) charged = transaction;
        }
        if (id == null || charged == null) {
            send(exchange, 404, "{\"Message\":\"No charge with acquirer id " + original + "\"}");
            return;
        }
        JsonObject refund = charged.deepCopy();
        refund.addProperty("PublicId", id);
        refund.addProperty("PaymentType", 10);
        refund.addProperty("GatewaySydatraIdentifier", string(request, "SydatraTransactionIdentifier"));
        refund.addProperty("TransactionReference", original);
        refund.addProperty("UserReference", string(request, "UserReference"));
        refund.addProperty("Initiated", now());
        refund.addProperty("Completed", now());
        refund.addProperty("Updated", now());
        transactions.put(id, refund);
        charged.addProperty("State", 4);
        charged.addProperty("Updated", now());
        send(exchange, 200, "");
    }

    private static JsonObject newTransaction(Session session, String id, JsonObject request) {
        JsonObject info = merchantInfo(session);
        JsonObject transaction = new JsonObject();
        transaction.addProperty("PublicId", id);
        transaction.addProperty("PaymentType", request.has("PaymentType") ? request.get("PaymentType").getAsInt() : 1);
        for (String key : new String[]{"BaseAmount", "SurchargeAmount", "ExtraAmount", "BonusAmount", "VatRate", "VatAmount"}) {
            if (request.has(key) && !request.get(key).isJsonNull()) transaction.add(key, request.get(key));
        }
        transaction.addProperty("UserReference", string(request, "UserReference"));
        transaction.addProperty("TransactionReference", string(request, "TransactionReference"));
        JsonObject currency = new JsonObject();
        currency.addProperty("Symbol", request.has("CurrencySymbol") ? string(request, "CurrencySymbol") : currencySymbol);
        transaction.add("Currency", currency);
        transaction.add("Merchant", info.get("Merchant"));
        transaction.add("Terminal", info.get("Terminal"));
        transaction.addProperty("Initiated", now());
        transaction.addProperty("Updated", now());
        transaction.addProperty("State", 1);
        transaction.addProperty("Result", 0);
        transaction.addProperty("IsOffline", false);
        return transaction;
    }

    private static Session session(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) return null;
        return accessTokens.get(auth.substring("Bearer ".length()).trim());
    }

    /** The merchant whose API client the request's Basic credentials (client id and secret) name, or null. */
    private static JsonObject client(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) return null;
        String[] credentials = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
        JsonObject merchant = merchant(credentials[0]);
        return merchant != null && credentials.length == 2 && credentials[1].equals(string(merchant, "ClientSecret")) ? merchant : null;
    }

    /** The merchant of an API client, as the data file holds it, or null. */
    private static JsonObject merchant(String clientId) {
        for (JsonElement merchant : data.getAsJsonArray("Merchants")) {
            if (merchant.getAsJsonObject().get("ClientId").getAsString().equals(clientId)) return merchant.getAsJsonObject();
        }
        return null;
    }

    /**
     * The card-payment server of io.mpos: v2.1/merchants/{id}/readers (the merchant's whitelisted readers, none held, and the
     * gateway features: offline transactions when the merchant has them) and v2/merchants/{id}/configurations/offline/tokens
     * (the merchant's offline configuration token and details). The terminal authenticates with the MerchantIdentifier and
     * MerchantSecret that Merchant/Info hands out.
     */
    private static void cardPaymentServer(HttpExchange exchange, String[] parts) throws IOException {
        JsonObject merchant = null;
        for (JsonElement each : data.getAsJsonArray("Merchants")) {
            String merchantId = id("merchant:" + string(each.getAsJsonObject(), "ClientId"));
            if (parts[2].equals(merchantId) && ("sydatra-merchantIdentifier merchantIdentifier=" + merchantId + ",merchantSecretKey="
                    + id("secret:" + merchantId)).equals(exchange.getRequestHeaders().getFirst("Authorization"))) merchant = each.getAsJsonObject();
        }
        if (merchant == null) {
            send(exchange, 401, "{\"message\":\"Authentication failed\"}");
            return;
        }
        JsonObject answer = new JsonObject();
        if (String.join("/", parts).equals("v2.1/merchants/" + parts[2] + "/readers")) {
            answer.add("whitelistReaders", new JsonArray());
            JsonArray features = new JsonArray();
            if (merchant.get("EzPosOfflineTransactionsEnabled").getAsBoolean()) features.add("OFFLINE_TRANSACTION_PROCESSING");
            answer.add("features", features);
        } else if (String.join("/", parts).equals("v2/merchants/" + parts[2] + "/configurations/offline/tokens")) {
            JsonObject configuration = new JsonObject();
            configuration.addProperty("active", id("configuration:" + parts[2]));
            configuration.add("deprecated", new JsonArray());
            JsonObject details = new JsonObject();
            details.addProperty("publicName", string(merchant, "ClientId"));
            configuration.add("merchantDetails", details);
            answer.add("data", configuration);
        } else {
            send(exchange, 404, "{\"message\":\"No resource " + String.join("/", parts) + "\"}");
            return;
        }
        send(exchange, 200, answer.toString());
    }

    /** A lasting id derived from a name. */
    private static String id(String name) {
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString();
    }

    private static JsonObject keyValue(String key, String value) {
        JsonObject item = new JsonObject();
        item.addProperty("Key", key);
        item.addProperty("Value", value);
        return item;
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The fields of a form body or a query string, decoded. */
    static Map<String, String> form(String body) {
        Map<String, String> values = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return values;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US).format(new Date());
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }
}
