// Stand-in for the taxi-dispatch server behind com.lordevia.ezcorelib's DispatchServices (paths /api/Driver/...),
// served by PayhouseStandIn on the same loopback port: the drivers it holds sign in with driver id, vehicle id and password,
// go on and off duty, report street pickups, take, refuse, cancel and complete bookings and report payments,
// and read their status and the report of the days they ask for back from what they sent.
package standin.payhouse;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

class DispatchDesk {

    /** A signed-in driver in a vehicle, with what the desk knows of the shift. */
    private static final class Shift {
        final String driverId;
        final String vehicleId;
        int statusCode; // VehicleStatusCode: 0 off, 1 for hire, 2 hired, 3 hired with passenger
        JsonObject location;
        JsonObject currentBooking;
        final List<JsonObject> payments = new ArrayList<>();

        Shift(String driverId, String vehicleId) {
            this.driverId = driverId;
            this.vehicleId = vehicleId;
        }
    }

    /** The drivers the desk holds: driver id -> password. */
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Shift> shifts = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> bookings = new ConcurrentHashMap<>();
    /** Bookings the dispatcher offers to drivers on duty; the desk has no dispatcher, so it stays empty. */
    private final List<JsonObject> offers = new ArrayList<>();

    /** Holds the data file's drivers ({"DriverID", "Password"}). */
    void hold(JsonArray drivers) {
        for (JsonElement driver : drivers) passwords.put(string(driver.getAsJsonObject(), "DriverID"), string(driver.getAsJsonObject(), "Password"));
    }

    void clear() {
        passwords.clear();
        shifts.clear();
        bookings.clear();
        synchronized (offers) {
            offers.clear();
        }
    }

    /** Answers one /api/Driver/... request: {status, body}. */
    Object[] handle(String method, String path, String query, String authorization, String body) {
        JsonObject request = body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        if ("POST".equals(method) && path.equals("/api/Driver/Token")) {
            String driverId = string(request, "DriverID");
            String vehicleId = string(request, "VehicleID");
            String password = string(request, "Password");
            if (blank(driverId) || blank(vehicleId) || blank(password)) {
                return answer(400, false, "DriverID, VehicleID and Password are required", null);
            }
            if (!password.equals(passwords.get(driverId))) {
                return answer(401, false, passwords.containsKey(driverId) ? "Wrong password" : "Unknown driver " + driverId, null);
            }
            String token = UUID.randomUUID().toString();
            shifts.put(token, new Shift(driverId, vehicleId));
            JsonObject value = new JsonObject();
            value.addProperty("token", token);
            return answer(200, true, null, value);
        }
        Shift shift = authorization == null ? null : shifts.get(authorization.trim());
        if (shift == null) return answer(401, false, "Authorization has been denied for this request.", null);

        if ("GET".equals(method) && path.equals("/api/Driver/Settings")) {
            JsonObject driver = new JsonObject();
            driver.addProperty("id", shift.driverId);
            driver.addProperty("name", shift.driverId);
            JsonObject settings = new JsonObject();
            settings.addProperty("eZPayUsername", shift.driverId);
            settings.addProperty("distanceUnits", "km");
            settings.addProperty("currencyCode", PayhouseStandIn.currencySymbol);
            JsonObject value = new JsonObject();
            value.add("driver", driver);
            value.add("settings", settings);
            return answer(200, true, null, value);
        }
        if ("POST".equals(method) && path.equals("/api/Driver/ChangePassword")) {
            String newPassword = string(request, "NewPassword");
            if (!passwords.get(shift.driverId).equals(string(request, "OldPassword"))) return answer(200, false, "Wrong password", null);
            if (blank(newPassword) || !newPassword.equals(string(request, "ConfirmPassword"))) {
                return answer(200, false, "The new passwords do not match", null);
            }
            passwords.put(shift.driverId, newPassword);
            return answer(200, true, null, null);
        }
        if ("GET".equals(method) && path.equals("/api/Driver/Status")) {
            JsonObject value = new JsonObject();
            value.addProperty("statusCode", shift.statusCode);
            if (shift.currentBooking != null) value.add("currentBooking", shift.currentBooking);
            return answer(200, true, null, value);
        }
        if ("POST".equals(method) && path.equals("/api/Driver/Duty")) {
            boolean onDuty = request.has("OnDuty") && request.get("OnDuty").getAsBoolean();
            if (!onDuty && shift.currentBooking != null) return answer(200, false, "A booking is still running", null);
            shift.statusCode = onDuty ? 1 : 0;
            if (request.has("Location")) shift.location = request.getAsJsonObject("Location");
            return answer(200, true, null, null);
        }
        if ("POST".equals(method) && path.equals("/api/Driver/Vehicle/Telemetry")) {
            shift.location = request;
            return answer(200, true, null, null);
        }
        if ("GET".equals(method) && path.equals("/api/Driver/Booking/Offers")) {
            JsonArray value = new JsonArray();
            if (shift.statusCode == 1) {
                synchronized (offers) {
                    for (JsonObject offer : offers) value.add(offer);
                }
            }
            return answer(200, true, null, value);
        }
        if ("POST".equals(method) && path.equals("/api/Driver/Booking")) {
            if (shift.statusCode == 0) return answer(200, false, "Driver is off duty", null);
            if (shift.currentBooking != null) return answer(200, false, "A booking is already running", null);
            String reference = "S" + Integer.toHexString(bookings.size() + 1).toUpperCase() + UUID.randomUUID().toString().substring(0, 4).toUpperCase();
            JsonObject booking = new JsonObject();
            booking.addProperty("bookingId", UUID.randomUUID().toString());
            booking.addProperty("bookingReference", reference);
            if (request.has("pickupLocation")) booking.add("pickupLocation", request.get("pickupLocation"));
            if (request.has("destinationLocation")) booking.add("destinationLocation", request.get("destinationLocation"));
            bookings.put(reference, booking);
            shift.currentBooking = booking;
            shift.statusCode = 3;
            JsonObject value = new JsonObject();
            value.addProperty("bookingID", string(booking, "bookingId"));
            value.addProperty("bookingReference", reference);
            return answer(200, true, null, value);
        }
        String[] parts = path.split("/"); // "", api, Driver, Booking, {ref}, action[, Event]
        if ("POST".equals(method) && parts.length >= 6 && "Booking".equals(parts[3])) {
            JsonObject booking = bookings.get(parts[4]);
            if (booking == null) return answer(404, false, "Unknown booking " + parts[4], null);
            String action = parts[5];
            boolean mine = shift.currentBooking == booking;
            switch (action) {
                case "Accept":
                    if (shift.currentBooking != null) return answer(200, false, "A booking is already running", null);
                    synchronized (offers) {
                        if (!offers.remove(booking)) return answer(200, false, "The booking is no longer offered", null);
                    }
                    shift.currentBooking = booking;
                    shift.statusCode = 2;
                    return answer(200, true, null, null);
                case "Deny":
                    return answer(200, true, null, null);
                case "Cancel":
                    if (!mine) return answer(200, false, "Not your booking", null);
                    shift.currentBooking = null;
                    shift.statusCode = 1;
                    return answer(200, true, null, null);
                case "Passenger":
                    if (!mine) return answer(200, false, "Not your booking", null);
                    shift.statusCode = 3;
                    return answer(200, true, null, null);
                case "Complete":
                    if (!mine) return answer(200, false, "Not your booking", null);
                    booking.add("completion", request);
                    shift.currentBooking = null;
                    shift.statusCode = 1;
                    return answer(200, true, null, null);
                case "Payment":
                    request.addProperty("bookingReference", parts[4]);
                    if (string(request, "timestamp") == null) request.addProperty("timestamp", LocalDate.now().toString());
                    shift.payments.add(request);
                    return answer(200, true, null, null);
                default:
                    return answer(404, false, "No action " + action, null);
            }
        }
        if ("GET".equals(method) && path.equals("/api/Driver/Report")) {
            Map<String, String> dates = PayhouseStandIn.form(query == null ? "" : query);
            String start = dates.get("startDate");
            String end = dates.get("endDate");
            if (blank(start) || blank(end)) return answer(400, false, "startDate and endDate are required", null);
            Map<String, double[]> totals = new LinkedHashMap<>(); // currency -> base, extra, total
            for (JsonObject payment : shift.payments) {
                String day = string(payment, "timestamp").substring(0, 10); // paid on yyyy-MM-dd
                if (day.compareTo(start) < 0 || day.compareTo(end) > 0) continue;
                double[] sum = totals.computeIfAbsent(string(payment, "currencyCode"), k -> new double[3]);
                double base = number(payment, "baseAmount");
                double extra = number(payment, "extraAmount");
                sum[0] += base;
                sum[1] += extra;
                sum[2] += base + extra + number(payment, "surchargeAmount");
            }
            JsonArray reports = new JsonArray();
            for (Map.Entry<String, double[]> entry : totals.entrySet()) {
                JsonObject line = new JsonObject();
                line.addProperty("baseAmount", entry.getValue()[0]);
                line.addProperty("extraAmount", entry.getValue()[1]);
                line.addProperty("totalAmount", entry.getValue()[2]);
                JsonObject report = new JsonObject();
                report.addProperty("currencyCode", entry.getKey());
                report.add("totalLine", line);
                reports.add(report);
            }
            JsonObject value = new JsonObject();
            value.add("currencySummaryReports", reports);
            return answer(200, true, null, value);
        }
        return answer(404, false, "No HTTP resource was found that matches " + path, null);
    }

    private static Object[] answer(int status, boolean success, String message, JsonElement value) {
        JsonObject body = new JsonObject();
        body.addProperty("isSuccess", success);
        if (message != null) body.addProperty("message", message);
        if (value != null) body.add("value", value);
        return new Object[]{status, body.toString()};
    }

    private static boolean blank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static double number(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? 0 : value.getAsDouble();
    }

    private static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
