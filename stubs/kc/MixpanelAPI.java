// Stand-in for com.mixpanel.android.mpmetrics.MixpanelAPI under its decompiled long name (the same client as kc.o_2; an analytics service, not used here): tracked events are kept locally, nothing is sent.
package kc;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MixpanelAPI extends o_2 {
    /** The persistent identity (distinct id, anonymous id). */
    public final s_2 f = new s_2();
    /** The message queue; its handler takes the flush requests. */
    public final Messages j = new Messages();
    /** The people profile. */
    public final app.wrapper.i e_3 = new app.wrapper.i(this);
    /** The stored people properties. */
    public final Map<String, Object> g = new HashMap<>();
    /** The super properties that every event would carry. */
    public final Map<String, Object> superProperties = new HashMap<>();
    /** The people messages built, oldest first. */
    public final List<JSONObject> peopleMessages = new ArrayList<>();

    public static final class Messages {
        private Handler handler;

        /** The handler that takes the queue's messages (on the main looper). */
        public Handler b;

        public Messages() {
            Looper looper = Looper.getMainLooper();
            this.handler = looper != null ? new Handler(looper) : null;
            this.b = this.handler;
        }
    }

    /** hasOptedOutTracking: the user never opted out here. */
    public boolean e() {
        return false;
    }

    public void track(String eventName, JSONObject properties) {
        h(eventName, properties);
    }

    /** registerSuperProperties */
    public void g(JSONObject properties) {
        Iterator<String> keys = properties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            superProperties.put(key, properties.opt(key));
        }
    }

    /** recordPeopleMessage: kept in peopleMessages; a $set message's values are stored in g. */
    public static void a(MixpanelAPI owner, JSONObject message) {
        owner.peopleMessages.add(message);
        JSONObject set = message.optJSONObject("$set");
        if (set != null) {
            Iterator<String> keys = set.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                owner.g.put(key, set.opt(key));
            }
        }
    }
}
