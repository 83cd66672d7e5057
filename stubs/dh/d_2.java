// Stands for org.greenrobot.eventbus.EventBus (shortened name): hands on to a real EventBus that finds handlers marked with dh.j_2 or org.greenrobot.eventbus.Subscribe.
package dh;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusBuilder;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class d_2 extends EventBus {
    private final EventBus bus;

    public d_2() {
        this(EventBus.builder());
    }

    public d_2(EventBusBuilder builder) {
        super();
        // Unlike the library's EventBus, this finds handlers marked with dh.j_2 through this
        // index, and every call is handed to this inner bus, not to the instance super() built.
        this.bus = builder.addIndex(new AnnotatedHandlers()).build();
    }

    /** Lists a class's own public one-argument methods marked with dh.j_2. */
    static final class AnnotatedHandlers implements SubscriberInfoIndex {
        @Override
        public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
            List<SubscriberMethodInfo> found = new ArrayList<>();
            for (Method method : subscriberClass.getDeclaredMethods()) {
                j_2 mark = method.getAnnotation(j_2.class);
                if (mark != null && Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 1) {
                    found.add(new SubscriberMethodInfo(method.getName(), method.getParameterTypes()[0], mark.threadMode(),
                            mark.priority(), mark.sticky()));
                } else if (method.getAnnotation(Subscribe.class) != null) {
                    // the library's own mark: left to its reflective lookup
                    return null;
                }
            }
            // Null makes EventBus fall back to its reflective search for Subscribe-marked methods.
            if (found.isEmpty()) {
                return null;
            }
            return new SimpleSubscriberInfo(subscriberClass, true, found.toArray(new SubscriberMethodInfo[0]));
        }
    }

    @Override
    public void register(Object subscriber) {
        bus.register(subscriber);
    }

    @Override
    public boolean isRegistered(Object subscriber) {
        return bus.isRegistered(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }

    @Override
    public void post(Object event) {
        bus.post(event);
    }

    @Override
    public void postSticky(Object event) {
        bus.postSticky(event);
    }

    /** isRegistered */
    public boolean d(Object subscriber) {
        return isRegistered(subscriber);
    }

    /** post */
    public void e(Object event) {
        post(event);
    }

    /** register */
    public void i(Object subscriber) {
        register(subscriber);
    }

    /** unregister */
    public void k(Object subscriber) {
        unregister(subscriber);
    }
}
