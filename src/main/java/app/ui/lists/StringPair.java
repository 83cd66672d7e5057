/*
 * Holds two fixed strings, first and second, as a ListBase value.
 */
package app.ui.lists;

public final class StringPair extends ListBase {
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
