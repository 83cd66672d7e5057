/*
 * Builds the account settings screen as an ordered list of rows and routes taps on those rows to
 * caller-supplied listeners. The caller fills the public name, email, listener and accountInfo
 * fields before rows are built. buildRows turns them into the editable account fields row, a
 * change-password row, an optional subscription section derived from accountInfo and the current
 * user's premium status, and a sign-out row. createRowViewHolder gives the account fields row its
 * own holder, and onRowClicked matches a tapped row's identifier against the identifiers buildRows
 * assigns.
 */
package app.settings.pages;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import account.CurrentUser;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.list.display.ListDisplayHelpers;
import app.list.display.SubscriptionManagementSystem;
import app.list.display.SubscriptionType;
import app.recipe.ui.DispatchTask;
import app.recipe.ui.SwitchLambda;
import app.search.ResourceStrings;
import app.ui.settings.SettingsClickActions;


import math.ItemStyle;
import checks.StateChecks;

import accessory.AccessoryStyles;
import accessory.ButtonAction;

import app.recycler.BaseRowAdapter;

import pcov.proto.Model;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class AccountSettingsAdapter extends BaseRowAdapter {

    /**
     * Stays null until account info is supplied. While it is null, or has no expiration timestamp,
     * buildRows leaves out the whole subscription section.
     */
    public Model.PBAccountInfoResponse accountInfo = null;
    public String email;
    public String firstName;
    public String lastName;
    public SettingsClickActions onChangePassword;
    public SettingsClickActions onDidBeginEditing;
    public SwitchLambda onEmailChanged;
    public SettingsClickActions onManageHouseholdUsers;
    public SettingsClickActions onManageSubscription;
    public SettingsClickActions onSignOutButton;
    public SettingsClickActions onDoneEditing;
    public SwitchLambda onFirstNameChanged;
    public SwitchLambda onLastNameChanged;
    public SettingsClickActions unusedListener;

    public AccountSettingsAdapter() {
        super();
    }

    @Override
    public final BaseRowViewHolder createRowViewHolder(final ViewGroup parent,
                                               final int viewType) {
        parent.getClass();
        // Only the account fields row needs a custom holder; every other view type is left to the
        // base adapter.
        if(viewType == AccountFieldsRow.VIEW_TYPE) {
            return new AccountInfoViewHolder(parent);
        }

        return super.createRowViewHolder(parent, viewType);
    }

    @Override
    public final List buildRows() {
        ArrayList ra = new ArrayList();
        String firstName = this.firstName;
        Date expirationDate = null;
        // Each required value is read into a local and checked. A null value ends the build with
        // an exception instead of producing a list without the account row.
        if (firstName == null)
            {
            af.k_2.f("firstName");
            throw null;
            }
        String lastName = this.lastName;
        if (lastName == null)
        {
            af.k_2.f("lastName");
            throw null;
            }
        String email = this.email;
        if (email == null)
        {
            af.k_2.f("email");
            throw null;
        }

        SettingsClickActions onDidBeginEditing = this.onDidBeginEditing;
        if (onDidBeginEditing == null)
        {
            af.k_2.f("onDidBeginEditingAccountInfoListener");
            throw null;
        }

        SwitchLambda onFirstNameChanged = this.onFirstNameChanged;
        if(onFirstNameChanged == null) {
            af.k_2.f("onFirstNameChangedListener");
            throw null;
        }

        SwitchLambda onLastNameChanged = this.onLastNameChanged;
        if(onLastNameChanged == null) {
            af.k_2.f("onLastNameChangedListener");
            throw null;
        }

        SwitchLambda onEmailChanged = this.onEmailChanged;
        if(onEmailChanged == null) {
            af.k_2.f("onEmailChangedListener");
            throw null;
        }

        SettingsClickActions onDoneEditing = this.onDoneEditing;
        if(onDoneEditing == null) {
            af.k_2.f("onDoneEditingAccountInfoListener");
            throw null;
        }

        // The account fields row always comes first and holds the references this adapter has at
        // build time. Later changes to these fields need another build before they show.
        ra.add(new AccountFieldsRow(firstName, lastName, email, onDidBeginEditing,
                onFirstNameChanged, onLastNameChanged, onEmailChanged, onDoneEditing));
        me.i labelLazy = ResourceStrings.anylistLabel;
        String changePasswordTitle = ResourceStrings.getStringById(R.string.change_password_title);
        Model.PBAccountInfoResponse accountInfo = this.accountInfo;
        // Starts as 1 (expired) and is cleared below when the expiration date is missing or not
        // before now.
        int expired = 1;
        // True only when the subscription section will follow; it is passed as the sixth argument
        // of the change-password row.
        boolean hasSubscription = accountInfo != null && accountInfo.hasExpirationTimestampMs();
        ra.add(new TextRowItem("ChangePasswordRow", changePasswordTitle, null, null, true, hasSubscription, 124));
        accountInfo = this.accountInfo;
        if(accountInfo != null && accountInfo.hasExpirationTimestampMs()) {
            accountInfo = this.accountInfo;
            SubscriptionType subscriptionType;
            if(accountInfo != null) {
                int typeValue = accountInfo.getSubscriptionType();
                subscriptionType = SubscriptionType.fromValue(typeValue);
            }
            else {
                subscriptionType = SubscriptionType.None;
            }

            accountInfo = this.accountInfo;
            SubscriptionManagementSystem managementSystem;
            if(accountInfo != null) {
                int systemValue = accountInfo.getSubscriptionManagementSystem();
                // A value with no entry in byValue falls back to None, as does missing account
                // info.
                managementSystem = (SubscriptionManagementSystem) SubscriptionManagementSystem.byValue.get(systemValue);
                if (managementSystem == null) {
                    managementSystem = SubscriptionManagementSystem.None;
                }
            }
            else {
                managementSystem = SubscriptionManagementSystem.None;
            }

            accountInfo = this.accountInfo;
            // Both flags default to false when account info is missing; they only matter for the
            // Stripe footer below.
            boolean isCanceled = accountInfo != null ? accountInfo.getSubscriptionIsCanceled() : false;
            accountInfo = this.accountInfo;
            boolean isPendingDowngrade = accountInfo != null ? accountInfo.getSubscriptionIsPendingDowngrade() : false;
            String headerTitle = ResourceStrings.getStringById(R.string.subscription_section_header);
            ra.add(new SectionHeaderItem(12, "SubscriptionHeaderRow", headerTitle, false));
            // With no current user, StateChecks.fail is called and buildRows returns null instead
            // of a list, dropping the rows added so far.
            if(CurrentUser.current == null)
            {
                StateChecks.fail("currentUser should only be called when a user exists (check currentUserExists property)");
                return null;
            }
            boolean isPremium = CurrentUser.isPremiumUser();
            accountInfo = this.accountInfo;
            if(accountInfo != null) {
                Date date = ListDisplayHelpers.getExpirationDate(accountInfo);
                // A null date counts as not expired. For example, an expiration one day in the
                // past makes date.before(now) true, so expired stays 1 and the state reads not
                // active.
                if (date != null ? !date.before(new Date()) : true) {
                    expired = 0;
                }
            }
            else {
                expired = 0;
            }

            // Active requires both premium status and a non-expired date. A premium user whose
            // date has passed still shows not active.
            String subscriptionState = isPremium && expired == 0 ? ResourceStrings.getStringById(R.string.active) : ResourceStrings.getStringById(R.string.not_active);
            String stateTitle = ResourceStrings.getStringById(R.string.subscription_state_title);
            ra.add(new ButtonListItem("SubscriptionStateRow", stateTitle, subscriptionState, null, null, false, isPremium, false, false, null, null, null, 0, null, null, 0, 523960));
            // Everything from the expiration row to the footer is shown only to premium users.
            // Others see just the header and the state row.
            if(isPremium) {
                accountInfo = this.accountInfo;
                if(accountInfo != null) {
                    expirationDate = ListDisplayHelpers.getExpirationDate(accountInfo);
                }

                Locale locale = Locale.getDefault();
                // The pattern gives an abbreviated month, the day and a four-digit year in the
                // device's default locale. With no date, the row shows the unknown string.
                DateFormat format = new SimpleDateFormat("MMM d, yyyy", locale);
                String expirationText = expirationDate != null ? format.format(expirationDate) : ResourceStrings.getStringById(R.string.unknown);

                String expirationTitle;
                // An expired subscription gets the expired title whatever its type. Otherwise
                // household members and primary users get different titles.
                if(expired != 0) {
                    expirationTitle = ResourceStrings.getStringById(R.string.subscription_expiration_expired_title);
                }
                else {
                    expirationTitle = subscriptionType == SubscriptionType.FamilySubuser ? ResourceStrings.getStringById(R.string.subscription_expiration_not_expired_title_household_user) : ResourceStrings.getStringById(R.string.subscription_expiration_not_expired_title_primary_user);
                }

                ra.add(new ButtonListItem("SubscriptionExpirationRow", expirationTitle, expirationText, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 523960));
                SubscriptionType individual = SubscriptionType.Individual;
                ItemStyle accessory = AccessoryStyles.defaultAccessory;
                String typeText;
                // Any type other than Individual, including None, is labelled as a family
                // subscription.
                if(subscriptionType == individual) {
                    typeText = ResourceStrings.getStringById(R.string.individual_subscription);
                    // The upgrade button accessory is offered only for individual subscriptions
                    // renewed through Google Play. Every other case keeps the default accessory.
                    if(managementSystem == SubscriptionManagementSystem.GooglePlayAutoRenew) {
                        String upgradeTitle = ResourceStrings.getStringById(R.string.upgrade_to_family_subscription_button_title);
                        DispatchTask upgradeAction = new DispatchTask(this, 12);
                        accessory = new ButtonAction(upgradeTitle, false, upgradeAction);
                    }
                }
                else {
                    typeText = ResourceStrings.getStringById(R.string.family_subscription);
                }

                String typeTitle = ResourceStrings.getStringById(R.string.subscription_type_title);
                ra.add(new ButtonListItem("SubscriptionTypeRow", typeTitle, typeText, null, null, false, true, false, false, accessory, null, null, 0, null, null, 0, 523448));
                SubscriptionType familyMaster = SubscriptionType.FamilyMaster;
                // The family owner gets a manage-household row, while a household member sees the
                // owner's email instead.
                if(subscriptionType == familyMaster) {
                    String manageSubusersTitle = ResourceStrings.getStringById(R.string.manage_subusers_button_title);
                    ra.add(new TextRowItem("ManageSubusersRow", manageSubusersTitle, null, null, false, true, 124));
                }
                else if(subscriptionType == SubscriptionType.FamilySubuser) {
                    accountInfo = this.accountInfo;
                    Model.PBEmailUserIDPair masterUser;
                    String masterEmail;
                    // Missing account info, a missing master user or a missing master email all
                    // fall back to the unknown string. The assignments inside the condition run
                    // left to right and stop at the first null.
                    if(accountInfo == null || (masterUser = accountInfo.getMasterUser()) == null
                            || (masterEmail = masterUser.getEmail()) == null) {
                        masterEmail = ResourceStrings.getStringById(R.string.unknown);
                    }

                    String masterUserTitle = ResourceStrings.getStringById(R.string.subscription_master_user_title);
                    ra.add(new ButtonListItem("MasterUserRow", masterUserTitle, masterEmail, null, null, false, true, false, false, null, null, null, 0, null, null, 0, 523928));
                }

                // Only Google Play auto-renew subscriptions held as individual or family owner get
                // a manage-subscription row; household members never do.
                if(managementSystem == SubscriptionManagementSystem.GooglePlayAutoRenew && (subscriptionType == individual || subscriptionType == familyMaster)) {
                    String manageSubscriptionTitle = ResourceStrings.getStringById(R.string.manage_subscription_button_title);
                    ra.add(new TextRowItem("ManageSubscriptionRow", manageSubscriptionTitle, null, null, false, true, 124));
                }

                String footerText;
                // For Stripe auto-renew, a canceled subscription takes precedence over a pending
                // downgrade, which takes precedence over the active text, and each embeds the
                // formatted expiration text. Any other management system gets the thank-you
                // footer.
                if(managementSystem == SubscriptionManagementSystem.StripeAutoRenew) {
                    if(isCanceled) {
                        footerText = ResourceStrings.getFormattedString(new Object[]{expirationText}, R.string.subscription_canceled_footer_text);
                    }
                    else if(isPendingDowngrade) {
                        footerText = ResourceStrings.getFormattedString(new Object[]{expirationText}, R.string.subscription_pending_downgrade_footer_text);
                    }
                    else {
                        footerText = ResourceStrings.getFormattedString(new Object[]{expirationText}, R.string.subscription_active_footer_text);
                    }
                }
                else {
                    footerText = ResourceStrings.getStringById(R.string.subscription_thank_you_footer_text);
                }

                ra.add(new TextRowItem2("SubscriptionFooterTextRow", footerText, null, 0, 252));
            }
        }

        String signOutTitle = ResourceStrings.getStringById(R.string.sign_out_button_title);
        // Sign out is always the last row, whether or not the subscription section was added.
        ra.add(new TextRowItem("SignOutRow", signOutTitle, null, null, true, true, 116));
        return ra;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder row) {
        // Identifiers must match the strings assigned in buildRows. Rows such as the subscription
        // state and type rows fall to default and do nothing.
        switch(row.getItemData().getIdentifier()) {
            case "ChangePasswordRow": {
                SettingsClickActions listener = this.onChangePassword;
                // A tapped row whose listener was never set ends in an exception rather than being
                // ignored.
                if(listener == null) {
                    af.k_2.f("onChangePasswordListener");
                    throw null;
                }

                listener.invoke();
                break;
            }
            case "ManageSubscriptionRow": {
                SettingsClickActions listener = this.onManageSubscription;
                if(listener == null) {
                    af.k_2.f("onManageSubscriptionListener");
                    throw null;
                }

                listener.invoke();
                break;
            }
            case "ManageSubusersRow": {
                SettingsClickActions listener = this.onManageHouseholdUsers;
                if(listener == null) {
                    af.k_2.f("onManageHouseholdUsersListener");
                    throw null;
                }

                listener.invoke();
                break;
            }
            case "SignOutRow": {
                SettingsClickActions listener = this.onSignOutButton;
                if(listener == null) {
                    af.k_2.f("onSignOutButtonListener");
                    throw null;
                }

                listener.invoke();
                break;
            }
            default:
                break;
        }
    }


}
