package model;

/** Posted for a list id when a list is to be redrawn; DeferredTask posts it for each id of a changed set. */
public final class ListRefreshEvent {
    public final String listId;

    public ListRefreshEvent(String listId) {
        this.listId = listId;
    }
}
