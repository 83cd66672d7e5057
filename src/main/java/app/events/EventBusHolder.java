package app.events;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;

/**
 * Holds the one event bus shared across the app. It is built once, when the class loads, and posts
 * and subscriptions elsewhere go through it. Callers name it bus, instance, INSTANCE or global.
 */
public abstract class EventBusHolder {
    public static final dh.d_2 bus;
    public static final dh.d_2 instance;
    public static final dh.d_2 INSTANCE;
    public static final dh.d_2 global;
    public static final dh.d_2 eventBus;

    static {
        EventBusBuilder builder = EventBus.builder();
        // The registry must be added to the builder before the bus is constructed, so the bus is
        // created with it. It names every subscribing class with its handlers; the bus (dh.d_2)
        // finds the handlers of a class it does not name by their marks.
        try {
            builder.addIndex((SubscriberInfoIndex) Class.forName("app.events.EventSubscriberRegistry")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
        }
        bus = new dh.d_2(builder);
        instance = bus;
        INSTANCE = bus;
        global = bus;
        eventBus = bus;
    }
}
