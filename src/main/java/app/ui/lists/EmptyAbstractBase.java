/*
 * Declares an abstract class with no members.
 */
package app.ui.lists;

public abstract class EmptyAbstractBase { }
