package ui;

import android.view.ViewGroup;

import com.lorribex.anylist.R;

import app.list.rows.RowClickListener2;
import app.melnomex.BaseRowViewHolder;
import app.recycler.ListItem;
import app.util2.ViewInflater;

/**
 * The holder of the add-entries screen's browse row (kind 4): four buttons that open the recipes,
 * notes, queue and templates to pick entries from; RowClickListener2 kinds 5 to 8 run the row's
 * actions.
 */
public final class TextHeaderViewHolder extends BaseRowViewHolder {
    public final int kind;

    public TextHeaderViewHolder(ViewGroup parent, int kind) {
        super(ViewInflater.inflate(parent, R.layout.view_meal_plan_add_entries_browse_row, false), 0);
        this.kind = kind;
    }

    @Override
    public void bind(ListItem item) {
        super.bind(item);
        itemView.findViewById(R.id.add_entries_browse_recipes_button).setOnClickListener(new RowClickListener2(item, 5));
        itemView.findViewById(R.id.add_entries_browse_notes_button).setOnClickListener(new RowClickListener2(item, 6));
        itemView.findViewById(R.id.add_entries_browse_queue_button).setOnClickListener(new RowClickListener2(item, 7));
        itemView.findViewById(R.id.add_entries_browse_templates_button).setOnClickListener(new RowClickListener2(item, 8));
    }
}
