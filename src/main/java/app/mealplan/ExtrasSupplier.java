/*
 * Reads values for an EditCalendarEventItemFragment, with kind selecting which. Kind 0 returns the
 * is_new_item flag from the bundle in n0, kind 1 returns the stored model_editing_behavior, and
 * any other kind moves focus to the item's name row.
 */
package app.mealplan;

import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;

import app.recycler.BaseRowAdapter;


import app.inject.Supplier;

import app.list.display.UpdateMode;

import unit.UnitResult;

public final class ExtrasSupplier implements Supplier {

    public final int kind;

    public final EditCalendarEventItemFragment fragment;

    public ExtrasSupplier(EditCalendarEventItemFragment eventDetailFragment, int i) {
        this.kind = i;
        this.fragment = eventDetailFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                BaseBundle arguments = this.fragment.n0;
                boolean isNewItem = false;
                // If n0 is null, the result is false.
                if (arguments != null) {
                    isNewItem = arguments.getBoolean("com.lorribex.anylist.is_new_item");
                }
                return Boolean.valueOf(isNewItem);
            }
            case 1: {
                int sdkInt = Build.VERSION.SDK_INT;
                Bundle bundle = this.fragment.n0;
                // On API 33 and above, the typed getSerializable overload checks the class against
                // UpdateMode; older versions use the untyped call. On either path a null bundle
                // gives null.
                if (sdkInt >= 33) {
                    if (bundle != null) {
                        return (UpdateMode) bundle.getSerializable("com.lorribex.anylist.model_editing_behavior", UpdateMode.class);
                    }
                } else if (bundle != null) {
                    return bundle.getSerializable("com.lorribex.anylist.model_editing_behavior");
                }
                return null;
            }
            default: {
                // "TitleRow" is the identifier CalendarEventItemRows gives its name field, so the
                // two strings must stay equal.
                CalendarEventItemRows itemRows = this.fragment.itemAdapter;
                BaseRowAdapter.focusRow(itemRows, "TitleRow");
                return UnitResult.INSTANCE;
            }
        }
    }
}
