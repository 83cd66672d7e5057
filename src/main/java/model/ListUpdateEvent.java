package model;

/** Posted for a list id when a list's items were updated; DeferredTask posts it for each id of a changed set. */
public final class ListUpdateEvent {
    public final String listId;

    public ListUpdateEvent(String listId) {
        this.listId = listId;
    }
}
