package app.ui.lists;

/**
 * Holds the item this holder was created for.
 */
public final class ConfigHolder extends CalendarEventViewHolder {
    public final v4.Item owner;

    public ConfigHolder(v4.Item owner) {
        this.owner = owner;
    }
}
