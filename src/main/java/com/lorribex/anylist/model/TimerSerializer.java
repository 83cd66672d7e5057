/*
 * Converts ActiveTimer to and from a flat JSON object with Gson and returns a Success or
 * TimerError instead of throwing. Deserializing first parses the JSON into a generic map, then the
 * static helpers read each field with type checks. A missing or mistyped key gives a default: 0,
 * an empty string, a fresh random identifier, the default range or a null notification id.
 * Serializing writes the same key names that deserializing reads, so output round-trips.
 * Companion.getDefault lazily creates one shared instance.
 */
package com.lorribex.anylist.model;

import com.google.gson.JsonSyntaxException;

import ff.c_2;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.UUID;

import ne.w_2;

import com.google.gson.Gson;

import app.core.ActiveTimer;
import app.core.JsonMap;
import app.core.TimerError;
import app.core.Success;

import app.util2.DeserializeResult;

public final class TimerSerializer {

    /**
     * Volatile is needed for the double-checked locking in getDefault, so other threads never see
     * a half-built instance.
     */
    public static volatile TimerSerializer instance;
    public static final Companion Companion = new Companion();

    /** Hands out the one serializer, made on first use. */
    public static final class Companion {
        public final TimerSerializer getDefault() {
            TimerSerializer serializer = instance;
            if (serializer == null) {
                synchronized (TimerSerializer.class) {
                    // Re-read inside the lock because another thread may have created the instance
                    // after the first check.
                    serializer = instance;
                    if (serializer == null) {
                        serializer = new TimerSerializer();
                        instance = serializer;
                    }
                }
            }
            return serializer;
        }
    }
    public final Gson gson = new Gson();

    public TimerSerializer() {
    }

    @SuppressWarnings("unchecked")
    public final DeserializeResult deserialize(String json) {
        try {
            Type mapType = new JsonMap().b;
            // Gson turns JSON numbers in an Object-valued map into Double, which is why each
            // helper tests Double first. JSON "null" yields a null map, so the first read throws
            // and ends in the generic ParseError.
            Map<String, Object> jsonMap = (Map<String, Object>) gson.fromJson(json, mapType);

            // Without a stored identifier each read invents a new UUID, so two reads of the same
            // JSON give different identifiers.
            String identifier = getString("identifier", UUID.randomUUID().toString(), jsonMap);
            int hours = getInt("hours", jsonMap);
            int minutes = getInt("minutes", jsonMap);
            int seconds = getInt("seconds", jsonMap);
            String displayName = getString("displayName", "", jsonMap);
            String recipeId = getString("recipeId", "", jsonMap);
            int stepNumber = getInt("stepNumber", jsonMap);
            String stepText = getString("recipeStepText", "", jsonMap);
            // The range is rebuilt only when both ends are present; if either is missing, c_2.Z is
            // used.
            boolean hasTextRangeStart = jsonMap.containsKey("textRangeStart");
            boolean hasTextRangeEnd = jsonMap.containsKey("textRangeEnd");

            // Parse text range
            c_2 range = (hasTextRangeStart && hasTextRangeEnd)
                    ? new c_2(getInt("textRangeStart", jsonMap), getInt("textRangeEnd", jsonMap), 1)
                    : c_2.Z;

            // Handle missing field with null
            Integer notificationId = getNotificationId(jsonMap);

            long endTimeMillis = getEndTimeMillis(jsonMap);

            Object eventIdValue = jsonMap.get("eventId");
            // Any non-string value, including a number, becomes null.
            String eventId = eventIdValue instanceof String ? (String) eventIdValue : null;

            ActiveTimer activeTimer = new ActiveTimer(identifier, hours, minutes, seconds, displayName, recipeId, eventId, stepText, stepNumber, range, notificationId, endTimeMillis);

            return new Success(activeTimer);
        } catch (JsonSyntaxException e) {
            // Malformed JSON text.
            return new TimerError(new TimerException.ParseError("Invalid JSON format", e));
        } catch (IllegalArgumentException e) {
            // Wraps argument errors raised while building the timer, keeping their message.
            return new TimerError(new TimerException.ParseError("Invalid timer data: " + e.getMessage(), e));
        } catch (Exception e) {
            return new TimerError(new TimerException.ParseError("Failed to deserialize timer", e));
        }
    }

    @SuppressWarnings("unchecked")
    public final DeserializeResult serialize(ActiveTimer activeTimer) {
        try {
            // Each key matches the name deserialize looks up, including textRangeStart and
            // textRangeEnd taken from the range's C and X.
            Map<String, Object> map = w_2.d(new me.e_2[]{
                    new me.e_2("identifier", activeTimer.identifier),
                    new me.e_2("hours", activeTimer.hours),
                    new me.e_2("minutes", activeTimer.minutes),
                    new me.e_2("seconds", activeTimer.seconds),
                    new me.e_2("displayName", activeTimer.displayName),
                    new me.e_2("recipeId", activeTimer.recipeId),
                    new me.e_2("eventId", activeTimer.eventId),
                    new me.e_2("stepNumber", activeTimer.stepNumber),
                    new me.e_2("recipeStepText", activeTimer.recipeStepText),
                    new me.e_2("textRangeStart", activeTimer.stepTextRange.C),
                    new me.e_2("textRangeEnd", activeTimer.stepTextRange.X),
                    new me.e_2("notificationId", activeTimer.notificationId),
                    new me.e_2("endTimeMillis", activeTimer.endTimeMillis)
            });

            String json = gson.toJson(map);
            return new Success(json);
        } catch (Exception e) {
            return new TimerError(new TimerException.SerializationError("Failed to serialize timer", e));
        }
    }

    // Helper functions
    public static int getInt(String key, Map<String, Object> map) {
        Object value = map.get(key);

        if (value instanceof Double) {
            return ((Number) value).intValue();
        } else if (value instanceof Integer) {
            return ((Number) value).intValue();
        } else if (value instanceof Long) {
            return ((Number) value).intValue();
        } else {
            return 0;
        }
    }

    /**
     * The default is used both for a missing key and for a value of another type.
     */
    public static String getString(String key, String defaultValue, Map<String, Object> map) {
        Object value = map.get(key);

        return (value instanceof String) ? (String) value : defaultValue;
    }

    public static Integer getNotificationId(Map<String, Object> map) {
        Object value = map.get("notificationId");
        
        if (value instanceof Double) {
            return Double.valueOf(((Number) value).doubleValue()).intValue();
        } else if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Long) {
            return ((Number) value).intValue();
        } else {
            // Null rather than 0 lets callers tell a missing id from a stored id of 0.
            return null;
        }
    }

    public static long getEndTimeMillis(Map<String, Object> map) {
        Object value = map.get("endTimeMillis");
        if (value instanceof Double) {
            // Kept as long because epoch milliseconds exceed int range; a Double holds such values
            // exactly, since they are far below 2^53.
            return ((Number) value).longValue();
        } else if (value instanceof Integer) {
            return ((Number) value).longValue();
        } else if (value instanceof Long) {
            return ((Number) value).longValue();
        } else {
            return 0L;
        }
    }
}
