/*
 * Empty abstract class that declares no members, state or behavior.
 */
package app.util2;

public abstract class Placeholder {
}
