package app.core;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * The type of the saved timers: a list of the timers' JSON texts.
 */
public final class TimerListTypeToken extends TypeToken<List<String>> {
    public final Type type = getType();
}
