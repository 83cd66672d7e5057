/*
 * Builds the Alexa settings rows from state the settings screen stores through the setters, and
 * routes row taps to the matching listener by row identifier. buildRows splits on
 * alexaSyncEnabled: the enabled branch adds the footer, learn-more, linking and legacy rows, while
 * the disabled branch adds skill installation instructions and an optional disabled footer. Both
 * branches can insert the skill status section from buildSkillStatusRows, and several rows also
 * depend on flags read from SecurePrefs at build time. Each identifier created here must stay in
 * step with the cases in onRowSelected, or a tap on that row does nothing.
 */
package app.settings.pages;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

import app.core.Accounts;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.melnomex.ButtonListItem;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.search.ResourceStrings;
import app.search.SecurePrefs;
import app.ui.settings.SettingsClickActions;

import checks.Preconditions;

import collections.CollectionUtils;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import org.json.JSONObject;

import pcov.proto.Model.PBIcon;

public final class AlexaSettingsPage extends BaseRowAdapter {
    /**
     * JSON status read by buildRows and buildSkillStatusRows through the keys platform,
     * status_level, status_title and status_subtitle; null hides the skill status section
     * entirely.
     */
    public JSONObject skillStatus;

    /**
     * Chooses between the two row sets in buildRows and picks the Enabled or Disabled value text
     * of the state row.
     */
    public boolean alexaSyncEnabled;
    public boolean isLegacyAccount;

    /**
     * Shown as the subtitle of the list permissions row, in the colour chosen from
     * permissionsAllowed.
     */
    public String listPermissionsSubtitle;
    /**
     * Picks the subtitle colour of the list permissions row: the light gray text colour when true,
     * the delete red colour when false.
     */
    public boolean permissionsAllowed;
    public boolean legacyLinkingDisabled;

    // region Listeners
    public SettingsClickActions onManageSkillListener;
    public SettingsClickActions onLearnMoreListener;
    public SettingsClickActions onListPermissionsListener;
    public SettingsClickActions onDefaultListListener;
    public SettingsClickActions onLegacySettingsListener;
    public SettingsClickActions onShowEnableSkillInstructionsListener;
    public SettingsClickActions onSkillStatusListener;

    // The properties as the settings screen sets them; it rebuilds the rows itself afterwards.
    public final void setSkillStatus(JSONObject skillStatus) {
        this.skillStatus = skillStatus;
    }

    public final void setAlexaSyncEnabled(boolean alexaSyncEnabled) {
        this.alexaSyncEnabled = alexaSyncEnabled;
    }

    public final void setLegacyAccount(boolean legacyAccount) {
        this.isLegacyAccount = legacyAccount;
    }

    public final void setListPermissionsSubtitle(String listPermissionsSubtitle) {
        this.listPermissionsSubtitle = listPermissionsSubtitle;
    }

    public final void setPermissionsAllowed(boolean permissionsAllowed) {
        this.permissionsAllowed = permissionsAllowed;
    }

    public final void setLegacyLinkingDisabled(Boolean legacyLinkingDisabled) {
        // A null Boolean counts as false, so setLegacyLinkingDisabled(null) still allows the
        // legacy row.
        this.legacyLinkingDisabled = legacyLinkingDisabled != null && legacyLinkingDisabled;
    }

    public final void setOnManageSkillListener(SettingsClickActions listener) {
        this.onManageSkillListener = listener;
    }

    public final void setOnLearnMoreListener(SettingsClickActions listener) {
        this.onLearnMoreListener = listener;
    }

    public final void setOnListPermissionsListener(SettingsClickActions listener) {
        this.onListPermissionsListener = listener;
    }

    public final void setOnDefaultListListener(SettingsClickActions listener) {
        this.onDefaultListListener = listener;
    }

    public final void setOnLegacySettingsListener(SettingsClickActions listener) {
        this.onLegacySettingsListener = listener;
    }

    public final void setOnShowEnableSkillInstructionsListener(SettingsClickActions listener) {
        this.onShowEnableSkillInstructionsListener = listener;
    }

    public final void setOnSkillStatusListener(SettingsClickActions listener) {
        this.onSkillStatusListener = listener;
    }
    // endregion

    @Override
    public List buildRows() {
        JSONObject skillStatus;
        ArrayList<ListItem> rows = new ArrayList<>();

        skillStatus = this.skillStatus;
        // Example: a status without a platform key defaults to "all" and shows the section, while
        // {"platform":"ios"} hides it; only "all" and "android" pass.
        boolean showSkillStatus = skillStatus != null &&
                CollectionUtils.asSet("all", "android").contains(skillStatus.optString("platform", "all"));

        int valueStringId;
        if (this.alexaSyncEnabled) {
            valueStringId = R.string.enabled;
        } else {
            valueStringId = R.string.disabled;
        }

        // The state row is always first; tapping it calls onManageSkillListener.
        rows.add(new ButtonListItem("ALEXA_SYNC_ENABLED_STATE_ROW",
                ResourceStrings.getStringById(R.string.amazon_alexa_sync_row_title),
                ResourceStrings.getStringById(valueStringId),
                R.drawable.ic_alexa_settings,
                null, false, true, false, false, null, 65, 32, 0, null, null, 0, 521136));

        // The enabled branch order is footer text, learn more, optional skill status, optional
        // linking settings, then the optional legacy row.
        if (this.alexaSyncEnabled) {
            rows.add(new TextRowItem2(
                    "ALEXA_SYNC_ENABLED_FOOTER_ROW",
                    ResourceStrings.getCharSequence(R.string.alexa_sync_enabled_footer_text),
                    null, 0, 252));
            // Tapping this row calls onLearnMoreListener.
            rows.add(new TextRowItem(
                    "ALEXA_LEARN_MORE_ROW",
                    ResourceStrings.getStringById(R.string.alexa_settings_learn_more_button),
                    null, null, true, true, 124));

            // Here the skill status section follows the learn-more row; in the disabled branch it
            // follows the show-me-how row.
            if (showSkillStatus) {
                rows.addAll(this.buildSkillStatusRows());
            }

            // The linking section (header, list permissions and default list) appears unless this
            // preference is stored as true; a missing value counts as false.
            boolean shouldHideAlexaLinkingUI = SecurePrefs.getSecurePrefs().getBoolean("ALShouldHideAlexaLinkingUI", false);
            if (!shouldHideAlexaLinkingUI) {
                rows.add(new SectionHeaderItem(12,
                        "SETTINGS_HEADER_ROW",
                        ResourceStrings.getStringById(R.string.alexa_sync_settings_header_text),
                        false));

                int color;
                if (this.permissionsAllowed) {
                    color = AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor);
                } else {
                    color = AppNightMode.getCurrentContext().getColor(R.color.deleteRedColor);
                }

                rows.add(new ButtonListItem("LIST_PERMISSIONS_ROW",
                        ResourceStrings.getStringById(R.string.alexa_sync_permissions_lists_row),
                        this.listPermissionsSubtitle, null, null, false, false, false,
                        false, null, null, null, 0, null, color, 0, 393208));

                // The default list falls back to the "none" text when no id is stored or the id
                // matches no list in ShoppingListTable.
                String defaultListName = ResourceStrings.getStringById(R.string.none);
                String defaultListId = Accounts.getCurrentUser().getDefaultListIdForAlexa();
                if (defaultListId != null) {
                    // The lookup result is cast to ShoppingListWrapper, so the table must hold
                    // that type for list ids.
                    ShoppingListWrapper defaultList = (ShoppingListWrapper) ShoppingListTable.instance.getById(defaultListId);
                    if (defaultList != null) {
                        defaultListName = defaultList.getName2();
                    }
                }
                // The resolved name is the single format argument inserted into the default list
                // footer HTML.
                rows.add(new ButtonListItem("DEFAULT_LIST_ROW",
                        ResourceStrings.getStringById(R.string.alexa_sync_default_list_row),
                        ResourceStrings.getFormattedHtml(new Object[]{defaultListName}, R.string.alexa_sync_default_list_footer_text),
                        null, null, true, false, false,
                        false, null, null, null, 0, null, null, 0, 524248));
            }

            boolean shouldShowLegacySettings = SecurePrefs.getSecurePrefs().getBoolean("ALShouldShowLegacyAlexaSettings", false);
            // All three must hold: linking not disabled, a legacy account, and the stored flag
            // true; for example a legacy account with the flag missing gets no legacy row.
            if (!this.legacyLinkingDisabled && this.isLegacyAccount && shouldShowLegacySettings) {
                rows.add(new ButtonListItem("LEGACY_SETTINGS_ROW",
                        ResourceStrings.getStringById(R.string.alexa_sync_legacy_settings_row),
                        ResourceStrings.getCharSequence(R.string.alexa_sync_legacy_settings_footer_text),
                        null, null, true, false, false,
                        false, null, null, null, 0, null, null, 0, 524248));
            }
        } else {
            // Without sync, the screen explains how to install the skill and offers a show-me-how
            // row that calls onShowEnableSkillInstructionsListener.
            rows.add(new TextRowItem2(
                    "ALEXA_SKILL_INSTALLATION_INSTRUCTIONS_TEXT_ROW",
                    ResourceStrings.getCharSequence(R.string.alexa_skill_installation_footer_text),
                    null, 0, 252
            ));
            rows.add(new TextRowItem(
                    "ALEXA_SKILL_INSTALLATION_INSTRUCTIONS_BUTTON_ROW",
                    ResourceStrings.getStringById(R.string.show_me_how),
                    null, null, true, false, 380
            ));

            if (showSkillStatus) {
                rows.addAll(this.buildSkillStatusRows());
            }

            // The footer text comes directly from SecurePrefs; when nothing is stored, no footer
            // row is added.
            String disabledFooter = SecurePrefs.getSecurePrefs().getString("ALAlexaSkillDisabledFooterText", null);
            if (disabledFooter != null) {
                rows.add(new TextRowItem2(
                        "ALEXA_SKILL_DISABLED_FOOTER_ROW_ID",
                        disabledFooter, null, 0, 252
                ));
            }
        }

        return rows;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder vh) {
        ListItem row = vh.getItemData();
        final String identifier = row.getIdentifier();

        // A String switch dereferences the identifier, so every row must have a non-null one;
        // identifiers without a case, such as headers and footer text rows, leave the switch with
        // no effect.
        switch (identifier) {
            // The status row and its learn-more row share onSkillStatusListener.
            case "SKILL_STATUS_ROW":
            case "SKILL_STATUS_LEARN_MORE_ROW":
                SettingsClickActions skillStatusListener = this.onSkillStatusListener;
                if (skillStatusListener != null) {
                    skillStatusListener.run();
                } else {
                    // When the listener was never set the tap fails here; throw null raises a
                    // NullPointerException if the preceding call returns normally.
                    Preconditions.throwUninitialized("onDidClickSkillStatusListener");
                    throw null;
                }
                return;
            case "ALEXA_LEARN_MORE_ROW":
                SettingsClickActions learnMoreListener = this.onLearnMoreListener;
                if (learnMoreListener != null) {
                    learnMoreListener.run();
                } else {
                    Preconditions.throwUninitialized("onDidClickLearnMoreListener");
                    throw null;
                }
                return;
            case "ALEXA_SYNC_ENABLED_STATE_ROW":
                SettingsClickActions manageSkillListener = this.onManageSkillListener;
                if (manageSkillListener != null) {
                    manageSkillListener.run();
                } else {
                    Preconditions.throwUninitialized("onDidClickManageAlexaSkill");
                    throw null;
                }
                return;
            case "LIST_PERMISSIONS_ROW":
                SettingsClickActions listPermissionsListener = this.onListPermissionsListener;
                if (listPermissionsListener != null) {
                    listPermissionsListener.run();
                } else {
                    Preconditions.throwUninitialized("onDidClickListPermissionsListener");
                    throw null;
                }
                return;
            case "DEFAULT_LIST_ROW":
                SettingsClickActions defaultListListener = this.onDefaultListListener;
                if (defaultListListener != null) {
                    defaultListListener.run();
                } else {
                    Preconditions.throwUninitialized("onDidClickDefaultListListener");
                    throw null;
                }
                return;
            case "LEGACY_SETTINGS_ROW":
                SettingsClickActions legacySettingsListener = this.onLegacySettingsListener;
                if (legacySettingsListener != null) {
                    legacySettingsListener.run();
                } else {
                    Preconditions.throwUninitialized("onDidClickLegacySettingsListener");
                    throw null;
                }
                return;
            case "ALEXA_SKILL_INSTALLATION_INSTRUCTIONS_BUTTON_ROW":
                SettingsClickActions instructionsListener = this.onShowEnableSkillInstructionsListener;
                if (instructionsListener != null) {
                    instructionsListener.run();
                } else {
                    Preconditions.throwUninitialized("onDidClickShowEnableSkillInstructionsListener");
                    throw null;
                }
                return;
        }
    }

    // region Helpers
    public ArrayList<ListItem> buildSkillStatusRows() {
        // Returns the skill status header, a status row with a level icon and the JSON title and
        // subtitle, and a learn-more row, in that order.
        JSONObject skillStatus = this.skillStatus;
        ArrayList<ListItem> list = new ArrayList<>();

        // An unset status gives an empty list, so the helper can be called without the caller's
        // own platform check.
        if (skillStatus == null) {
            return list;
        }

        list.add(new SectionHeaderItem(12,
                "SKILL_STATUS_HEADER_ROW",
                ResourceStrings.getStringById(R.string.alexa_skill_status_header_text),
                false));

        PBIcon.Builder iconBuilder = PBIcon.newBuilder();
        // A missing status_level defaults to operational; any level other than major_issue or
        // minor_issue gets the same icon as operational, for example a level of degraded.
        String level = skillStatus.optString("status_level", "operational");
        String iconName;
        if (Preconditions.areEqual(level, "major_issue")) {
            iconName = "emoji/1f534";
        } else if (Preconditions.areEqual(level, "minor_issue")) {
            iconName = "emoji/1f7e1";
        } else {
            iconName = "emoji/1f7e2";
        }

        iconBuilder.setIconName(iconName);
        GeneratedMessageLite iconProto = iconBuilder.build();
        iconProto.getClass();
        // The icon name is wrapped in a PBIcon message because getIconResourceId takes a PBIcon to
        // resolve the drawable id.
        int iconResId = ListDisplayHelpers.getIconResourceId((PBIcon) iconProto);

        // optString without a default returns an empty string for a missing key, so a status
        // without title or subtitle still builds a row.
        list.add(new ButtonListItem("SKILL_STATUS_ROW",
                skillStatus.optString("status_title"),
                skillStatus.optString("status_subtitle"),
                iconResId, null, false, false, false,
                false, null, null, null, 0, null, null, 0, 524272));
        // Uses an identifier that onRowSelected routes to onSkillStatusListener, like the status
        // row above.
        list.add(new TextRowItem("SKILL_STATUS_LEARN_MORE_ROW",
                ResourceStrings.getStringById(R.string.alexa_skill_status_learn_more_button),
                null, null, true, false, 380));

        return list;
    }
    // endregion
}
