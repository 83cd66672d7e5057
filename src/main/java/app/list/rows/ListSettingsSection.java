/*
 * Builds the rows of a list settings screen from public fields the caller sets beforehand, and
 * turns taps on those rows into navigation callbacks. buildRows always emits name, type, icon and
 * theme rows. It adds a voice assistant header and sync toggle rows only when the show flags ask
 * for them. The row identifier strings link the two methods, because onRowClicked matches a tapped
 * row's identifier to choose its callback. All fields must be set before buildRows runs, and
 * listType must be non-null because its ordinal is read.
 */
package app.list.rows;

import android.text.InputType;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

import app.recycler.BaseRowAdapter;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.melnomex.TextFieldRow;
import app.list.display.Category;
import app.search.ResourceStrings;
import accessory.ToggleSetting;
import app.ui.NavigationAction;
import app.ui.lists.ActionHandler;
import pcov.proto.Model;

public final class ListSettingsSection extends BaseRowAdapter {

    public String listName;
    public Category listType;
    public Model.PBIcon listIcon;
    public String listThemeName;
    /**
     * Each show flag decides whether its sync row is built. Either flag being true also adds the
     * shared header.
     */
    public boolean showGoogleAssistantRow;
    public boolean showAlexaRow;
    /**
     * Starting on/off states for the two sync toggles.
     */
    public boolean googleAssistantSyncOn;
    public boolean alexaSyncOn;

    /**
     * The name listener and the two toggle handlers are handed to the rows themselves, so the row
     * widgets call them, not onRowClicked.
     */
    public ActionHandler onListNameChangedListener;
    /**
     * These three are run by onRowClicked when their row is tapped. A null one throws only when
     * its row is tapped.
     */
    public NavigationAction onListTypeSelectedListener;
    public NavigationAction onListIconSelectedListener;
    public ActionHandler onShouldSyncWithGoogleAssistantSettingChangedListener;
    public ActionHandler onDidToggleAlexaSwitchListener;
    public NavigationAction onListThemeSelectedListener;

    @Override
    public final List buildRows() {
        ArrayList rows = new ArrayList<>();

        // The name row uses the same keyboard flags as category names: text, word capitalization
        // and autocorrect.
        rows.add(
            new TextFieldRow(
                "LIST_NAME_ROW",
                this.listName,
                ResourceStrings.getStringById(R.string.list_name_hint_text),
                InputType.TYPE_CLASS_TEXT |
                InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                InputType.TYPE_TEXT_FLAG_AUTO_CORRECT,
                null,
                0,
                this.onListNameChangedListener,
                null,
                null,
                false,
                0,
                8048
            )
        );

        String listTypeName;
        // Picks the subtitle from listType's ordinal. For example, ordinal 1 shows the
        // categorized-list string, while an ordinal above 2 shows an empty subtitle.
        switch (this.listType.ordinal()) {
            case 0:
                listTypeName = ResourceStrings.getStringById(R.string.create_list_grocery_list_type);
                break;
            case 1:
                listTypeName = ResourceStrings.getStringById(R.string.create_list_categorized_list_type);
                break;
            case 2:
                listTypeName = ResourceStrings.getStringById(R.string.create_list_basic_list_type);
                break;
            default:
                listTypeName = "";
                break;
        }
        String listTypeTitle = ResourceStrings.getStringById(R.string.create_list_type_header);
        rows.add(
            new ButtonListItem(
                "LIST_TYPE_ROW",
                listTypeTitle,
                listTypeName,
                null,
                null,
                false,
                true,
                false,
                false,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
                524216
            )
        );

        String listIconTitle = ResourceStrings.getStringById(R.string.list_icon_setting_title);
        // Shows the current listIcon. Its identifier is one that onRowClicked handles.
        rows.add(
            new IconItem(
                "LIST_ICON_ROW",
                listIconTitle,
                this.listIcon,
                4
            )
        );

        String listThemeTitle = ResourceStrings.getStringById(R.string.create_list_theme_row);
        // The current theme name appears as the subtitle of this row.
        rows.add(
            new ButtonListItem(
                "LIST_THEME_ROW",
                listThemeTitle,
                this.listThemeName,
                null,
                null,
                false,
                true,
                false,
                false,
                null,
                null,
                null,
                0,
                null,
                null,
                0,
                524216
            )
        );

        // One header serves both assistants. It is added once when at least one sync row will
        // follow and left out when neither will.
        if (this.showGoogleAssistantRow || this.showAlexaRow) {
            String voiceAssistantHeaderTitle =
                ResourceStrings.getStringById(R.string.create_list_voice_assistant_header);

            rows.add(
                new SectionHeaderItem(12, "VOICE_ASSISTANT_HEADER_ROW", voiceAssistantHeaderTitle, false)
            );
        }

        // Show Google Assistant sync row if necessary
        if (this.showGoogleAssistantRow) {
            // This subtitle is a fixed English string, whereas the Alexa row's subtitle comes from
            // resources.
            String googleAssistantTitle = ResourceStrings.getStringById(R.string.sync_with_google_assistant_row_title);
            // The toggle carries the current sync state and its handler, so flipping it reports
            // through that handler rather than through a row click.
            rows.add(
                new ButtonListItem(
                    "SYNC_WITH_GOOGLE_ASSISTANT_ROW",
                    googleAssistantTitle,
                    "Sync this list with your Google Assistant.",
                    R.drawable.ic_google_assistant_settings,
                    null,
                    false,
                    false,
                    false,
                    false,
                    new ToggleSetting(
                        this.googleAssistantSyncOn,
                        this.onShouldSyncWithGoogleAssistantSettingChangedListener
                    ),
                    65,
                    32,
                    0,
                    null,
                    null,
                    0,
                    520624
                )
            );
        }

        // Built the same way as the Google Assistant row, with its own title, subtitle, icon,
        // state and handler.
        if (this.showAlexaRow) {
            String alexaTitle = ResourceStrings.getStringById(R.string.sync_with_amazon_alexa_row_title);
            String alexaSubtitle = ResourceStrings.getStringById(R.string.sync_with_amazon_alexa_row_subtitle);

            rows.add(
                new ButtonListItem(
                    "SYNC_WITH_ALEXA_ROW",
                    alexaTitle,
                    alexaSubtitle,
                    R.drawable.ic_alexa_settings,
                    null,
                    false,
                    false,
                    false,
                    false,
                    new ToggleSetting(
                        this.alexaSyncOn,
                        this.onDidToggleAlexaSwitchListener
                    ),
                    65,
                    32,
                    0,
                    null,
                    null,
                    0,
                    520624
                )
            );
        }

        return rows;
    }

    @Override
    public final void onRowClicked(BaseRowViewHolder viewHolder) {
        // The identifiers are the constants used in buildRows. If one is changed in only one
        // place, taps on that row silently do nothing.
        String rowId = viewHolder.getItemData().getIdentifier();

        switch (rowId) {
            case "LIST_TYPE_ROW":
                this.onListTypeSelectedListener.perform();
                break;
            case "LIST_ICON_ROW":
                this.onListIconSelectedListener.perform();
                break;
            case "LIST_THEME_ROW":
                this.onListThemeSelectedListener.perform();
                break;
            // Taps on the name, header and sync rows land here and are ignored. Their input goes
            // through the listeners attached to those rows.
            default:
                break;
        }
    }
}
