package display;

import java.util.HashMap;
import java.util.Map;

/** The app's notification channels, each under the id it is registered with. */
public enum NoticeChannel {
    AppNotices("anylist-app-notices-notification"),
    WhatsNew("anylist-whats-new-notification");

    /** Each channel by its id. */
    public static final Map channelsById = new HashMap();

    static {
        for (NoticeChannel channel : values()) {
            channelsById.put(channel.id, channel);
        }
    }

    public final String id;

    NoticeChannel(String id) {
        this.id = id;
    }
}
