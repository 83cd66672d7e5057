/*
 * Runs ThemePickerFragment actions by caseId. Cases 0 and 1 switch the preview to light or dark
 * and return Unit. Any other caseId returns the list id from the arguments, or logs and returns
 * null.
 */
package app.ui.lists;

import android.os.Bundle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.Logger2;

public final class ListIdSource implements app.inject.Supplier {
    public final int caseId;
    public final ThemePickerFragment owner;

    public ListIdSource(ThemePickerFragment themePickerFragment, int i) {
        this.caseId = i;
        this.owner = themePickerFragment;
    }

    @Override
    public final Object invoke() {
        Object obj;
        switch (this.caseId) {
            case 0:
                this.owner.isDark = false;
                // isDark must be set before updateThemePreview is called so the preview uses the
                // new mode.
                this.owner.updateThemePreview();
                obj = Unit.INSTANCE;
                break;
            case 1:
                this.owner.isDark = true;
                this.owner.updateThemePreview();
                obj = Unit.INSTANCE;
                break;
            default:
                Bundle bundle = this.owner.getArguments();
                if (bundle != null) {
                    String string = bundle.getString("com.lorribex.anylist.list_id");
                    if (string != null) {
                        return string;
                    }
                }
                Logger2.error("listID must not be null");
                obj = null;
                break;
        }
        return obj;
    }
}
