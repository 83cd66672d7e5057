/*
 * Declares only whether an item is enabled; implementers supply the answer.
 */
package app.recycler;

public interface Toggleable {

  boolean isEnabled();

}
