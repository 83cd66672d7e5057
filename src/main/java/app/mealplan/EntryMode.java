/*
 * Two modes for an entry screen: adding an entry or editing one.
 */
package app.mealplan;

public enum EntryMode {
    AddingEntry,
    EditingEntry
}
