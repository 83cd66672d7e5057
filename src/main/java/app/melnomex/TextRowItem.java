/*
 * Immutable description of a text row bound by TextButtonRowHolder: text, an optional start icon,
 * color and weight flags, a size and two divider flags. A defaults bit mask overrides arguments,
 * and content equality compares every display field.
 */
package app.melnomex;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class TextRowItem implements ListItem {
    public final boolean boldText;
    public final boolean colorRed;
    public final String identifier;
    public final Integer iconResId;
    public final boolean showBottomDivider;
    public final boolean showDivider;
    public final Integer width;
    public final Integer height;
    public static final int typeId = RowTypeRegistry.nextViewType++;
    public final CharSequence text;

    public TextRowItem(String identifier, CharSequence text, Integer iconResId, Integer width, boolean showDivider, boolean showBottomDivider, int defaults) {
        Integer defaultHeight = -1;
        this.identifier = identifier;
        this.text = text;
        this.iconResId = (defaults & 4) != 0 ? null : iconResId;
        // colorRed and boldText have no arguments of their own: each is true unless bit 8 or bit
        // 16, respectively, is set.
        this.colorRed = (defaults & 8) == 0;
        this.boldText = (defaults & 16) == 0;
        this.width = (defaults & 32) != 0 ? null : width;
        // Height starts at -1 (MATCH_PARENT); bit 64 makes it null, which the holder turns into -2
        // (WRAP_CONTENT).
        this.height = (defaults & 64) != 0 ? null : defaultHeight;
        // Bit 128 forces showDivider off, bit 256 forces showBottomDivider on, and bits 4 and 32
        // null out the icon and width.
        this.showDivider = (defaults & 128) != 0 ? false : showDivider;
        this.showBottomDivider = (defaults & 256) != 0 ? true : showBottomDivider;
    }

    @Override
    public boolean isContentEqual(ListItem newItem) {
        TextRowItem textRowItem = newItem instanceof TextRowItem ? (TextRowItem) newItem : null;
        // text is compared with equals and so must be non-null.
        return textRowItem != null && this.text.equals(textRowItem.text) && af.k_2.a(this.iconResId, textRowItem.iconResId) && this.colorRed == textRowItem.colorRed && this.boldText == textRowItem.boldText && af.k_2.a(this.width, textRowItem.width) && af.k_2.a(this.height, textRowItem.height) && this.showDivider == textRowItem.showDivider && this.showBottomDivider == textRowItem.showBottomDivider && ListItem.super.isContentEqual(newItem);
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public int getViewType() {
        return typeId;
    }
}
