/*
 * Base type for the events SubuserEventObserver sorts by subclass, such as AccountResult.
 */
package app.ui.settings;

public abstract class SubuserEvent {
}
