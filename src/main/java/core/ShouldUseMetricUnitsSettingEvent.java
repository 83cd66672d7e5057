package core;

/**
 * Posted on the event bus when the metric-units setting changes, so the screens that show it take it up.
 */
public final class ShouldUseMetricUnitsSettingEvent {
    public static final ShouldUseMetricUnitsSettingEvent INSTANCE = new ShouldUseMetricUnitsSettingEvent();
}
