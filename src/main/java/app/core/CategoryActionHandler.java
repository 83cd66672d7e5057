/*
 * Adapts a list of categories for an autocomplete field. Each row shows a category's display name
 * and icon, and a click listener is bound to that row's category. `getCount` and `getItem` read
 * only `categories`, so the dropdown is empty until that list is replaced. Filtering goes through
 * a fresh `AutoCompleteFilter` built around this adapter.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorribex.anylist.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import app.ui.ActionClickListener2;
import app.ui.ActionHandler;
import checks.Preconditions;
import collections.EmptyValues;

public final class CategoryActionHandler extends ArrayAdapter implements Filterable {

    public Set<String> selectedIds;

    public LinkedHashMap<String, ListCategoryWrapper> categoriesById;

    public ActionHandler selectionListener;

    /**
     * Starts as the shared empty list, so `getCount` returns 0 and `getView` is never asked for a
     * row before real categories are assigned.
     */
    public List<ListCategoryWrapper> categories = EmptyValues.LIST;

    public ListCategoryWrapper selectedCategory;

    /**
     * Set once from the same layout passed to the superclass; `getView` inflates rows from this
     * value, not from the superclass.
     */
    public final int itemLayoutId;


    @Override
    public final Object getItem(int i) {
        return (ListCategoryWrapper) this.categories.get(i);
    }

    @Override
    public final int getCount() {
        return this.categories.size();
    }

    @Override
    public final Filter getFilter() {
        // A new filter is built on every call, with this adapter and a mode value of 0.
        return new AutoCompleteFilter(this, 0);
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            View view2 = LayoutInflater.from(getContext()).inflate(this.itemLayoutId, viewGroup, false);
            RowViewHolder2 holder = new RowViewHolder2();
            View findViewById = view2.findViewById(R.id.category_name_text);
            holder.title = (TextView) findViewById;
            View findViewById2 = view2.findViewById(R.id.category_icon);
            holder.icon = (ImageView) findViewById2;
            view2.setTag(holder);
            ListCategoryWrapper listCategoryWrapper = (ListCategoryWrapper) this.categories.get(position);
            // A null category at this position leaves the row's text and icon unchanged, but a
            // click listener is still bound with the null category.
            if (listCategoryWrapper != null) {
                TextView textView = holder.title;
                if (textView != null) {
                    textView.setText(listCategoryWrapper.getDisplayName());
                    ImageView imageView = holder.icon;
                    if (imageView != null) {
                        imageView.setImageResource(listCategoryWrapper.getIconColorResource());
                    } else {
                        // Reached only when the inflated layout lacks the icon view;
                        // `throwUninitialized` reports the missing view and the `throw null` ends
                        // the method.
                        Preconditions.throwUninitialized("categoryIconView");
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitialized("categoryNameTextView");
                    throw null;
                }
            }
            // The listener is rebuilt on every bind, so a recycled row reports the category now at
            // its position, not the one it showed before.
            view2.setOnClickListener(new ActionClickListener2(15, listCategoryWrapper, this));
            return view2;
        } else {
            // The cast assumes every recycled view came from this adapter; a view without this
            // holder tag would fail here.
            Object tag = view.getTag();
            RowViewHolder2 holder2 = (RowViewHolder2) tag;
            ListCategoryWrapper listCategoryWrapper2 = (ListCategoryWrapper) this.categories.get(position);
            if (listCategoryWrapper2 != null) {
                TextView textView2 = holder2.title;
                if (textView2 != null) {
                    textView2.setText(listCategoryWrapper2.getDisplayName());
                    ImageView imageView2 = holder2.icon;
                    if (imageView2 != null) {
                        imageView2.setImageResource(listCategoryWrapper2.getIconColorResource());
                    } else {
                        Preconditions.throwUninitialized("categoryIconView");
                        throw null;
                    }
                } else {
                    Preconditions.throwUninitialized("categoryNameTextView");
                    throw null;
                }
            }
            // Same binding as the freshly inflated branch: text, then icon, then a new click
            // listener for the category at `position`.
            view.setOnClickListener(new ActionClickListener2(15, listCategoryWrapper2, this));
            return view;
        }
    }

    public CategoryActionHandler(Context context) {
        super(context, R.layout.view_autocomplete_category);
        this.itemLayoutId = R.layout.view_autocomplete_category;
    }
}
