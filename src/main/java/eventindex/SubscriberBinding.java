package eventindex;

import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;

import lists.SubscriberMethod;

/**
 * A subscriber class and the event handlers that it declares, as the app's subscriber index
 * lists them. Handlers of its superclasses are looked up too.
 */
public class SubscriberBinding extends SimpleSubscriberInfo {
    public final Class<?> subscriberClass;

    public SubscriberBinding(Class<?> subscriberClass, SubscriberMethod[] methods) {
        super(subscriberClass, true, methods);
        this.subscriberClass = subscriberClass;
    }
}
