/*
 * Builds the rows of the meal plan's iCalendar subscription settings and handles clicks on them.
 * buildRows reads the current user's account info: a non-empty iCalendar id means the subscription
 * is on, which sets the toggle and adds the copy-link and help rows. onRowClicked matches the
 * clicked row by its string identifier and calls copyLinkListener or showHelpListener. Those
 * identifiers must match the ones buildRows assigns, and both listeners must be set before those
 * rows can be clicked.
 */
package app.recipe.ui;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

import app.recycler.BaseRowAdapter;

import app.mealplan.ActionFunction2;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.search.ResourceStrings;

import accessory.ToggleSetting;

import account.CurrentUser;

import logging.Logger2;

public final class ICalendarSubscriptionSection extends BaseRowAdapter {
    public ActionFunction2 switchListener;
    public ActionListener copyLinkListener;
    public ActionListener showHelpListener;

    @Override
    public final List buildRows() {
        ArrayList rows = new ArrayList<>();
        CurrentUser currentUser = CurrentUser.current;
        String str = null;
        // Building rows needs a signed-in user; without one, the failure is logged and null is
        // returned instead of a list.
        if (currentUser != null) {
            Model.PBAccountInfoResponse response = CurrentUser.getAccountInfo();
            if (response != null) {
                str = response.getIcalendarId();
            }
            boolean z;
            // A null id (no account info) and an empty id both count as disabled, so only the
            // toggle and its footer are shown.
            if (str != null && str.length() > 0) {
                z = true;
            } else {
                z = false;
            }
            me.i appLabel = ResourceStrings.appLabel;
            String enableTitle = ResourceStrings.getStringById(R.string.meal_plan_enable_icalendar_title);
            // Sends toggle changes to this adapter's onEnableICalendarSwitchChangedListener(Z)V,
            // which is referenced by name.
            ActionFunction2 switchChanged = new ActionFunction2(1, this, ICalendarSubscriptionSection.class, "onEnableICalendarSwitchChangedListener",
                    "onEnableICalendarSwitchChangedListener(Z)V", 0, 0, 25);
            ToggleSetting toggleSetting = new ToggleSetting(z, switchChanged);
            rows.add(new ButtonListItem("EnableSubscriptionRow", enableTitle, null, null, null, false, false, false, false, toggleSetting, null,
                    null, 0, null, null, 0, 523772));
            CharSequence enableFooter = ResourceStrings.getCharSequence(R.string.meal_plan_enable_icalendar_explanatory_text);
            rows.add(new TextRowItem2("EnableSubscriptionFooterRow", enableFooter, null, 0, 252));
            // Only when enabled, the copy-link row, its footer and then the help row are added in
            // that order, giving five rows instead of two.
            if (z) {
                String stringById = ResourceStrings.getStringById(R.string.copy_calendar_link_button_title);
                rows.add(new TextRowItem("CopyLinkRow", stringById, null, null, true, false, 380));
                CharSequence copyLinkFooter = ResourceStrings.getCharSequence(R.string.meal_plan_copy_icalendar_link_explanatory_text);
                rows.add(new TextRowItem2("CopyLinkFooterRow", copyLinkFooter, null, 0, 252));
                String helpTitle = ResourceStrings.getStringById(R.string.meal_plan_icalendar_help_button_title);
                rows.add(new TextRowItem("HelpRow", helpTitle, null, null, true, false, 380));
            }
            return rows;
        }
        Logger2.fail("currentUser should only be called when a user exists (check currentUserExists property)");
        return null;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder baseRowViewHolder) {
        String identifier = baseRowViewHolder.getItemData().getIdentifier();
        // Clicks on rows other than CopyLinkRow and HelpRow, including the toggle and the footers,
        // are ignored here.
        if (af.k_2.a(identifier, "CopyLinkRow")) {
            ActionListener onClickCopyCalendarLinkListener = this.copyLinkListener;
            // An unset listener is a setup error: the property name is reported and an exception
            // is thrown.
            if (onClickCopyCalendarLinkListener == null) {
                af.k_2.f("onClickCopyCalendarLinkListener");
                throw null;
            }
            onClickCopyCalendarLinkListener.a();
            return;
        }
        if (af.k_2.a(identifier, "HelpRow")) {
            ActionListener onClickShowHelpListener = this.showHelpListener;
            if (onClickShowHelpListener == null) {
                af.k_2.f("onClickShowHelpListener");
                throw null;
            }
            onClickShowHelpListener.a();
            return;
        }
    }
}
