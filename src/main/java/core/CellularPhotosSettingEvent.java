package core;

/**
 * Posted on the event bus when the prompt before loading photos over cellular data is turned on or off, so the screens that show it take it up.
 */
public final class CellularPhotosSettingEvent {
    public static final CellularPhotosSettingEvent INSTANCE = new CellularPhotosSettingEvent();
}
