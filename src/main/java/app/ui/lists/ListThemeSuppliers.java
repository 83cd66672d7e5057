/*
 * Runs the actions and argument reads of the custom theme screen for its CustomThemeFragment
 * owner, with variant picking one branch. Most branches set previewingDarkTheme and then open a
 * picker or refresh the preview. Light and dark edits share the same picker methods and are told
 * apart by their boolean argument. Variants 1 to 3 instead return the list id and the parsed light
 * and dark themes from the owner's n0 bundle, and every action branch returns Unit.
 */
package app.ui.lists;

import android.os.BaseBundle;
import android.os.Bundle;

import app.inject.Supplier;
import kotlin.Unit;
import logging.Logger2;
import pcov.proto.Model;
import helpers.FragmentUtils;

public final class ListThemeSuppliers implements Supplier {
    public final int variant;

    public ListThemeSuppliers(CustomThemeFragment customThemeFragment, int i) {
        this.variant = i;
        this.owner = customThemeFragment;
    }

    public final CustomThemeFragment owner;

    @Override
    public final Object get() {
        try {
        // Shared by cases 2 and 3; it stays null when the bundle is missing.
        byte[] bytes = null;
        switch (this.variant) {
            // Light branches pair with dark ones: 0 and 11 open the font picker, 7 and 12 the
            // background pattern, 8 and 13 the category banner color, 9 and 14 the item name
            // color, and 10 and the default the item details color.
            case 0:
                CustomThemeFragment customThemeFragment = this.owner;
                // In each picker branch the preview flag is assigned before the picker method is
                // called.
                customThemeFragment.previewingDarkTheme = false;
                customThemeFragment.showFontPicker(false);
                break;
            case 1:
                BaseBundle bundle2 = this.owner.n0;
                if (bundle2 != null) {
                    String string = bundle2.getString("com.lorribex.anylist.list_id");
                    if (string != null) {
                        // Returns the list_id string, or logs and returns null when the bundle or
                        // the key is missing.
                        return string;
                    }
                }
                Logger2.error("listID must not be null");
                return null;
            case 2:
                Bundle bundle3 = this.owner.n0;
                if (bundle3 != null) {
                    bytes = bundle3.getByteArray("com.lorribex.anylist.serialized_custom_theme");
                }
                // Bytes that fail to parse end in the catch at the bottom of get.
                Model.PBListTheme parseFrom = Model.PBListTheme.parseFrom(bytes);
                if (parseFrom == null) {
                    Logger2.error("originalCustomTheme must not be null");
                    return null;
                }
                return parseFrom;
            case 3:
                Bundle bundle4 = this.owner.n0;
                if (bundle4 != null) {
                    bytes = bundle4.getByteArray("com.lorribex.anylist.serialized_custom_dark_theme");
                }
                // Same as case 2, but for the dark theme key.
                Model.PBListTheme parseFrom2 = Model.PBListTheme.parseFrom(bytes);
                if (parseFrom2 == null) {
                    Logger2.error("originalCustomDarkTheme must not be null");
                    return null;
                }
                return parseFrom2;
            case 4:
                CustomThemeFragment customThemeFragment2 = this.owner;
                // Finishes the screen without changing previewingDarkTheme.
                FragmentUtils.finish(customThemeFragment2);
                break;
            case 5:
                // Cases 5 and 6 only switch the preview to light or dark and refresh it, without
                // opening a picker.
                CustomThemeFragment customThemeFragment3 = this.owner;
                customThemeFragment3.previewingDarkTheme = false;
                customThemeFragment3.refreshPreview();
                break;
            case 6:
                CustomThemeFragment customThemeFragment4 = this.owner;
                customThemeFragment4.previewingDarkTheme = true;
                customThemeFragment4.refreshPreview();
                break;
            case 7:
                CustomThemeFragment customThemeFragment5 = this.owner;
                customThemeFragment5.previewingDarkTheme = false;
                customThemeFragment5.showBackgroundPatternPicker(false);
                break;
            case 8:
                CustomThemeFragment customThemeFragment6 = this.owner;
                customThemeFragment6.previewingDarkTheme = false;
                customThemeFragment6.showCategoryBannerColorPicker(false);
                break;
            case 9:
                CustomThemeFragment customThemeFragment7 = this.owner;
                customThemeFragment7.previewingDarkTheme = false;
                customThemeFragment7.showItemNameColorPicker(false);
                break;
            case 10:
                CustomThemeFragment customThemeFragment8 = this.owner;
                customThemeFragment8.previewingDarkTheme = false;
                customThemeFragment8.showItemDetailsColorPicker(false);
                break;
            case 11:
                CustomThemeFragment customThemeFragment9 = this.owner;
                customThemeFragment9.previewingDarkTheme = true;
                customThemeFragment9.showFontPicker(true);
                break;
            case 12:
                CustomThemeFragment customThemeFragment10 = this.owner;
                customThemeFragment10.previewingDarkTheme = true;
                customThemeFragment10.showBackgroundPatternPicker(true);
                break;
            case 13:
                CustomThemeFragment customThemeFragment11 = this.owner;
                customThemeFragment11.previewingDarkTheme = true;
                customThemeFragment11.showCategoryBannerColorPicker(true);
                break;
            case 14:
                CustomThemeFragment customThemeFragment12 = this.owner;
                customThemeFragment12.previewingDarkTheme = true;
                customThemeFragment12.showItemNameColorPicker(true);
                break;
            // Any variant outside 0 to 14 lands here and acts as the dark item-details picker.
            default:
                CustomThemeFragment customThemeFragment13 = this.owner;
                customThemeFragment13.previewingDarkTheme = true;
                customThemeFragment13.showItemDetailsColorPicker(true);
                break;
        }
        return Unit.INSTANCE;
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw UncheckedRethrow.sneakyThrow(e);
        }
    }
}
