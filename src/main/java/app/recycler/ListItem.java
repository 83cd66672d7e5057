package app.recycler;

public interface ListItem {

    int getViewType();
    String getIdentifier();

    // Default content equality over the shared row interfaces:
    //   - SelectableItem     → canBeSelected + isSelected
    //   - Toggleable         → isEnabled
    //   - StableModel        → defer to the concrete type's hasSameContent
    default boolean isContentEqual(ListItem other) {
        if (this instanceof SelectableItem) {
            SelectableItem self = (SelectableItem) this;
            // If the other row lacks an interface that this row has, the content counts as
            // changed.
            if (!(other instanceof SelectableItem)) return false;
            if (self.canBeSelected() != ((SelectableItem) other).canBeSelected() ||
                self.isSelected()    != ((SelectableItem) other).isSelected()) return false;
        }
        if (this instanceof Toggleable) {
            if (!(other instanceof Toggleable)) return false;
            if (((Toggleable) this).isEnabled() !=
                ((Toggleable) other).isEnabled()) return false;
        }
        // Only this side's interfaces are tested, so other may implement more of them without
        // affecting the result.
        if (this instanceof StableModel) {
            return ((StableModel) this).hasSameContent(other);
        }
        // A row implementing none of the three interfaces equals any other row on content.
        return true;
    }
}
