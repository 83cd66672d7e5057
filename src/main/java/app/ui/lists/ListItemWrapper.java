/*
 * Carries a single ListAssistantLinkType, fixed at construction as target.
 */
package app.ui.lists;

public final class ListItemWrapper extends EmptyAbstractBase {
  public final ListAssistantLinkType target;

  public ListItemWrapper(final ListAssistantLinkType target) {
    this.target = target;
  }
}
