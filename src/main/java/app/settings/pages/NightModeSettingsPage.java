/*
 * Offers light and dark choices, plus a follow-system choice and footer on API level 29 or later,
 * as selectable rows marked from nightModeValue. A tap reports the matching integer to
 * nightModeListener: 1 for the light row, 2 for the dark row and -1 for the follow-system row, the
 * same values buildRows compares against.
 */
package app.settings.pages;

import android.os.Build;

import com.lorribex.anylist.R;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.TextRowItem2;
import app.recipe.ui.SwitchLambda;
import app.search.ResourceStrings;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.List;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;

public final class NightModeSettingsPage extends BaseRowAdapter {
    // region Listeners
    public SwitchLambda nightModeListener;
    // endregion

    // region Data
    public int nightModeValue;
    // endregion

    @Override
    public List buildRows() {
        ArrayList<ListItem> arrayList = new ArrayList();
        ButtonListItem row;
        // nightModeValue, set by the owner before buildRows, marks at most one row; a value other
        // than 1, 2 or -1 marks none, and -1 marks none below API 29 because that row is absent.
        row = new ButtonListItem(
                "FORCE_LIGHT_ROW", ResourceStrings.getStringById(R.string.app_night_mode_setting_value_light),
                null, null, null, false, true, false, false,
                (this.nightModeValue == 1 ? SelectedRowState.SELECTED
                        : AccessoryStyles.UNSELECTED), null, null, 0, null, null, 0, 523708
        );
        arrayList.add(row);
        row = new ButtonListItem(
                "FORCE_DARK_ROW", ResourceStrings.getStringById(R.string.app_night_mode_setting_value_dark),
                null, null, null, false, true, false, false,
                (this.nightModeValue == 2 ? SelectedRowState.SELECTED
                        : AccessoryStyles.UNSELECTED), null, null, 0, null, null, 0, 523708
        );
        arrayList.add(row);
        // SDK_INT above 28 means API level 29 or later; on older versions the page has only the
        // light and dark rows and no footer.
        if (Build.VERSION.SDK_INT > 28) {
            row = new ButtonListItem(
                    "FOLLOW_SYSTEM_ROW", ResourceStrings.getStringById(R.string.app_night_mode_setting_value_system_default),
                    null, null, null, false, true, false, false,
                    (this.nightModeValue == -1 ? SelectedRowState.SELECTED
                            : AccessoryStyles.UNSELECTED), null, null, 0, null, null, 0, 523708
            );
            arrayList.add(row);
            arrayList.add(new TextRowItem2("FOOTER_TEXT_ROW",
                    ResourceStrings.getCharSequence(R.string.app_night_mode_setting_footer_text),
                    null, 0, 252));
        }
        return arrayList;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder vh) {
        ListItem i = vh.getItemData();
        String id = i.getIdentifier();

        // Identifiers must match those built above; FOOTER_TEXT_ROW has no case and is ignored.
        switch (id) {
            case "FORCE_DARK_ROW": {
                SwitchLambda listener = this.nightModeListener;
                if (listener != null) {
                    // Passes the same value that marks FORCE_DARK_ROW as selected.
                    listener.f(2);
                } else {
                    // All three cases fail the same way when nightModeListener was never set.
                    Preconditions.throwUninitialized("onDidSelectNightModeValueListener");
                    throw null;
                }
                break;
            }
            case "FORCE_LIGHT_ROW": {
                SwitchLambda listener = this.nightModeListener;
                if (listener != null) {
                    listener.f(1);
                } else {
                    Preconditions.throwUninitialized("onDidSelectNightModeValueListener");
                    throw null;
                }
                break;
            }
            case "FOLLOW_SYSTEM_ROW": {
                SwitchLambda listener = this.nightModeListener;
                if (listener != null) {
                    listener.f(-1);
                } else {
                    Preconditions.throwUninitialized("onDidSelectNightModeValueListener");
                    throw null;
                }
                break;
            }
        }
    }
}
