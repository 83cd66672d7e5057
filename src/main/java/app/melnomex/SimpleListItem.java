/*
 * Immutable list row holding a title with padding, margin, boldness and alignment settings. All
 * instances share one view type, and two rows count as the same content only when these display
 * fields match and ListItem's default check also passes.
 */
package app.melnomex;

import checks.Preconditions;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

final public class SimpleListItem implements ListItem {
    public SimpleListItem(int paddingDp, int marginDp, String identifier, String title, boolean viewAllBold, boolean leftAligned) {
        this.identifier = identifier;
        this.title = title;
        this.viewAllBold = viewAllBold;
        this.paddingDp = paddingDp;
        this.marginDp = marginDp;
        this.leftAligned = leftAligned;
    }

    // Bit 8 of defaultsMask selects the smaller padding, bit 4 turns viewAllBold off
    public SimpleListItem(String identifier, int defaultsMask, String title) {
        // Example: defaultsMask 12 sets both bits, giving padding 16 and viewAllBold false;
        // defaultsMask 0 gives padding 24 and viewAllBold true. Margin is always 0 and leftAligned
        // always true here.
        this((defaultsMask & 8) != 0 ? 16 : 24,
                0,
                identifier,
                title,
                (defaultsMask & 4) == 0,
                true);
    }

    final public String identifier;
    final public String title;
    final public boolean leftAligned;
    final public int marginDp;
    final public int paddingDp;
    final public boolean viewAllBold;
    /**
     * Taken once from the registry counter when the class loads, and shared by all instances.
     */
    public static final int viewType = RowTypeRegistry.nextViewType++;

    @Override
    final public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isContentEqual(ListItem other) {
        if (other instanceof SimpleListItem) {
            SimpleListItem o = (SimpleListItem) other;
            return Preconditions.areEqual(this.title, o.title) &&
                    this.leftAligned == o.leftAligned &&
                    this.marginDp == o.marginDp &&
                    this.paddingDp == o.paddingDp &&
                    this.viewAllBold == o.viewAllBold &&
                    ListItem.super.isContentEqual(other);
        } else {
            return false;
        }
    }
}
