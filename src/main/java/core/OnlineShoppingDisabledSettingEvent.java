package core;

/**
 * Posted on the event bus when online shopping is turned on or off, so the screens that show it take it up.
 */
public final class OnlineShoppingDisabledSettingEvent {
    public static final OnlineShoppingDisabledSettingEvent INSTANCE = new OnlineShoppingDisabledSettingEvent();
}
