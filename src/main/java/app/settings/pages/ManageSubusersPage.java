/*
 * Lists the account's subusers as SharedUserRow rows, followed by an add-subuser row and an
 * explanatory footer, and forwards a tap on the add row to addSubuserListener. Each subuser row is
 * given subuserRowListener at build time; onRowSelected does not handle subuser rows.
 */
package app.settings.pages;

import com.lorribex.anylist.R;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.list.rows.SharedUserRow;
import app.search.ResourceStrings;
import app.ui.settings.RemoveSubuserFunction;
import app.ui.settings.SettingsClickActions;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.List;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import pcov.proto.Model.PBAccountInfoResponse;
import pcov.proto.Model.PBEmailUserIDPair;

public final class ManageSubusersPage extends BaseRowAdapter {
    // region Listeners
    public SettingsClickActions addSubuserListener;
    public RemoveSubuserFunction subuserRowListener;
    // endregion

    // region Data
    public PBAccountInfoResponse accountInfo;
    // endregion

    @Override
    public List buildRows() {
        ArrayList<ListItem> arrayList = new ArrayList();

        PBAccountInfoResponse accountInfo = this.accountInfo;
        // With no account info or no subuser list, the page still shows the add row and the
        // footer.
        if (accountInfo != null) {
            Iterable subusersList = accountInfo.getSubusersList();
            if (subusersList != null) {
                for (Object element : subusersList) {
                    PBEmailUserIDPair subuser = (PBEmailUserIDPair) element;
                    // getClass() dereferences the element, so a null entry fails here instead of
                    // inside SharedUserRow.
                    subuser.getClass();
                    // The field is read while building, so every row from one pass gets the same
                    // listener, null included; setting it later only reaches rows built
                    // afterwards.
                    RemoveSubuserFunction listener = this.subuserRowListener;
                    SharedUserRow row = new SharedUserRow(subuser, listener);
                    arrayList.add(row);
                }
            }
        }

        arrayList.add(new TextRowItem("AddSubuserRow",
                ResourceStrings.getStringById(R.string.add_subuser_button_title),
                null, null, true, true, 124));
        arrayList.add(new TextRowItem2("FooterRow",
                ResourceStrings.getCharSequence(R.string.manage_subusers_explanatory_text),
                null, 0, 252));
        return arrayList;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder vh) {
        ListItem i = vh.getItemData();
        String id = i.getIdentifier();

        if (Preconditions.areEqual(id, "AddSubuserRow")) {
            SettingsClickActions listener = this.addSubuserListener;
            if (listener != null) {
                listener.run();
            } else {
                Preconditions.throwUninitialized("onAddSubuserButtonListener");
                throw null;
            }
        }
    }
}
