// Stand-in for the Google Maps web services the app calls over HTTP (Directions, Places autocomplete and
// Places details): a small HTTP server on this machine whose answers are worked out from the request's
// own points. A route runs in straight lines from the origin through the waypoints to the destination;
// each leg's distance is the great-circle distance and its duration that distance at 40 km/h. A place is
// named by its "lat,lng": autocomplete offers the input back as a place when it is one, and details give
// that place's location. start() sets the system property "google.mapsBaseUrl" to its base URL.
package standin.google;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.maps.android.PolyUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleMapsWebStandIn {
    public static final String PROPERTY = "google.mapsBaseUrl";
    private static final double EARTH_RADIUS_M = 6371008.8;
    private static final double SPEED_M_PER_S = 40_000.0 / 3600.0;

    private HttpServer server;

    /** Starts on the port (0: any free one) and returns the base URL, which ends in "/". */
    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/maps/api/directions/json", exchange -> answer(exchange, directions(query(exchange))));
        server.createContext("/maps/api/place/autocomplete/json", exchange -> answer(exchange, autocomplete(query(exchange))));
        server.createContext("/maps/api/place/details/json", exchange -> answer(exchange, details(query(exchange))));
        server.start();
        String baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        System.setProperty(PROPERTY, baseUrl);
        return baseUrl;
    }

    public String start() throws IOException {
        return start(0);
    }

    public synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
        System.clearProperty(PROPERTY);
    }

    static JsonObject directions(Map<String, String> query) {
        List<LatLng> points = new ArrayList<>();
        LatLng origin = latLng(query.get("origin"));
        LatLng destination = latLng(query.get("destination"));
        JsonObject answer = new JsonObject();
        JsonArray routes = new JsonArray();
        answer.add("routes", routes);
        if (origin == null || destination == null) {
            answer.addProperty("status", "NOT_FOUND");
            return answer;
        }
        points.add(origin);
        String waypoints = query.get("waypoints");
        if (waypoints != null && !waypoints.isEmpty()) {
            for (String waypoint : waypoints.split("\\|")) {
                if (waypoint.startsWith("optimize:")) continue;
                LatLng point = latLng(waypoint.startsWith("via:") ? waypoint.substring(4) : waypoint);
                if (point == null) {
                    answer.addProperty("status", "NOT_FOUND");
                    return answer;
                }
                points.add(point);
            }
        }
        points.add(destination);

        JsonArray legs = new JsonArray();
        for (int i = 0; i + 1 < points.size(); i++) {
            double meters = distanceMeters(points.get(i), points.get(i + 1));
            long seconds = Math.round(meters / SPEED_M_PER_S);
            JsonObject leg = new JsonObject();
            leg.add("distance", textValue(meters < 1000 ? Math.round(meters) + " m" : String.format(java.util.Locale.US, "%.1f km", meters / 1000), Math.round(meters)));
            long minutes = Math.max(1, (seconds + 59) / 60);
            leg.add("duration", textValue(minutes + (minutes == 1 ? " min" : " mins"), seconds));
            leg.add("start_location", location(points.get(i)));
            leg.add("end_location", location(points.get(i + 1)));
            leg.addProperty("start_address", points.get(i).latitude + "," + points.get(i).longitude);
            leg.addProperty("end_address", points.get(i + 1).latitude + "," + points.get(i + 1).longitude);
            leg.add("steps", new JsonArray());
            legs.add(leg);
        }
        JsonObject route = new JsonObject();
        route.add("legs", legs);
        JsonObject polyline = new JsonObject();
        polyline.addProperty("points", PolyUtil.encode(points));
        route.add("overview_polyline", polyline);
        route.addProperty("summary", "straight line");
        routes.add(route);
        answer.addProperty("status", "OK");
        return answer;
    }

    static JsonObject autocomplete(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        JsonArray predictions = new JsonArray();
        String input = query.get("input");
        LatLng point = latLng(input);
        if (point != null) {
            JsonObject prediction = new JsonObject();
            prediction.addProperty("description", input.trim());
            prediction.addProperty("place_id", point.latitude + "," + point.longitude);
            predictions.add(prediction);
        }
        answer.add("predictions", predictions);
        answer.addProperty("status", predictions.size() > 0 ? "OK" : "ZERO_RESULTS");
        return answer;
    }

    static JsonObject details(Map<String, String> query) {
        JsonObject answer = new JsonObject();
        String placeId = query.get("placeid") != null ? query.get("placeid") : query.get("place_id");
        LatLng point = latLng(placeId);
        if (point == null) {
            answer.addProperty("status", "INVALID_REQUEST");
            return answer;
        }
        JsonObject result = new JsonObject();
        result.addProperty("place_id", placeId);
        result.addProperty("formatted_address", placeId);
        JsonObject geometry = new JsonObject();
        geometry.add("location", location(point));
        result.add("geometry", geometry);
        answer.add("result", result);
        answer.addProperty("status", "OK");
        return answer;
    }

    /** Great-circle (haversine) distance in meters. */
    static double distanceMeters(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static LatLng latLng(String text) {
        if (text == null) return null;
        String[] parts = text.trim().split(",");
        if (parts.length != 2) return null;
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) return null;
            return new LatLng(lat, lng);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonObject textValue(String text, long value) {
        JsonObject object = new JsonObject();
        object.addProperty("text", text);
        object.addProperty("value", value);
        return object;
    }

    private static JsonObject location(LatLng point) {
        JsonObject object = new JsonObject();
        object.addProperty("lat", point.latitude);
        object.addProperty("lng", point.longitude);
        return object;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return query;
    }

    private static void answer(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
