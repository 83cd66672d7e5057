package math;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.material.button.MaterialButton;
import com.lorribex.anylist.R;

import app.core.AddEntriesDescriptor;

/** The button that adds the entry being edited to where the add-entries screen points. */
public final class AddEntriesButtonFactory {

    private AddEntriesButtonFactory() {
    }

    /** Titled for the target: the calendar, the queue, the pinned entries or a template. */
    public static MaterialButton create(Context context, AddEntriesDescriptor descriptor) {
        int titleId = R.string.add_to_calendar;
        if (descriptor.isQueueType()) {
            titleId = R.string.add_to_queue;
        } else if (descriptor.isFavoriteType()) {
            titleId = R.string.add_to_pinned_entries;
        } else if (descriptor.isTemplateType()) {
            titleId = R.string.add_to_template;
        }
        MaterialButton button = new MaterialButton(context);
        button.setText(titleId);
        button.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }
}
