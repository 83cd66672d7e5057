/*
 * Declares an empty abstract base type with no members.
 */
package app.ui.lists;

public abstract class ListBase {
}
