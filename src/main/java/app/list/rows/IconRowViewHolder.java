/*
 * Extends a basic row with a 32 dp square icon in the trailing container. The icon view is built
 * once per holder and filled on each bind from an IconItem's icon and tint.
 */
package app.list.rows;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.recycler.ListItem;

import app.melnomex.BasicRow;
import app.list.display.ListDisplayHelpers;
import app.search.DensityUtils;

public final class IconRowViewHolder extends BasicRow {
    public final ImageView iconView;

    public IconRowViewHolder(ViewGroup parent) {
        super(parent);
        // The image view is created once here and added to the trailing container on each bind.
        final ImageView imageView = new ImageView(this.itemView.getContext());
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                DensityUtils.dpToPx(32),
                DensityUtils.dpToPx(32)
        );
        // A 16 dp end margin keeps the icon off the row's trailing edge. Each dp value is
        // converted to pixels for the current density.
        layoutParams.setMargins(0, 0, DensityUtils.dpToPx(16), 0);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.iconView = imageView;
    }

    @Override
    public final void bind(ListItem listItem) {
        super.bind(listItem);
        IconItem iconItem = (IconItem) listItem;
        this.trailingContainer.addView(this.iconView);
        this.iconView.setImageResource(ListDisplayHelpers.getIconResourceId(iconItem.icon));
        Integer tintColor = ListDisplayHelpers.getTintColor(iconItem.icon);
        // Without a tint the filter colour is 0, fully transparent. With the default SRC_ATOP mode
        // that leaves the drawable's own colours unchanged.
        this.iconView.setColorFilter(tintColor != null ? tintColor.intValue() : 0);
    }
}
