package core;

/**
 * Posted on the event bus when the sort order of the starter lists changes, so the screens that show it take it up.
 */
public final class StarterListsSortOrderSettingEvent {
    public static final StarterListsSortOrderSettingEvent INSTANCE = new StarterListsSortOrderSettingEvent();
}
