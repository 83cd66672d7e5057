/*
 * Shows the three keep-screen-on choices as selectable rows with the current one marked, plus an
 * explanatory footer, and reports a tapped choice to keepScreenOnListener as a
 * KeepScreenOnBehavior value. The mark comes from Accounts only when buildRows runs, so the rows
 * must be rebuilt after the setting changes for the mark to move.
 */
package app.settings.pages;

import com.lorribex.anylist.R;

import app.core.Accounts;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.TextRowItem2;
import app.search.ResourceStrings;
import app.ui.settings.KeepScreenOnBehaviorUpdater;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.List;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;

import pcov.proto.Model.PBMobileAppSettings.KeepScreenOnBehavior;

public final class KeepScreenOnSettingsPage extends BaseRowAdapter {
    // region Listeners
    public KeepScreenOnBehaviorUpdater keepScreenOnListener;
    // endregion

    @Override
    public List buildRows() {
        ButtonListItem row;
        ArrayList<ListItem> arrayList = new ArrayList();
        // Read once so all three rows compare against the same value; if it matches none of the
        // three constants, no row is marked.
        KeepScreenOnBehavior keepScreenOnBehavior = Accounts.getKeepScreenOnBehavior();
        // Example: a stored WhileCooking marks this row SELECTED and gives the Always and Never
        // rows AccessoryStyles.UNSELECTED.
        row = new ButtonListItem(
                "WhileCookingSettingRow", ResourceStrings.getStringById(R.string.keep_screen_on_while_cooking_setting_title),
                null, null, null, false, true, false, false,
                (keepScreenOnBehavior == KeepScreenOnBehavior.WhileCooking
                        ? SelectedRowState.SELECTED
                        : AccessoryStyles.UNSELECTED), null, null, 0, null, null, 0, 523708
        );
        arrayList.add(row);
        row = new ButtonListItem(
                "AlwaysSettingRow", ResourceStrings.getStringById(R.string.keep_screen_on_always_setting_title),
                null, null, null, false, true, false, false,
                (keepScreenOnBehavior == KeepScreenOnBehavior.Always
                        ? SelectedRowState.SELECTED
                        : AccessoryStyles.UNSELECTED), null, null, 0, null, null, 0, 523708
        );
        arrayList.add(row);
        row = new ButtonListItem(
                "NeverSettingRow", ResourceStrings.getStringById(R.string.keep_screen_on_never_setting_title),
                null, null, null, false, true, false, false,
                (keepScreenOnBehavior == KeepScreenOnBehavior.Never
                        ? SelectedRowState.SELECTED
                        : AccessoryStyles.UNSELECTED), null, null, 0, null, null, 0, 523708
        );
        arrayList.add(row);
        // The footer has no case in onRowSelected, so tapping it does nothing.
        arrayList.add(new TextRowItem2(
                "FooterRow", ResourceStrings.getCharSequence(R.string.keep_screen_on_setting_explanatory_text),
                null, 0, 252)
        );
        return arrayList;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder vh) {
        ListItem i = vh.getItemData();
        String id = i.getIdentifier();

        // Each case must use the same identifier string as the row built for it, or that row
        // becomes inert; a String switch also needs a non-null identifier.
        switch (id) {
            case "AlwaysSettingRow": {
                KeepScreenOnBehaviorUpdater listener = this.keepScreenOnListener;
                if (listener != null) {
                    listener.f(KeepScreenOnBehavior.Always);
                } else {
                    // All three cases fail this way, under the same error name, when
                    // keepScreenOnListener was never set.
                    Preconditions.throwUninitialized("onDidChangeKeepScreenOnBehavior");
                    throw null;
                }
                break;
            }
            case "NeverSettingRow": {
                KeepScreenOnBehaviorUpdater listener = this.keepScreenOnListener;
                if (listener != null) {
                    listener.f(KeepScreenOnBehavior.Never);
                } else {
                    Preconditions.throwUninitialized("onDidChangeKeepScreenOnBehavior");
                    throw null;
                }
                break;
            }
            case "WhileCookingSettingRow": {
                KeepScreenOnBehaviorUpdater listener = this.keepScreenOnListener;
                if (listener != null) {
                    listener.f(KeepScreenOnBehavior.WhileCooking);
                } else {
                    Preconditions.throwUninitialized("onDidChangeKeepScreenOnBehavior");
                    throw null;
                }
                break;
            }
        }
    }
}
