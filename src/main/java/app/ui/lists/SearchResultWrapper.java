/*
 * Carries a single CallbackHolder, fixed at construction in the field source.
 */
package app.ui.lists;

import app.ui.CallbackHolder;

public final class SearchResultWrapper extends EmptyAbstractBase {
  public final CallbackHolder source;

  public SearchResultWrapper(final CallbackHolder source) {
    this.source = source;
  }
}
