/*
 * Label list item with text, a subtitle, a checkable flag and a text style. Its one constructor
 * always sets enabled to true and the style to LargeText. Content equality compares every one of
 * these, so a change in any of them counts as new content.
 */
package app.melnomex;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class LabelItem implements ListItem {
    public final boolean checkable;
    public final boolean enabled;
    public final String identifier;
    public final String subtitle;
    public final TextStyle2 textSize;
    public static final int typeId = RowTypeRegistry.nextViewType++;
    public final String text;
    /**
     * Instance copy of the static typeId, which is what getViewType returns; every instance holds
     * the same number.
     */
    public final int typeId2;

    public LabelItem(String identifier, String text, String subtitle, boolean checkable) {
        this.identifier = identifier;
        this.text = text;
        this.checkable = checkable;
        this.subtitle = subtitle;
        this.enabled = true;
        this.textSize = TextStyle2.LargeText;
        this.typeId2 = typeId;
    }

    @Override
    public boolean isContentEqual(ListItem listItem) {
        LabelItem labelItem = listItem instanceof LabelItem ? (LabelItem) listItem : null;
        return labelItem != null && af.k_2.a(this.text, labelItem.text) && this.enabled == labelItem.enabled && this.checkable == labelItem.checkable && af.k_2.a(this.subtitle, labelItem.subtitle) && this.textSize == labelItem.textSize && ListItem.super.isContentEqual(listItem);
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public int getViewType() {
        return this.typeId2;
    }
}
