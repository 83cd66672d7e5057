/*
 * Orders two Comparables with null first, and identical references, including two nulls, compare
 * equal.
 */
package app.util2;

public abstract class TextComparison {
    public static int compareNullsFirst(Comparable first, Comparable second) {
        return first == second ? 0 : first == null ? -1 : second == null ? 1 : first.compareTo(second);
    }
}
