/*
 * Supplies the rows for a list, an optional header followed by one image row, and creates
 * ClickAction view holders for those two row types.
 */
package app.ui;

import android.view.ViewGroup;

import app.melnomex.BaseRowViewHolder;
import app.recycler.BaseRowAdapter;

import com.lorribex.anylist.R;

import java.util.ArrayList;
import java.util.List;

public final class WhatsNewAdapter extends BaseRowAdapter {
    public final boolean showTemplates;

    public WhatsNewAdapter(boolean z) {
        this.showTemplates = z;
    }

    @Override // app.recycler.BaseRowAdapter
    public final BaseRowViewHolder createRowViewHolder(ViewGroup viewGroup, int i) {
        viewGroup.getClass();
        // Each known view type maps to its own ClickAction variant; any other type falls back to
        // the base adapter.
        if (i == WhatsNewHeaderRow.VIEW_TYPE) {
            return new ClickAction(viewGroup, 0);
        }
        if (i == ListSortFragment.VIEW_TYPE) {
            return new ClickAction(viewGroup, 1);
        }
        return super.createRowViewHolder(viewGroup, i);
    }

    @Override // app.recycler.BaseRowAdapter
    public final List buildRows() {
        ArrayList arrayList = new ArrayList();
        // The header row appears only when showTemplates is true, while the image row is always
        // added, giving one or two rows.
        if (this.showTemplates) {
            arrayList.add(new WhatsNewHeaderRow());
        }
        arrayList.add(new ListSortFragment(Integer.valueOf(R.drawable.whats_new_recipe_timers)));
        return arrayList;
    }
}
