package app.events;

import dh.EventBus;
import dh.EventBusBuilder;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds the one event bus shared across the app. It is built once, when the class loads, and posts
 * and subscriptions elsewhere go through it.
 */
public abstract class EventBusHolder {
    public static final EventBus bus;

    static {
        HashMap typesCache = EventBus.r;
        EventBusBuilder builder = new EventBusBuilder();
        builder.a = true;
        builder.b = EventBusBuilder.d;
        builder.a = false;
        // The registry must be added to the builder before the bus is constructed, so the bus is
        // created with it.
        EventSubscriberRegistry registry = new EventSubscriberRegistry();
        if (builder.c == null) {
            builder.c = new ArrayList();
        }
        builder.c.add(registry);
        bus = new EventBus(builder);
    }
}
