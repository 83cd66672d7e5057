/*
 * Immutable description of a text field row. The constructor takes caller values and a defaults
 * bit mask, in which each set bit replaces one argument or built-in value. Content equality
 * compares most fields, so a change in any of them counts as new content.
 */
package app.melnomex;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

public final class TextFieldItem implements ListItem {
    public final Integer bottomMargin;
    public final boolean editable;
    public final boolean enabled;
    public final String identifier;
    public final Integer imeOptions;
    public final boolean password;
    public final CharSequence placeholder;
    public final boolean singleLine;
    public final Integer topMargin;
    public static final int typeId = RowTypeRegistry.nextViewType++;
    public final String text;
    public final String hint;
    public final Integer inputType;
    public final app.inject.Supplier action;
    public final functions.Callback callback;

    public TextFieldItem(String identifier, String text, String hint, CharSequence placeholder, boolean enabled, boolean singleLine, boolean editable, app.inject.Supplier action, functions.Callback callback, int defaults) {
        Integer zero = 0;
        // Text class with multi-line, auto-correct and sentence capitalization flags
        Integer defaultInputType = 180225;
        // IME action "next"
        Integer defaultImeOptions = 5;
        this.identifier = identifier;
        this.text = text;
        // Bits 4, 8, 0x100 and 0x200 null out hint, placeholder, action and callback. Bits 0x20,
        // 0x40 and 0x80 force enabled, singleLine and editable to true. Bit 0x10 alone sets
        // password.
        this.hint = (defaults & 4) != 0 ? null : hint;
        this.placeholder = (defaults & 8) != 0 ? null : placeholder;
        this.password = (defaults & 0x10) != 0;
        this.enabled = (defaults & 0x20) != 0 ? true : enabled;
        this.singleLine = (defaults & 0x40) != 0 ? true : singleLine;
        this.editable = (defaults & 0x80) == 0 ? editable : true;
        this.action = (defaults & 0x100) != 0 ? null : action;
        this.callback = (defaults & 0x200) != 0 ? null : callback;
        // inputType, imeOptions and the two margins take no arguments. They get 180225, 5, 0 and 0
        // unless bits 0x400 to 0x2000 set them to null, which makes the holder use its fallbacks
        // or leave margins alone. For example, defaults 0x1400 nulls inputType and topMargin but
        // keeps imeOptions 5 and bottom margin 0.
        this.inputType = (defaults & 0x400) != 0 ? null : defaultInputType;
        this.imeOptions = (defaults & 0x800) != 0 ? null : defaultImeOptions;
        this.topMargin = (defaults & 0x1000) != 0 ? null : zero;
        this.bottomMargin = (defaults & 0x2000) != 0 ? null : zero;
    }

    @Override
    public boolean isContentEqual(ListItem listItem) {
        TextFieldItem textFieldItem = listItem instanceof TextFieldItem ? (TextFieldItem) listItem : null;
        // text is compared with equals and so must be non-null; enabled and singleLine are not
        // part of the comparison.
        return textFieldItem != null && this.text.equals(textFieldItem.text) && af.k_2.a(this.hint, textFieldItem.hint) && af.k_2.a(this.placeholder, textFieldItem.placeholder) && this.password == textFieldItem.password && this.editable == textFieldItem.editable && af.k_2.a(this.inputType, textFieldItem.inputType) && af.k_2.a(this.imeOptions, textFieldItem.imeOptions) && af.k_2.a(this.topMargin, textFieldItem.topMargin) && af.k_2.a(this.bottomMargin, textFieldItem.bottomMargin) && af.k_2.a(this.action, textFieldItem.action) && af.k_2.a(this.callback, textFieldItem.callback) && ListItem.super.isContentEqual(listItem);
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
