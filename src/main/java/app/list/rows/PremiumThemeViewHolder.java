/*
 * Binds a premium theme swatch row, taking the swatch background, title styling, selected and
 * enabled badges and action button from the row's theme. A context chosen from row.highlighted
 * drives the background drawable, the dark-theme test and the overlay colors, so those three
 * always agree.
 */
package app.list.rows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.ListItem;

import app.melnomex.BaseRowViewHolder;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.ui.ActionClickListener2;

import com.lorribex.anylist.R;

import pcov.proto.Model;

import views.Settings;

import viewutil.ThemeColors;
import app.util2.ViewInflater;

public final class PremiumThemeViewHolder extends BaseRowViewHolder {
    public final Settings swatchBinding;

    public PremiumThemeViewHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_premium_theme_swatch, false), 0);
        // Marks rows built by this holder as selectable for the base holder.
        selectable = true;
        this.swatchBinding = Settings.bind(itemView);
    }

    @Override
    public final void bind(ListItem listItem) {
        super.bind(listItem);
        final PremiumThemeSwatchRow row = (PremiumThemeSwatchRow) listItem;
        Integer tintColor = row.tintColor;
        // Highlighted rows resolve resources through the alternate context, and all others through
        // the default one.
        Context ctx = row.highlighted ? AppNightMode.getAlternateContext() : AppNightMode.getDefaultContext();
        if (tintColor != null) {
            View rowView = (ViewGroup) itemView;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rowView.getLayoutParams();
            // A non-null tintColor is applied as the bottom margin; null leaves the existing
            // margin unchanged.
            layoutParams.bottomMargin = tintColor;
            rowView.setLayoutParams(layoutParams);
        }
        final Model.PBListTheme theme = row.theme;
        final Settings binding = swatchBinding;
        final TextView titleText = (TextView) binding.titleText;
        final ImageView enabledIcon = (ImageView) binding.enabledIcon;
        final ImageView selectedIcon = (ImageView) binding.selectedIcon;
        Drawable bgDrawable = ListDisplayHelpers.getTableBackground(theme, ctx);
        ((View) binding.swatchBackground).setBackground(bgDrawable);
        titleText.setText(theme.getName());
        titleText.setTypeface(ListDisplayHelpers.getTypeface(theme));
        titleText.setTextColor(ListDisplayHelpers.getBannerColor(theme));
        boolean isDark = ListDisplayHelpers.isDarkTheme(theme, ctx);
        if (isDark) {
            // Applies the same overlay rule as category headers: on a dark theme, a background of
            // exactly the parsed "000000" color takes the extra-dark overlay.
            if (bgDrawable instanceof ColorDrawable && ((ColorDrawable) bgDrawable).getColor() == ThemeColors.parseHex("000000")) {
                titleText.setBackgroundColor(ctx.getColor(R.color.categoryBannerOverlayColorForExtraDarkBackground));
            } else {
                titleText.setBackgroundColor(ctx.getColor(R.color.categoryBannerOverlayColorForDarkBackground));
            }
        } else {
            titleText.setBackgroundColor(ctx.getColor(R.color.categoryBannerOverlayColorForLightBackground));
        }
        ((View) binding.swatchOverlay).setBackgroundColor(ListDisplayHelpers.getDividerColor(theme));
        selectedIcon.setColorFilter(ListDisplayHelpers.getBannerColor(theme));
        // Visibility 0 is VISIBLE and 8 is GONE, so a hidden badge takes no space.
        selectedIcon.setVisibility(row.selected ? 0 : 8);
        if (isDark) {
            // The enabled badge gets a lighter tint on dark themes and a darker one on light
            // themes.
            enabledIcon.setColorFilter(Color.parseColor("#CCCCCC"));
        } else {
            enabledIcon.setColorFilter(Color.parseColor("#555555"));
        }
        enabledIcon.setVisibility(row.enabled ? 0 : 8);
        ((Button) binding.actionButton).setOnClickListener(new ActionClickListener2(11, listItem, theme));
    }
}
