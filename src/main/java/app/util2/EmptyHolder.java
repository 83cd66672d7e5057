/*
 * Abstract class with no members, so it carries no state or behavior.
 */
package app.util2;

public abstract class EmptyHolder {}
