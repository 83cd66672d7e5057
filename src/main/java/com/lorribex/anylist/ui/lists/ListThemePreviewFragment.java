/*
 * Draws a small sample of a list in a chosen theme, in light or dark mode, so the theme can be
 * judged before it is used. onCreateView inflates the layout, checks that every required view
 * exists and keeps the found views in viewBinding; onViewCreated wires the light/dark toggle.
 * updatePreview then recolors the sample from the theme, taking the list colors from the context
 * for the chosen mode. It may run many times against the same views, so every property it touches
 * is set on each call, never only in one branch. onDestroyView drops the binding, and
 * updatePreview does nothing while there is no view.
 */
package com.lorribex.anylist.ui.lists;

import app.inject.Supplier;
import androidx.fragment.app.Fragment;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import math.ListBinding;
import app.ui.ToggleTabListener;
import viewutil.ThemeColors;
import helpers.ViewBinder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButtonToggleGroup;
import com.lorribex.anylist.R;

import app.search.DensityUtils;

import pcov.proto.Model;

public final class ListThemePreviewFragment extends q2.a0_2 {
    /**
     * Holds the views found in onCreateView; it is non-null from there until onDestroyView clears
     * it.
     */
    public ListBinding viewBinding;

    public Supplier lightModeTheme;

    public Supplier darkModeTheme;

    public final void updatePreview(Model.PBListTheme pBListTheme, boolean z10) {
        Context alternateContext;
        // Without a view the binding may be null, so the early return keeps the method from
        // touching viewBinding before onCreateView or after onDestroyView.
        View view = this.getView();
        if (view == null) {
            return;
        }
        // z10 picks dark mode: the alternate context when true, the default one when false; all
        // theme-driven colors below come from this context.
        if (z10) {
            alternateContext = AppNightMode.getAlternateContext();
        } else {
            alternateContext = AppNightMode.getDefaultContext();
        }
        ListBinding listBinding = this.viewBinding;
        // The toggle is checked to match z10, so a caller that switches modes in code keeps the
        // tab and the preview in step.
        if (z10) {
            ((MaterialButtonToggleGroup) listBinding.segmentedControlContainer).check(R.id.list_theme_preview_dark_mode_tab);
        } else {
            ((MaterialButtonToggleGroup) listBinding.segmentedControlContainer).check(R.id.list_theme_preview_light_mode_tab);
        }
        ListBinding listBinding3 = this.viewBinding;
        ((TextView) listBinding3.header).setText(m0(new Object[]{pBListTheme.getName()}, R.string.theme_preview_header_text));
        ListBinding listBinding4 = this.viewBinding;
        ((TextView) listBinding4.header).setTextColor(AppNightMode.getCurrentContext().getColor(R.color.darkGrayTextColor));
        view.setBackgroundColor(requireContext().getColor(R.color.secondaryBarBackground));
        ListBinding listBinding5 = this.viewBinding;
        // The header separator color is chosen by the preview mode, not by the theme itself.
        if (z10) {
            ((View) listBinding5.headerSeparator).setBackgroundColor(Color.parseColor("#60CCCCCC"));
        } else {
            ((View) listBinding5.headerSeparator).setBackgroundColor(Color.parseColor("#60333333"));
        }
        // Darkness is judged with alternateContext, the same context the background and banner colors
        // come from.
        boolean isDarkTheme = ListDisplayHelpers.isDarkTheme(pBListTheme, alternateContext);
        // The table background is a Drawable, which may or may not be a plain color; only a
        // ColorDrawable can match the extra-dark case below.
        Drawable tableBackground = ListDisplayHelpers.getTableBackground(pBListTheme, alternateContext);
        ListBinding listBinding6 = this.viewBinding;
        ((ConstraintLayout) listBinding6.listPreviewContainer).setBackground(tableBackground);
        ListBinding listBinding7 = this.viewBinding;
        TextView textView2 = (TextView) listBinding7.categoryHeader;
        int color2;
        // Three banner overlays: dark theme on a black ColorDrawable gets the extra-dark color;
        // dark theme on any other drawable, such as a gradient, gets the dark color; a light theme
        // gets the light color regardless of background.
        if (isDarkTheme) {
            // A pure black table background gets a stronger banner overlay
            if (tableBackground instanceof ColorDrawable
                    && ((ColorDrawable) tableBackground).getColor() == ThemeColors.hexColor("000000")) {
                color2 = alternateContext.getColor(R.color.categoryBannerOverlayColorForExtraDarkBackground);
            } else {
                color2 = alternateContext.getColor(R.color.categoryBannerOverlayColorForDarkBackground);
            }
        } else {
            color2 = alternateContext.getColor(R.color.categoryBannerOverlayColorForLightBackground);
        }
        textView2.setBackgroundColor(color2);
        textView2.setTypeface(ListDisplayHelpers.getTypeface(pBListTheme));
        // The banner color tints the banner text here and, below, the category icon and the
        // accessory button, so all three stay the same color.
        textView2.setTextColor(ListDisplayHelpers.getBannerColor(pBListTheme));
        // For the "casual" font family the category icon gets a 4 dp bottom margin; every other
        // family gets 0. Assigning 0 explicitly matters: it undoes a margin left by an earlier
        // call that previewed a casual theme.
        boolean n10 = ListDisplayHelpers.getAndroidFontFamily(pBListTheme).equals("casual");
        int i11 = 0;
        if (n10) {
            i11 = DensityUtils.dpToPx(4);
        }
        ListBinding listBinding8 = this.viewBinding;
        ViewGroup.LayoutParams layoutParams = ((ImageView) listBinding8.categoryIcon).getLayoutParams();
        // The cast assumes the icon's parent gives it margin layout params, which the
        // ConstraintLayout in this layout does.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
        marginLayoutParams.bottomMargin = i11;
        ListBinding listBinding9 = this.viewBinding;
        ((ImageView) listBinding9.categoryIcon).setLayoutParams(marginLayoutParams);
        ListBinding listBinding10 = this.viewBinding;
        ((ImageView) listBinding10.categoryIcon).setColorFilter(ListDisplayHelpers.getBannerColor(pBListTheme));
        ListBinding listBinding11 = this.viewBinding;
        ((View) listBinding11.categoryHeaderBottomSeparator).setBackgroundColor(ListDisplayHelpers.getDividerColor(pBListTheme));
        ListBinding listBinding12 = this.viewBinding;
        ((ImageView) listBinding12.accessoryButton).setColorFilter(ListDisplayHelpers.getBannerColor(pBListTheme));
        // The accessory button background and its vertical separator use the dark pair of colors
        // for a dark theme and the plain pair otherwise, both read from alternateContext.
        if (isDarkTheme) {
            ListBinding listBinding13 = this.viewBinding;
            ((ImageView) listBinding13.accessoryButton).setBackgroundColor(alternateContext.getColor(R.color.accessoryButtonBackgroundColorForDarkBackground));
            ListBinding listBinding14 = this.viewBinding;
            ((View) listBinding14.accessoryVerticalSeparator).setBackgroundColor(alternateContext.getColor(R.color.accessoryVerticalSeparatorColorForDarkBackground));
        } else {
            ListBinding listBinding15 = this.viewBinding;
            ((ImageView) listBinding15.accessoryButton).setBackgroundColor(alternateContext.getColor(R.color.accessoryButtonBackgroundColor));
            ListBinding listBinding16 = this.viewBinding;
            ((View) listBinding16.accessoryVerticalSeparator).setBackgroundColor(alternateContext.getColor(R.color.accessoryVerticalSeparatorColor));
        }
        // Style 0 is Typeface.NORMAL; the item name and details use the theme's font family but
        // never its bold or italic style.
        ListBinding listBinding17 = this.viewBinding;
        ((TextView) listBinding17.itemName).setTypeface(Typeface.create(ListDisplayHelpers.getAndroidFontFamily(pBListTheme), 0));
        ListBinding listBinding18 = this.viewBinding;
        ((TextView) listBinding18.itemName).setTextColor(ListDisplayHelpers.getItemNameColor(pBListTheme, alternateContext));
        ListBinding listBinding19 = this.viewBinding;
        ((TextView) listBinding19.itemDetails).setTypeface(Typeface.create(ListDisplayHelpers.getAndroidFontFamily(pBListTheme), 0));
        ListBinding listBinding20 = this.viewBinding;
        ((TextView) listBinding20.itemDetails).setTextColor(ListDisplayHelpers.getItemDetailsColor(pBListTheme, alternateContext));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The view is inflated without attaching to the container; the fragment manager attaches
        // it.
        View inflate = layoutInflater.inflate(R.layout.view_list_theme_preview, viewGroup, false);
        // i10 always holds the id being looked up, so when a lookup fails the error below names
        // the first view that is missing.
        int i10 = R.id.list_preview_container;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBinder.findView(inflate, R.id.list_preview_container);
        if (constraintLayout != null) {
            i10 = R.id.list_theme_preview_dark_mode_tab;
            // The two tabs and, further down, the item container and top separator are only
            // checked for presence and are not kept in the binding.
            if (((Button) ViewBinder.findView(inflate, R.id.list_theme_preview_dark_mode_tab)) != null) {
                i10 = R.id.list_theme_preview_light_mode_tab;
                if (((Button) ViewBinder.findView(inflate, R.id.list_theme_preview_light_mode_tab)) != null) {
                    i10 = R.id.list_theme_preview_segmented_control_container;
                    MaterialButtonToggleGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) ViewBinder.findView(inflate, R.id.list_theme_preview_segmented_control_container);
                    if (materialButtonToggleGroup != null) {
                        i10 = R.id.theme_preview_accessory_button;
                        ImageView imageView = (ImageView) ViewBinder.findView(inflate, R.id.theme_preview_accessory_button);
                        if (imageView != null) {
                            i10 = R.id.theme_preview_accessory_vertical_separator;
                            View findView = ViewBinder.findView(inflate, R.id.theme_preview_accessory_vertical_separator);
                            if (findView != null) {
                                i10 = R.id.theme_preview_category_header;
                                TextView textView = (TextView) ViewBinder.findView(inflate, R.id.theme_preview_category_header);
                                if (textView != null) {
                                    i10 = R.id.theme_preview_category_header_bottom_separator;
                                    View findView2 = ViewBinder.findView(inflate, R.id.theme_preview_category_header_bottom_separator);
                                    if (findView2 != null) {
                                        i10 = R.id.theme_preview_category_icon;
                                        ImageView imageView2 = (ImageView) ViewBinder.findView(inflate, R.id.theme_preview_category_icon);
                                        if (imageView2 != null) {
                                            i10 = R.id.theme_preview_header;
                                            TextView textView2 = (TextView) ViewBinder.findView(inflate, R.id.theme_preview_header);
                                            if (textView2 != null) {
                                                i10 = R.id.theme_preview_header_separator;
                                                View findView3 = ViewBinder.findView(inflate, R.id.theme_preview_header_separator);
                                                if (findView3 != null) {
                                                    // The item container and top separator lookups do
                                                    // not set i10 first; their else branches set it only
                                                    // after the lookup fails, so the message still names
                                                    // them.
                                                    if (((ConstraintLayout) ViewBinder.findView(inflate, R.id.theme_preview_item_container)) != null) {
                                                        i10 = R.id.theme_preview_item_details;
                                                        TextView textView3 = (TextView) ViewBinder.findView(inflate, R.id.theme_preview_item_details);
                                                        if (textView3 != null) {
                                                            i10 = R.id.theme_preview_item_name;
                                                            TextView textView4 = (TextView) ViewBinder.findView(inflate, R.id.theme_preview_item_name);
                                                            if (textView4 != null) {
                                                                if (ViewBinder.findView(inflate, R.id.theme_preview_top_separator) != null) {
                                                                    // The binding takes the root and the eleven views in
                                                                    // this fixed order; the field names used in
                                                                    // updatePreview depend on it.
                                                                    this.viewBinding = new ListBinding((ConstraintLayout) inflate, constraintLayout, materialButtonToggleGroup, imageView, findView, textView, findView2, imageView2, textView2, findView3, textView3, textView4);
                                                                    return inflate;
                                                                }
                                                                i10 = R.id.theme_preview_top_separator;
                                                            }
                                                        }
                                                    } else {
                                                        i10 = R.id.theme_preview_item_container;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message joins a fixed prefix with the resource name of the missing id, for example
        // the item container's name when only that view is absent; null is then returned.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i10)));
        return null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding keeps the fragment from holding views that belong to a destroyed
        // view hierarchy.
        this.viewBinding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        boolean isNightModeElementGone;
        ListBinding listBinding = this.viewBinding;
        ((MaterialButtonToggleGroup) listBinding.segmentedControlContainer).addOnButtonCheckedListener(new ToggleTabListener(2, this));
        if (AppNightMode.getDefaultNightMode() != -1) {
            isNightModeElementGone = true;
        } else {
            isNightModeElementGone = false;
        }
        // The light/dark switch is only shown when the app follows the system night mode
        if (isNightModeElementGone) {
            ListBinding listBinding2 = this.viewBinding;
            ((MaterialButtonToggleGroup) listBinding2.segmentedControlContainer).setVisibility(8);
        }
    }
}
