// Stand-in for Mixpanel's People profile (shortened name; Mixpanel is not served): messages are handed to the local client, nothing is sent.
package app.wrapper;

import kc.MixpanelAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class i {
    /** The client the profile belongs to. */
    public final Object X;
    /** The distinct id of the profile. */
    public String distinctId;

    public i(Object owner) {
        this.X = owner;
    }

    /** identify_people */
    public static void L(i people, String distinctId) {
        people.distinctId = distinctId;
    }

    /** stdPeopleMessage: the action with its properties, for this profile. */
    public JSONObject P(Object properties, String action) throws JSONException {
        JSONObject message = new JSONObject();
        message.put(action, properties);
        message.put("$distinct_id", distinctId);
        message.put("$time", System.currentTimeMillis());
        return message;
    }

    /** increment: adds by to the numeric property. */
    public void N(double by, String property) {
        if (X instanceof MixpanelAPI) {
            MixpanelAPI owner = (MixpanelAPI) X;
            Object old = owner.g.get(property);
            double value = old instanceof Number ? ((Number) old).doubleValue() : 0.0;
            owner.g.put(property, value + by);
        }
    }
}
