/*
 * Builds the rows of one of three settings screens chosen by variant and routes row taps to
 * listeners the caller assigns. Variant 0 lists stores with selection marks, a create-store row
 * and an unassigned-items toggle. Variant 1 builds a voice-assistant sync screen shaped by secure
 * preference flags and the enabled state. Any other value lists lists with selection marks plus an
 * optional unsynced-lists entry. buildRows reads items, selectedIDs, isEnabled and the listeners,
 * and onRowSelected maps a tapped row's identifier back to a listener, so row ids in both methods
 * must agree.
 */
package app.list.rows;

import app.core.GroceryStoreRecord;
import app.core.ShoppingListWrapper;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextRowItem;
import app.melnomex.TextRowItem2;
import app.recipe.ui.SwitchLambda;
import app.search.ResourceStrings;
import app.search.SecurePrefs;
import app.ui.ActionDispatcher2;
import app.ui.lists.ListActionHandler;
import app.ui.lists.ListActionHandler3;
import app.ui.settings.SettingsClickActions;

import kotlin.jvm.internal.Intrinsics;

import com.lorribex.anylist.R;

import app.recycler.BaseRowAdapter;

import math.ItemStyle;

import accessory.AccessoryStyles;
import accessory.SelectedRowState;
import accessory.ToggleSetting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class SettingsSectionRows extends BaseRowAdapter {

    /**
     * Fixed at construction; picks both the rows built and how taps are dispatched.
     */
    public final int variant;
    /**
     * A Set of identifiers in variant 0 and any Collection otherwise; rows whose id it contains
     * are shown as selected or toggled on.
     */
    public Object selectedIDs;
    /**
     * The three listener slots hold different handler types per variant, and each use casts to the
     * type it expects, so a listener of the wrong type fails with ClassCastException when reached.
     */
    public af.j_2 primaryListener;
    public af.j_2 secondaryListener;
    public af.j_2 tertiaryListener;
    /**
     * Store records in variant 0, list wrappers in the others.
     */
    public List items;
    /**
     * Drives the unassigned-items toggle in variant 0, the enabled state in variant 1 and the
     * unsynced-lists rows otherwise.
     */
    public boolean isEnabled;

    public SettingsSectionRows(int variantFlag) {
        super();
        this.variant = variantFlag;
    }

    @Override
    public final List buildRows() {
        final int scope = this.variant;
        AccessoryStyles plainButton = AccessoryStyles.INSTANCE;
        SelectedRowState selectedButton = SelectedRowState.INSTANCE;

        // Variant 0 builds a header, one row per store, the create row and a footer, then the
        // unassigned-items toggle and its footer.
        if (scope == 0) {
            List rows = new ArrayList();
            String groceryHeaderLabel = ResourceStrings.getStringById(
                    R.string.filter_by_store_stores_header_text);
            rows.add(new SectionHeaderItem(12, "STORES_HEADER_ROW", groceryHeaderLabel, false));

            Iterable storeEntries = this.items;
            // An unset field fails the way an uninitialized lateinit property would, naming the
            // property in the exception.
            if (storeEntries == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stores");
                throw null;
            }
            // Rows follow the order of items; an empty list yields just the fixed rows around
            // them.
            for (Iterator iter = storeEntries.iterator(); iter.hasNext();) {
                GroceryStoreRecord storeItem = (GroceryStoreRecord) iter.next();
                // Store row ids carry the store id after a 10-character prefix, which
                // onRowSelected strips back off.
                final String rowIdentifier = "STORE_ROW_".concat(storeItem.getIdentifier());
                final String primaryLabel = storeItem.getName();
                // The selected set is re-read and re-checked for each store, so an unset set fails
                // on the first store; with no stores it is never read.
                Set checked = (Set) this.selectedIDs;
                if (checked == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("selectedStoreIDs");
                    throw null;
                }
                // Membership in the selected set picks the selected accessory style; other stores
                // get the plain one.
                final ItemStyle selectedState = checked.contains(storeItem.getIdentifier()) ? selectedButton : plainButton;
                rows.add(new ButtonListItem(rowIdentifier, primaryLabel, null,
                        null, null, false, true, false, false, selectedState,
                        null, null, 0, null, null, 0, 523708));
            }

            String myButtlabel = ResourceStrings.getStringById(
                    R.string.filter_by_store_create_store_text);
            final int reverseIcon = R.drawable.ic_app_bar_add;
            Collection itemsLocal = this.items;
            if (itemsLocal == null) {
                Intrinsics.throwUninitializedPropertyAccessException("stores");
                throw null;
            }
            // True only when there are no stores; e.g. an empty store list passes true and one
            // store passes false.
            final boolean styleFilled = itemsLocal.size() == 0;
            rows.add(new TextRowItem("CREATE_STORE_ROW", myButtlabel, reverseIcon,
                    null, styleFilled, false, 360));

            String myPlainlabel = ResourceStrings.getStringById(
                    R.string.filter_by_store_stores_footer_text);
            rows.add(new TextRowItem2("STORES_FOOTER_ROW", myPlainlabel, null, 0, 252));

            String isolatedText = ResourceStrings.getStringById(
                    R.string.filter_by_store_unassigned_items_text);
            final boolean installChecked = this.isEnabled;
            af.j_2 checkHandler = this.tertiaryListener;
            if (checkHandler == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onDidChangeIncludesUnassignedItemsListener");
                throw null;
            }
            // The toggle is built with the current isEnabled value and the tertiary listener as
            // its handler.
            final ToggleSetting checkConfig = new ToggleSetting(installChecked, (ListActionHandler) checkHandler);
            rows.add(new ButtonListItem("UNASSIGNED_ITEMS_ROW", isolatedText, null,
                    null, null, true, false, false, false, checkConfig, null, null, 0, null, null, 0, 523740));

            CharSequence myPlainLabel = ResourceStrings.getCharSequence(
                    R.string.filter_by_store_unassigned_items_footer_text);
            rows.add(new TextRowItem2("UNASSIGNED_ITEMS_FOOTER_ROW", myPlainLabel, null, 0, 252));
            return rows;

        } else if (scope == 1) {
            // Variant 1 starts empty, so what it holds depends entirely on the preference flags
            // and isEnabled.
            List mixedList = new ArrayList();

            // The optional message row goes first, and only when the preference holds a non-empty
            // string.
            String travelMessages = SecurePrefs.getSecurePrefs()
                    .getString("ALGoogleAssistantShutdownMessage", null);
            if (travelMessages != null && travelMessages.length() > 0) {
                mixedList.add(new TextRowItem2(
                        "GOOGLE_ASSISTANT_SHUTDOWN_FOOTER_TEXT_ROW", travelMessages, null, 0, 204));
            }
            final boolean gassiestatus = this.isEnabled;

            // The enabled or disabled text becomes the subtitle of the sync-state row.
            String availableDescription = gassiestatus
                    ? ResourceStrings.getStringById(R.string.enabled)
                    : ResourceStrings.getStringById(R.string.disabled);

            // When this secure preference is true, the whole linking section is skipped, leaving
            // at most the message row.
            final boolean createVisibility = SecurePrefs.getSecurePrefs()
                    .getBoolean("ALShouldHideGoogleAssistantLinkingUI", false);
            if (!createVisibility) {
                String googleConnectionHeader = ResourceStrings.getStringById(
                        R.string.sync_with_google_assistant_switch_title);
                // True only when the message row was added above it.
                final boolean showWidget = !mixedList.isEmpty();
                mixedList.add(new ButtonListItem(
                        "GOOGLE_ASSISTANT_SYNC_ENABLED_STATE_ROW",
                        googleConnectionHeader, availableDescription,
                        R.drawable.ic_google_assistant_settings,
                        null, showWidget, true, false, false,
                        null, 65, 32, 0, null, null, 0, 521104));
            }

            if (!createVisibility) {
                // When enabled, this adds help, a footer and per-list toggles; when disabled, it
                // adds setup text, an open-app button and an optional locales message.
                if (gassiestatus) {
                    String updatedLabel = ResourceStrings.getStringById(
                            R.string.show_help_and_tips);
                    mixedList.add(new TextRowItem(
                            "GOOGLE_ASSISTANT_SKILL_LEARN_MORE_BUTTON_ROW_ID",
                            updatedLabel, null, null, false, false, 508));

                    CharSequence miscDescription = ResourceStrings.getCharSequence(
                            R.string.google_assistant_sync_enabled_footer_text);
                    mixedList.add(new TextRowItem2(
                            "GOOGLE_ASSISTANT_SYNC_ENABLED_FOOTER_ROW", miscDescription, null, 0, 252));

                    String googleAssistantBluetooth = ResourceStrings.getStringById(
                            R.string.google_assistant_sync_anylist_lists_header_text);
                    mixedList.add(new SectionHeaderItem(
                            12, "ANYLIST_LISTS_HEADER_ROW",
                            googleAssistantBluetooth, false));

                    // Each list becomes a toggle row whose on state is membership in selectedIDs
                    // and whose handler is an ActionDispatcher2 built with the list id and this
                    // adapter.
                    for (Object listID : (List) this.items) {
                        ShoppingListWrapper listEntry = (ShoppingListWrapper) listID;
                        String listIdentifier = listEntry.getIdentifier();
                        String rowId = "ANYLIST_LIST_ROW_".concat(listIdentifier);
                        String aliasLabel = listEntry.getName();

                        Collection checkedIDs = (Collection) this.selectedIDs;
                        boolean itemSelected = checkedIDs.contains(listEntry.getIdentifier());
                        ActionDispatcher2 rowClickListener =
                                new ActionDispatcher2(listIdentifier, 19, this);

                        ToggleSetting actionTarget =
                                new ToggleSetting(itemSelected, rowClickListener);
                        mixedList.add(new ButtonListItem(
                                rowId, aliasLabel, null, null, null, false, true, false, false,
                                actionTarget, null, null, 0, null, null, 0, 523708));
                    }
                } else {
                    CharSequence fuseStatus = ResourceStrings.getCharSequence(
                            R.string.google_assistant_installation_footer_text);
                    mixedList.add(new TextRowItem2(
                            "GOOGLE_ASSISTANT_SKILL_INSTALLATION_INSTRUCTIONS_TEXT_ROW", fuseStatus, null, 0, 252));

                    String engineName = ResourceStrings.getStringById(
                            R.string.open_assistant_app);
                    mixedList.add(new TextRowItem(
                            "GOOGLE_ASSISTANT_SKILL_OPEN_ASSISTANT_BUTTON_ROW",
                            engineName, null, null, true, false, 380));

                    String labelText = SecurePrefs.getSecurePrefs()
                            .getString("ALGoogleAssistantLocalesMessage", null);
                    if (labelText != null && labelText.length() > 0) {
                        mixedList.add(new TextRowItem2(
                                "GOOGLE_ASSISTANT_LOCALES_FOOTER_TEXT_ROW", labelText, null, 0, 252));
                    }
                }
            }
            return mixedList;

        } else {
            // Any variant other than 0 or 1 builds this list.
            List alaList = new ArrayList();

            CharSequence helpText = ResourceStrings.getCharSequence(
                    R.string.alexa_legacy_settings_explanatory_text);
            // The fixed explanatory text, learn-more button and header come first, then one row
            // per list.
            alaList.add(new TextRowItem2(
                    "EXPLANATORY_TEXT_ROW",
                    helpText, null, 0, 252));

            String textbarLabel = ResourceStrings.getStringById(
                    R.string.learn_more);
            alaList.add(new TextRowItem(
                    "LEARN_MORE_ROW",
                    textbarLabel, null, null, true, true, 124));

            String alexaLabel = ResourceStrings.getStringById(
                    R.string.alexa_legacy_lists_header_text);
            alaList.add(new TextRowItem2(
                    "ANYLIST_LISTS_HEADER_ROW",
                    alexaLabel, null, 0, 252));

            for (Object listID : (List) this.items) {
                ShoppingListWrapper listEntry = (ShoppingListWrapper) listID;
                // Same id prefix as the variant 1 list rows; onRowSelected strips it to get the
                // list id.
                String rawKey = "ANYLIST_LIST_ROW_".concat(listEntry.getIdentifier());
                String safeURL = listEntry.getName();

                // Selection marks here use the accessory styles, as in variant 0, not toggles as
                // in variant 1.
                final ItemStyle optimalStyle = ((Collection) this.selectedIDs)
                        .contains(listEntry.getIdentifier()) ? selectedButton : plainButton;
                alaList.add(new ButtonListItem(
                        rawKey, safeURL, null, null, null, false, true, false, false,
                        optimalStyle, null, null, 0, null, null, 0, 523708));
            }

            // The unsynced-lists row and its footer appear only when isEnabled is set.
            if (this.isEnabled) {
                String customLabel = ResourceStrings.getStringById(
                        R.string.alexa_sync_unsynced_alexa_lists_row_title);
                alaList.add(new TextRowItem(
                        "UNSYNCED_ALEXA_LISTS_ROW",
                        customLabel, null, null, false, true, 252));

                CharSequence itemDescription = ResourceStrings.getCharSequence(
                        R.string.has_unsynced_alexa_lists_footer_text);
                alaList.add(new TextRowItem2(
                        "UNSYNCED_ALEXA_LISTS_FOOTER_ROW",
                        itemDescription, null, 0, 252));
            }
            return alaList;
        }
    }

    @Override
    public final void onRowSelected(BaseRowViewHolder holder) {
        // Taps are matched by row identifier; ids not handled below, such as headers, footers or
        // the variant 1 per-list rows, do nothing here.
        final int scope = this.variant;
        String monolithHelpWord = holder.getItemData().getIdentifier();

        // Variant 0 handles store rows and the create row; the unassigned toggle and footers fall
        // through.
        if (scope == 0) {
            if (monolithHelpWord.startsWith("STORE_ROW_")) {
                // Strips the 10-character prefix; e.g. "STORE_ROW_abc" gives store id "abc" for
                // the primary listener.
                String storeIDsUrl = monolithHelpWord.substring(10);
                if (this.primaryListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onDidSelectStoreIDListener");
                    throw null;
                }
                ((ListActionHandler) primaryListener).invoke(storeIDsUrl);
            } else if (monolithHelpWord.equals("CREATE_STORE_ROW")) {
                // secondaryListener must be a ListActionHandler3 in this variant, and it takes no
                // argument.
                if (this.secondaryListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onDidSelectCreateStoreListener");
                    throw null;
                }
                ((ListActionHandler3) secondaryListener).performAction();
            }
            return;

        } else if (scope == 1) {
            // A switch on the string's hash with an equals check in each case, so only an exact id
            // match reaches a listener.
            switch (monolithHelpWord.hashCode()) {
                case -2146378445:
                    // Learn-more goes to secondaryListener here, while in the last variant it uses
                    // primaryListener.
                    if (monolithHelpWord.equals("GOOGLE_ASSISTANT_SKILL_LEARN_MORE_BUTTON_ROW_ID")) {
                        if (this.secondaryListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("onDidClickLearnMoreListener");
                            throw null;
                        }
                        ((SettingsClickActions) secondaryListener).run();
                    }
                    break;
                case -1047728754:
                    if (monolithHelpWord.equals("GOOGLE_ASSISTANT_SKILL_OPEN_ASSISTANT_BUTTON_ROW")) {
                        if (this.tertiaryListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("onDidClickOpenAssistantListener");
                            throw null;
                        }
                        ((SettingsClickActions) tertiaryListener).run();
                    }
                    break;
                // The sync-state row triggers the same tertiary listener as the open-assistant
                // button.
                case 470426769:
                    if (monolithHelpWord.equals("GOOGLE_ASSISTANT_SYNC_ENABLED_STATE_ROW")) {
                        if (this.tertiaryListener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("onDidClickOpenAssistantListener");
                            throw null;
                        }
                        ((SettingsClickActions) tertiaryListener).run();
                    }
                    break;
            }
            return;

        } else {
            // In any other variant, the learn-more, per-list and unsynced rows each go to their
            // own listener slot.
            if (Intrinsics.areEqual(monolithHelpWord, "LEARN_MORE_ROW")) {
                if (this.primaryListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onDidClickLearnMoreListener");
                    throw null;
                }
                ((SettingsClickActions) primaryListener).run();
            } else if (monolithHelpWord.startsWith("ANYLIST_LIST_ROW_")) {
                // "ANYLIST_LIST_ROW_" is 17 characters, so "ANYLIST_LIST_ROW_xyz" yields "xyz" for
                // the secondary listener.
                String alexaGuide = monolithHelpWord.substring(17);
                if (this.secondaryListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onDidClickAnyListListListener");
                    throw null;
                }
                ((SwitchLambda) secondaryListener).f(alexaGuide);
            } else if (monolithHelpWord.equals("UNSYNCED_ALEXA_LISTS_ROW")) {
                if (this.tertiaryListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("onDidClickShowUnsyncedAlexaListsListener");
                    throw null;
                }
                ((SettingsClickActions) tertiaryListener).run();
            }
        }
    }
}
