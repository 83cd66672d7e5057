package accessory;

import com.lorribex.anylist.R;

import app.shopping.AppContextProvider;
import app.shopping.ItemDecoration;

/**
 * A leading icon beside a row's text. Kind 0 is a check mark in the tint color (the entry is
 * already in the meal plan), any other kind an empty check mark in gray.
 */
public final class IconAccessory extends ItemDecoration {
    public final int kind;
    public final int iconRes;
    public final Integer iconColor;

    public IconAccessory(int kind) {
        this.kind = kind;
        this.iconRes = kind == 0 ? R.drawable.ic_checkmark : R.drawable.ic_checkmark_none;
        this.iconColor = AppContextProvider.getApp().getColor(kind == 0 ? R.color.defaultTintColor : R.color.lightGrayTextColor);
    }

    @Override
    public boolean matches(ItemDecoration statement) {
        return statement instanceof IconAccessory && ((IconAccessory) statement).kind == kind;
    }
}
