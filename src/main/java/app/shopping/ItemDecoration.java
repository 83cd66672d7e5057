/*
 * Abstract type whose subclasses define when another instance matches them.
 */
package app.shopping;

public abstract class ItemDecoration {
  public abstract boolean matches(ItemDecoration statement);
}
