// Stand-in for the grocery SDK's vendor-availability cache (the SDK is not served): what the last availability check found, by lowercase name; the retailer search stand-in (RetailerSearch) fills it with the retailers it finds.
package availability;

import java.util.ArrayList;
import java.util.HashMap;

public final class AvailabilityCache {
    /** The delivery options, by lowercase vendor name and display name. */
    public static final HashMap optionsByName = new HashMap();
    /** The vendors' summaries, by lowercase vendor name and display name. */
    public static final HashMap vendorsByName = new HashMap();
    /** The partners, by lowercase vendor name and display name. */
    public static final HashMap partners = new HashMap();
    /** The delivery options found, in the order the check found them. */
    public static final ArrayList options = new ArrayList();

    private AvailabilityCache() {
    }

    /** The delivery option of the vendor of that name, or null. */
    @SuppressWarnings("unchecked")
    public static <T> T find(String name) {
        return name == null ? null : (T) optionsByName.get(name.toLowerCase());
    }
}
