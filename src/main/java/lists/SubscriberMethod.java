package lists;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/**
 * One event handler in the app's subscriber index: the public method of that name taking the
 * event type. Without a thread mode it runs on the posting thread.
 */
public class SubscriberMethod extends SubscriberMethodInfo {
    public SubscriberMethod(Class<?> eventType, String methodName) {
        super(methodName, eventType);
    }

    public SubscriberMethod(String methodName, Class<?> eventType, ThreadMode threadMode) {
        super(methodName, eventType, threadMode);
    }
}
