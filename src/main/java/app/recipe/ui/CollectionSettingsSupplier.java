/*
 * Supplies values and actions for the collection edit screen, and kind selects one of four
 * behaviours. Kind 0 reads the settings style code from the host's n0 bundle; it logs and returns
 * null when the bundle is absent or the code is unknown. Kind 1 returns whether the host's
 * editMode is CREATE_COLLECTION. Kind 2 focuses the name row. Any other kind sets result 0 through
 * S0() and then finishes the fragment.
 */
package app.recipe.ui;

import app.util2.AppLog;
import android.os.BaseBundle;

import logging.Logger2;
import app.crypto.GroceryLogger;
import app.recycler.BaseRowAdapter;
import helpers.FragmentUtils;

public final class CollectionSettingsSupplier implements ze.a_2 {
    public final int kind;
    public final CollectionEditFragment host;

    public CollectionSettingsSupplier(CollectionEditFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object a() {
        switch (kind) {
            case 0: {
                BaseBundle args = host.n0;
                if (args != null) {
                    // getInt yields 0 when the key is missing, so a bundle without the key is
                    // looked up as code 0.
                    int styleCode = args.getInt("com.lorribex.anylist.collection_settings_style");
                    CollectionEditMode style = (CollectionEditMode) CollectionEditMode.byCode.get(styleCode);
                    if (style != null) {
                        return style;
                    }

                    AppLog.logError("unknown CollectionSettingsStyle value");
                } else {
                    Logger2.log("COLLECTION_SETTINGS_STYLE_KEY must not be null");
                }

                return null;
            }
            case 1:
                // This kind returns a Boolean rather than me.l_2.a, so callers using kind 1 must
                // expect a Boolean.
                return (CollectionEditMode) host.editMode.getValue() == CollectionEditMode.CREATE_COLLECTION;
            case 2: {
                CollectionSettingsController adapter = host.adapter;
                // Uses the same identifier that CollectionSettingsController gives the name row.
                BaseRowAdapter.focusRow(adapter, "COLLECTION_NAME_ROW");
                break;
            }
            default: {
                q2.a0_2 fragment = host;

                fragment.S0().setResult(0);
                FragmentUtils.finish(fragment);
                break;
            }
        }

        // Only kind 2 and the default branch reach this point.
        return me.l_2.a;
    }
}
