/*
 * Six constants naming list link actions: link either way, unlink, toggle, default.
 */
package app.ui.lists;

public enum AlexaLinkAction {
    AlexaListToAnyList,
    AnyListListToAlexa,
    UnlinkLists,
    UnlinkListFromAlexaBeforeRenaming,
    SetEnabledDisabledForListIDs,
    SetDefaultListID
}
