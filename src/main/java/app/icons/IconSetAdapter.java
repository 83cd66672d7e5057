/*
 * Feeds a RecyclerView grid with an icon set. getRows flattens iconSet into a cached list of rows,
 * and the item count, view type, span lookup and spacing decoration all read that same list by
 * adapter position. onCreateViewHolder picks a layout from the view type, and onBindViewHolder
 * fills it according to the row's class. The spanSizeLookup and itemDecoration built in the
 * constructor read spanCount and spacing back from this adapter, so those must be set before the
 * grid lays out.
 */
package app.icons;

import app.melnomex.ButtonListItem;
import app.melnomex.SectionHeaderItem;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.search.DensityUtils;
import app.search.ResourceStrings;
import app.ui.ActionClickListener2;
import app.ui.ActionDispatcher;

import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorribex.anylist.R;

import databinding.MealPlanAddEntriesBinding;

import collections.IndexedValue;
import collections.ListUtils;

import app.ui.binding.BasicRowBinding;

import iterators.IndexedIterator;

import lazy.LazyValue;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import checks.Preconditions;

import app.util2.ViewInflater;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class IconSetAdapter extends RecyclerView.Adapter {
    public IconSet iconSet;
    public final IconSetSpacingDecoration itemDecoration;
    public ArrayList rows;
    public final IconSetSpanSizeLookup spanSizeLookup;
    /**
     * Taken from a shared static counter when the class loads, so it differs from other types
     * drawn from that counter. The no-results row uses this type.
     */
    public static final int iconViewType = RowTypeRegistry.nextViewType++;
    public ActionDispatcher actionListener;
    public boolean searchActive;
    public final int defaultCount = 36;
    public int spanCount;
    public int spacing = 16;

    public IconSetAdapter() {
        this.spanSizeLookup = new IconSetSpanSizeLookup(this, 0);
        this.itemDecoration = new IconSetSpacingDecoration(this, 0);
    }

    @Override
    public final int getItemCount() {
        return getRows().size();
    }

    @Override
    public final int getItemViewType(int i) {
        return ((ListItem) getRows().get(i)).getViewType();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        View view = ((IconSetViewHolder) holder).itemView;
        ListItem listItem = (ListItem) getRows().get(i);
        // Only the no-results row is styled here, and it must match both the identifier and the
        // class. A ButtonListItem with any other identifier matches neither branch below and is
        // left unbound.
        if (Preconditions.areEqual(listItem.getIdentifier(), "NO_SEARCH_RESULTS_ROW") && (listItem instanceof ButtonListItem)) {
            ButtonListItem buttonListItem = (ButtonListItem) listItem;
            TextView textView = BasicRowBinding.bind(view).titleText;
            textView.setTextColor(AppNightMode.getCurrentContext().getColor(R.color.lightestGrayTextColor));
            textView.setTextSize(24.0f);
            // Gravity 17 is Gravity.CENTER, and layout params -1 and -2 are MATCH_PARENT width and
            // WRAP_CONTENT height. The message is therefore centred across the full row, 32dp
            // below its top.
            textView.setGravity(17);
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
            textView.setPadding(0, DensityUtils.dpToPx(32), 0, 0);
            textView.setText(buttonListItem.title);
            return;
        }
        if (listItem instanceof SectionHeaderItem) {
            SectionHeaderItem sectionHeaderItem = (SectionHeaderItem) listItem;
            ((TextView) MealPlanAddEntriesBinding.bindSectionHeader(view).headerView).setText(sectionHeaderItem.title);
        } else if (listItem instanceof IconSetEntryItem) {
            IconSetEntry iconSetEntry = ((IconSetEntryItem) listItem).entry;
            ImageView imageView = (ImageView) MealPlanAddEntriesBinding.bindIconSetIcon(view).iconView;
            imageView.setImageResource(ListDisplayHelpers.getIconResourceId(iconSetEntry.icon));
            Integer tintColor = ListDisplayHelpers.getTintColor(iconSetEntry.icon);
            // Clearing the filter when there is no tint matters because holders are recycled.
            // Without it, a view last bound to a tinted icon would keep that tint.
            if (tintColor != null) {
                imageView.setColorFilter(tintColor.intValue(), PorterDuff.Mode.SRC_ATOP);
            } else {
                imageView.clearColorFilter();
            }
            view.setOnClickListener(new ActionClickListener2(7, this, iconSetEntry));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The header type gets the section header layout and the no-results type gets the basic
        // row layout. Every other type, including icon entries, gets the icon cell layout.
        if (i == SectionHeaderItem.typeId) {
            return new IconSetViewHolder(ViewInflater.inflate(viewGroup, R.layout.view_basic_section_header, false));
        }
        if (i == iconViewType) {
            return new IconSetViewHolder(ViewInflater.inflate(viewGroup, R.layout.view_basic_row, false));
        }
        return new IconSetViewHolder(ViewInflater.inflate(viewGroup, R.layout.view_icon_set_icon, false));
    }

    // Builds the rows once: an optional "no results" row, then a header and the entries of every group.
    public final List getRows() {
        // Once built, the list stays in rows and is returned as is. A new iconSet or searchActive
        // value shows only after rows is set back to null.
        ArrayList arrayList = this.rows;
        if (arrayList != null) {
            return arrayList;
        }
        ArrayList arrayList2 = new ArrayList();
        // The no-results row is added only while a search is active and the set has no groups.
        // Outside a search, an empty set gives an empty list.
        if (this.searchActive) {
            IconSet iconSet = this.iconSet;
            if (iconSet == null) {
                // Either this call or the throw null after it ends in an exception, so getRows
                // needs iconSet assigned first.
                Preconditions.throwUninitialized("mIconSet");
                throw null;
            }
            if (iconSet.iconGroups.isEmpty()) {
                LazyValue lazyValue = ResourceStrings.resources;
                String stringById = ResourceStrings.getStringById(R.string.no_icon_set_search_results_text);
                arrayList2.add(new ButtonListItem("NO_SEARCH_RESULTS_ROW", stringById, null, null, null, false, false, false, false, null, null, null, iconViewType, null, null, 0, 491260));
            }
        }
        IconSet iconSet2 = this.iconSet;
        if (iconSet2 == null) {
            Preconditions.throwUninitialized("mIconSet");
            throw null;
        }
        Iterator it = iconSet2.iconGroups.iterator();
        while (it.hasNext()) {
            IconSetGroup iconSetGroup = (IconSetGroup) it.next();
            arrayList2.add(new SectionHeaderItem(12, iconSetGroup.identifier, iconSetGroup.displayName, false));
            Iterator it2 = ListUtils.withIndex(iconSetGroup.iconEntries).iterator();
            while (true) {
                IndexedIterator indexedIterator = (IndexedIterator) it2;
                if (indexedIterator.source.hasNext()) {
                    IndexedValue indexedValue = (IndexedValue) indexedIterator.next();
                    // The index counts from 0 inside each group, not across the whole list, and
                    // the spacing decoration uses it to find the column. For example, a group of 7
                    // entries on a 4-column grid gets indexes 0 to 6, which fall in columns
                    // 0,1,2,3,0,1,2.
                    int i = indexedValue.index;
                    IconSetEntry iconSetEntry = (IconSetEntry) indexedValue.value;
                    arrayList2.add(new IconSetEntryItem(iconSetEntry, i, iconSetGroup.identifier));
                } else {
                    break;
                }
            }
        }
        this.rows = arrayList2;
        return arrayList2;
    }
}
