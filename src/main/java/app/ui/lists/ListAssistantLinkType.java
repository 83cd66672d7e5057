/*
 * Names the two link actions a list can take: linking or unlinking.
 */
package app.ui.lists;

public enum ListAssistantLinkType {
    AnyListListToGoogleAssistant,
    UnlinkLists;

    ListAssistantLinkType() {
    }
}
