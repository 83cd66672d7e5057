/*
 * Builds the rows for a screen of unsynced Alexa lists and forwards a tap on a list row to
 * alexaListListener with that row's PBAlexaList. The owner must set alexaLists before buildRows
 * runs, since its size is read without a null check.
 */
package app.settings.pages;

import com.lorribex.anylist.R;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.SectionRow;
import app.melnomex.TextRowItem2;
import app.list.rows.AlexaListItem;
import app.search.ResourceStrings;
import app.ui.settings.AlexaListLinkHandler;

import checks.Preconditions;

import java.util.ArrayList;
import java.util.List;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;

import pcov.proto.Model.PBAlexaList;

public final class AlexaListsSyncPage extends BaseRowAdapter {
    // region Listeners
    public AlexaListLinkHandler alexaListListener;
    // endregion

    // region Data
    public List alexaLists;
    // endregion

    @Override
    public List buildRows() {
        ArrayList items = new ArrayList();

        // An empty list yields a single section row carrying the no-unsynced-lists message and no
        // list rows.
        if (this.alexaLists.size() == 0) {
            items.add(new SectionRow(
                    ResourceStrings.getStringById(R.string.no_unsynced_alexa_lists),
                    null, null, null, 14)
            );
        } else {
            items.add(new TextRowItem2(
                    "SYNC_ALEXA_LISTS_FOOTER_ROW",
                    ResourceStrings.getCharSequence(R.string.unsynced_alexa_lists_header_text),
                    null, 0, 252)
            );
            // Each element is cast to PBAlexaList, so the list may hold nothing else; the list
            // rows keep the list's order after the leading text row.
            for (Object obj : this.alexaLists) {
                PBAlexaList list = (PBAlexaList) obj;
                items.add(new AlexaListItem(list));
            }
        }

        return items;
    }

    @Override
    public void onRowSelected(BaseRowViewHolder vh) {
        ListItem i = vh.getItemData();

        // Only list rows react; the text row and the section row are ignored.
        if (i instanceof AlexaListItem) {
            AlexaListItem alexaListItem = (AlexaListItem) i;

            AlexaListLinkHandler listener = this.alexaListListener;
            if (listener != null) {
                listener.handle(alexaListItem.alexaList);
            } else {
                Preconditions.throwUninitialized("onDidClickAlexaListListener");
                throw null;
            }
        }
    }
}
