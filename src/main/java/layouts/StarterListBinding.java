/*
 * Holds the views of the starter list screen as untyped references that callers cast; each field
 * is set once in the constructor and never changes afterwards.
 */
package layouts;

/** Views of fragment_starter_list. */
public final class StarterListBinding {
  public final Object root;
  public final Object addItemBar;
  public final Object explanatoryTextLabel;
  public final Object explanatoryText;
  public final Object filterBar;
  public final Object recyclerView;
  public final Object topBarContainer;

  /**
   * The arguments come in the same order as the fields, with explanatoryText left out.
   */
  public StarterListBinding(Object root, Object addItemBar, Object explanatoryTextLabel,
      Object filterBar, Object recyclerView, Object topBarContainer) {
    this.root = root;
    this.addItemBar = addItemBar;
    this.explanatoryTextLabel = explanatoryTextLabel;
    this.explanatoryText = explanatoryTextLabel;
    this.filterBar = filterBar;
    this.recyclerView = recyclerView;
    this.topBarContainer = topBarContainer;
  }
}
