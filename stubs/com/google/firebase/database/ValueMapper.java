// Stand-in for the Firebase Realtime Database client (not served by Maven Central): turns objects into
// the stored tree (maps of String keys, with Long, Double, String and Boolean leaves) and back, mapping
// objects through Gson by their field names; fields marked @Exclude are left out.
package com.google.firebase.database;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ValueMapper {
    static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            return f.getAnnotation(Exclude.class) != null;
        }

        @Override
        public boolean shouldSkipClass(Class<?> clazz) {
            return false;
        }
    }).create();

    /** Keys that read as 32-bit integers come first, in number order, then the others as strings. */
    static final Comparator<String> KEY_ORDER = (a, b) -> {
        Integer ia = intKey(a);
        Integer ib = intKey(b);
        if (ia != null && ib != null) return Integer.compare(ia, ib);
        if (ia != null) return -1;
        if (ib != null) return 1;
        return a.compareTo(b);
    };

    private ValueMapper() {
    }

    static Integer intKey(String key) {
        if (!key.matches("-?[0-9]{1,10}")) return null;
        long value = Long.parseLong(key);
        return value >= Integer.MIN_VALUE && value <= Integer.MAX_VALUE ? (int) value : null;
    }

    /** The stored form of a value; null (also an empty map) means "no node". */
    static Object toStored(Object value) {
        if (value == null || value instanceof String || value instanceof Boolean) return value;
        if (value instanceof Character || value instanceof Enum) return value.toString();
        if (value instanceof Number) return number((Number) value);
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                Object child = toStored(entry.getValue());
                // Map keys of any type become strings through String.valueOf here, whereas
                // Firebase throws a DatabaseException for a map whose keys are not Strings.
                if (child != null) map.put(String.valueOf(entry.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Collection) return indexed(new ArrayList<>((Collection<?>) value));
        // Arrays are stored like lists here, whereas Firebase refuses to serialize arrays and asks
        // for Lists instead.
        if (value.getClass().isArray()) {
            List<Object> items = new ArrayList<>();
            for (int i = 0; i < Array.getLength(value); i++) items.add(Array.get(value, i));
            return indexed(items);
        }
        if (value instanceof JsonElement) return fromJson((JsonElement) value);
        return fromJson(GSON.toJsonTree(value));
    }

    private static Object indexed(List<?> items) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) {
            Object child = toStored(items.get(i));
            if (child != null) map.put(String.valueOf(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    /** Whole numbers are kept as Long, the others as Double. */
    static Object number(Number n) {
        if (n instanceof Double || n instanceof Float || n instanceof BigDecimal) {
            double d = n.doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.0E18) return (long) d;
            return d;
        }
        return n.longValue();
    }

    static Object fromJson(JsonElement element) {
        if (element == null || element.isJsonNull()) return null;
        if (element.isJsonPrimitive()) {
            JsonPrimitive p = element.getAsJsonPrimitive();
            if (p.isBoolean()) return p.getAsBoolean();
            if (p.isNumber()) return number(new BigDecimal(p.getAsString()));
            return p.getAsString();
        }
        if (element.isJsonArray()) {
            List<Object> items = new ArrayList<>();
            for (JsonElement e : element.getAsJsonArray()) items.add(fromJson(e));
            return indexed(items);
        }
        Map<String, Object> map = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
            Object child = fromJson(entry.getValue());
            if (child != null) map.put(entry.getKey(), child);
        }
        return map.isEmpty() ? null : map;
    }

    /** A map whose keys are 0..n-1 with at least half of them present reads as a list. */
    static boolean isArrayLike(Map<String, Object> map) {
        int max = -1;
        for (String key : map.keySet()) {
            Integer index = intKey(key);
            if (index == null || index < 0) return false;
            max = Math.max(max, index);
        }
        return max < 2 * map.size();
    }

    @SuppressWarnings("unchecked")
    static JsonElement toJson(Object stored) {
        if (stored == null) return JsonNull.INSTANCE;
        if (stored instanceof Map) {
            Map<String, Object> map = (Map<String, Object>) stored;
            if (isArrayLike(map)) {
                JsonArray array = new JsonArray();
                for (int i = 0; i < listSize(map); i++) array.add(toJson(map.get(String.valueOf(i))));
                return array;
            }
            JsonObject object = new JsonObject();
            for (Map.Entry<String, Object> entry : map.entrySet()) object.add(entry.getKey(), toJson(entry.getValue()));
            return object;
        }
        if (stored instanceof Boolean) return new JsonPrimitive((Boolean) stored);
        if (stored instanceof Number) return new JsonPrimitive((Number) stored);
        return new JsonPrimitive(stored.toString());
    }

    private static int listSize(Map<String, Object> map) {
        int max = -1;
        for (String key : map.keySet()) max = Math.max(max, intKey(key));
        return max + 1;
    }

    /** The plain Java form that DataSnapshot.getValue() gives: HashMap, ArrayList or the leaf itself. */
    @SuppressWarnings("unchecked")
    static Object toPlain(Object stored) {
        if (!(stored instanceof Map)) return stored;
        Map<String, Object> map = (Map<String, Object>) stored;
        if (isArrayLike(map)) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < listSize(map); i++) list.add(toPlain(map.get(String.valueOf(i))));
            return list;
        }
        Map<String, Object> plain = new HashMap<>();
        for (Map.Entry<String, Object> entry : map.entrySet()) plain.put(entry.getKey(), toPlain(entry.getValue()));
        return plain;
    }

    static <T> T convert(Object stored, Type type) {
        if (stored == null) return null;
        try {
            // Gson can build a class that has no no-argument constructor, so the conversion
            // succeeds here where Firebase throws a DatabaseException asking for one.
            return GSON.fromJson(toJson(stored), type);
        } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
            throw new DatabaseException("Failed to convert value of type " + stored.getClass().getName() + " to " + type, e);
        }
    }

    @SuppressWarnings("unchecked")
    static Object deepCopy(Object stored) {
        if (!(stored instanceof Map)) return stored;
        Map<String, Object> copy = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : ((Map<String, Object>) stored).entrySet()) {
            copy.put(entry.getKey(), deepCopy(entry.getValue()));
        }
        return copy;
    }
}
