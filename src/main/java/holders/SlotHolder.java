package holders;

import java.util.ArrayList;
import java.util.List;

import app.core.EventBase;
import app.matching.SearchMatch;

/**
 * The meal plan search's result groups: each found entry goes into one group by where the query
 * matched it (title, details, the entry's items, the recipe's ingredients) and whether that match
 * is exact. The loader joins the groups in the order eighth, sixth, third, second, fifth, fourth,
 * first, seventh, so the groups are filled to give that order from the best match down.
 */
public final class SlotHolder {
    /** How many places a match is looked for in (title, details, items, ingredients). */
    public final int kinds;

    public final ArrayList first = new ArrayList();
    public final ArrayList second = new ArrayList();
    public final ArrayList third = new ArrayList();
    public final ArrayList fourth = new ArrayList();
    public final ArrayList fifth = new ArrayList();
    public final ArrayList sixth = new ArrayList();
    public final ArrayList seventh = new ArrayList();
    public final ArrayList eighth = new ArrayList();

    public SlotHolder(int kinds) {
        this.kinds = kinds;
    }

    public final void add(EventBase entry) {
        SearchMatch title = entry.primaryItems;
        SearchMatch details = entry.detailsMatch;
        if (title != null && title.isMatch()) {
            (title.isExact() ? eighth : sixth).add(entry);
        } else if (details != null && details.isMatch()) {
            (details.isExact() ? third : second).add(entry);
        } else if (hasMatch(entry.itemMatches)) {
            (hasExact(entry.itemMatches) ? fifth : fourth).add(entry);
        } else {
            (hasExact(entry.labelMatches) ? first : seventh).add(entry);
        }
    }

    private static boolean hasMatch(List matches) {
        if (matches != null) {
            for (Object match : matches) {
                if (((SearchMatch) match).isMatch()) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean hasExact(List matches) {
        if (matches != null) {
            for (Object match : matches) {
                if (((SearchMatch) match).isExact()) {
                    return true;
                }
            }
        }
        return false;
    }
}
