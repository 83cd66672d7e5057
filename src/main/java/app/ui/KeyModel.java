/*
 * Immutable key model whose constructor applies a bit mask of overrides. Mask value 4 reuses the
 * text as the hint, 8 drops the url, 16 and 32 clear visible and enabled, and 64 drops the item
 * list. For example, a mask of 20 gives hint equal to text and visible false.
 */
package app.ui;

import java.util.List;

public final class KeyModel {
    public final int id;
    public final CharSequence text;
    public final CharSequence hint;
    public final CharSequence url;
    public final boolean visible;
    public final boolean enabled;
    public final List items;

    public KeyModel(int id, CharSequence text, String hint, String url, List list, int mask) {
        CharSequence hintSequence = hint;
        if ((mask & 4) != 0) {
            hintSequence = text;
        }

        // The text and the resolved hint must be non-null, because getClass() throws
        // NullPointerException on null.
        text.getClass();
        hintSequence.getClass();

        String urlSequence = (mask & 8) != 0 ? null : url;
        boolean visible = (mask & 16) == 0;
        boolean enabled = (mask & 32) == 0;
        List items = (mask & 64) != 0 ? null : list;

        this.id = id;
        this.text = text;
        this.hint = hintSequence;
        this.url = urlSequence;
        this.visible = visible;
        this.enabled = enabled;
        this.items = items;
    }
}
