/*
 * Immutable text row whose constructor turns a bit-flag int into its optional icons, text
 * wrapping, line mode, gravity and view type. isContentEqual compares every field except
 * identifier and layoutType.
 */
package app.melnomex;

import checks.Preconditions;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class TextRowItem2 implements ListItem {
    public static final int viewType = RowTypeRegistry.nextViewType++;

    public final String identifier;
    public final CharSequence text;
    public final Integer startIcon;
    public final Integer endIcon;
    public final boolean wrapText;
    public final boolean singleLine;
    public final int gravity;
    public final int layoutType;

    public TextRowItem2(String identifier, CharSequence text, Integer endIcon, int layoutType, int flags) {
        // With bit 0x80 set, the layoutType argument is discarded and this class's registry number
        // is used instead.
        if ((flags & 0x80) != 0) {
            layoutType = viewType;
        }
        // startIcon never comes from an argument: it is null when bit 4 is set and 0 otherwise.
        Integer startIcon = (flags & 4) != 0 ? null : 0;
        endIcon = (flags & 8) != 0 ? null : endIcon;
        // Bits 0x10 and 0x20 turn wrapText and singleLine off, and both default to true.
        boolean wrapText = (flags & 0x10) == 0;
        boolean singleLine = (flags & 0x20) == 0;
        // Bit 0x40 picks 0x800003 over 0x11; for example, flags 0x44 give gravity 0x800003 and a
        // null startIcon.
        int gravity = (flags & 0x40) != 0 ? 0x800003 : 0x11;
        this.identifier = identifier;
        this.text = text;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.wrapText = wrapText;
        this.singleLine = singleLine;
        this.gravity = gravity;
        this.layoutType = layoutType;
    }

    @Override
    public final int getViewType() {
        return this.layoutType;
    }

    @Override
    public final boolean isContentEqual(ListItem other) {
        if (other instanceof TextRowItem2) {
            TextRowItem2 o = (TextRowItem2) other;
            return Preconditions.areEqual(this.text, o.text)
                    && Preconditions.areEqual(this.startIcon, o.startIcon)
                    && Preconditions.areEqual(this.endIcon, o.endIcon)
                    && this.wrapText == o.wrapText
                    && this.singleLine == o.singleLine
                    && this.gravity == o.gravity
                    && ListItem.super.isContentEqual(other);
        }
        return false;
    }

    @Override
    public final String getIdentifier() {
        return this.identifier;
    }
}
