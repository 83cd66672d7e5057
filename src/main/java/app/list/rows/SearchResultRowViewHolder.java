/*
 * Inflates the search-result row layout, keeps the name, details, list-name and strikethrough
 * views, and on bind fills them from a SearchResultRowModel. The title and subtitle come from the
 * model already highlighted. The details line is hidden when empty, the strikethrough marks
 * checked items, and the list name gets a small icon from the list's icon or a default.
 */
package app.list.rows;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.recycler.ListItem;

import app.core.ItemSearchResult;
import app.melnomex.BaseRowViewHolder;
import app.list.display.ListDisplayHelpers;
import app.search.DensityUtils;

import com.lorribex.anylist.R;


import helpers.ViewBinder;
import app.util2.ViewInflater;
import views.ViewTints;

public final class SearchResultRowViewHolder extends BaseRowViewHolder {
    public final TextView itemNameText;
    public final TextView itemDetailsText;
    public final TextView listNameText;
    public final ImageView strikethroughView;

    public SearchResultRowViewHolder(ViewGroup parent) {
        super(ViewInflater.inflate(parent, R.layout.view_list_item_search_result_row, false), 0);
        // Marks the holder selectable through the inherited field before the views are looked up.
        selectable = true;
        View inflate = this.itemView;
        // i tracks the id being looked up, so the message below names the first view that is
        // missing. For example, a layout without list_name_text leaves i at that id.
        int i = R.id.basic_row_text_container;
        ConstraintLayout textContainer = (ConstraintLayout) ViewBinder.findChildViewById(inflate, R.id.basic_row_text_container);
        if (textContainer != null) {
            i = R.id.item_details_text;
            TextView details = (TextView) ViewBinder.findChildViewById(inflate, R.id.item_details_text);
            if (details != null) {
                i = R.id.item_name_text;
                TextView name = (TextView) ViewBinder.findChildViewById(inflate, R.id.item_name_text);
                if (name != null) {
                    i = R.id.list_item_strikethrough;
                    ImageView strikethrough = (ImageView) ViewBinder.findChildViewById(inflate, R.id.list_item_strikethrough);
                    if (strikethrough != null) {
                        i = R.id.list_name_text;
                        TextView listName = (TextView) ViewBinder.findChildViewById(inflate, R.id.list_name_text);
                        if (listName != null) {
                            i = R.id.row_content_view;
                            ConstraintLayout content = (ConstraintLayout) ViewBinder.findChildViewById(inflate, R.id.row_content_view);
                            if (content != null) {
                                i = R.id.selectable_row_background_binding;
                                // The text container, row content view and selectable background
                                // must exist, but only the four views bind uses are kept.
                                if (ViewBinder.findChildViewById(inflate, R.id.selectable_row_background_binding) != null) {
                                    ConstraintLayout root = (ConstraintLayout) inflate;

                                    this.itemNameText = name;
                                    this.itemDetailsText = details;
                                    this.listNameText = listName;
                                    this.strikethroughView = strikethrough;
                                    // This is the only normal exit. Any null lookup falls through
                                    // to the message below, and the throw after it stops the
                                    // constructor from completing.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
        throw null;
    }

    @Override
    public final void bind(ListItem listItem) {
        super.bind(listItem);
        SearchResultRowModel searchResultRowModel = (SearchResultRowModel) listItem;
        ItemSearchResult searchResult = searchResultRowModel.listItem;

        TextView textView = this.itemNameText;
        textView.setText(searchResultRowModel.getTitle());
        // getSubtitle builds a new styled string on each call; here it is called once for the text
        // and again for the empty check.
        this.itemDetailsText.setText(searchResultRowModel.getSubtitle());
        // The model returns an empty subtitle whenever the details were not matched, and that
        // hides the details line with GONE (8).
        this.itemDetailsText.setVisibility(searchResultRowModel.getSubtitle().length() == 0 ? 8 : 0);
        // The strikethrough image is shown only for checked items.
        this.strikethroughView.setVisibility(searchResult.item.pb.getChecked() ? 0 : 8);
        this.listNameText.setText(searchResult.listName);
        int iconResourceId;
        // A zero id means the list icon has no drawable, so the default list icon is used instead.
        if (ListDisplayHelpers.getIconResourceId(searchResultRowModel.icon) != 0) {
            iconResourceId = ListDisplayHelpers.getIconResourceId(searchResultRowModel.icon);
        } else {
            iconResourceId = R.drawable.icon_sets_default_list_icon;
        }
        Resources resources = this.itemView.getContext().getResources();
        // The drawable is loaded with a null theme. When none loads, the list name's compound
        // drawable, tint and padding are left as they were.
        Drawable drawable = resources.getDrawable(iconResourceId, null);
        if (drawable != null) {
            // setCompoundDrawablesRelative uses these bounds as given: a 14 dp square moved down 1
            // dp, top at 1 and bottom at 15, with a 4 dp gap to the text set below.
            drawable.setBounds(0, DensityUtils.dpToPx(1), DensityUtils.dpToPx(14), DensityUtils.dpToPx(15));
            this.listNameText.setCompoundDrawablesRelative(drawable, null, null, null);
            ViewTints.setCompoundDrawableTint(this.listNameText, ListDisplayHelpers.getTintColor(searchResultRowModel.icon));
            this.listNameText.setCompoundDrawablePadding(DensityUtils.dpToPx(4));
        }
    }
}
