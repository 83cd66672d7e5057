package app.list.display;

import pcov.proto.Model;

/**
 * Compares the notification locations of shopping lists.
 */
public final class LocationHelpers {
    private LocationHelpers() {
    }

    /** Two locations are the same place when their latitude and longitude are equal. */
    public static boolean isSameLocation(Model.PBNotificationLocation first, Model.PBNotificationLocation second) {
        return first.getLatitude() == second.getLatitude() && first.getLongitude() == second.getLongitude();
    }
}
