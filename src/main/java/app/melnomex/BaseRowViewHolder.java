/*
 * Base class for list-row view holders. bind stores the row's item. For holders that also
 * implement SelectionIndicator it refreshes the selection circle, and for those that implement
 * ImageHolder it shows or hides the image. getItemData throws if it is read before the first bind,
 * so bind must run before anything reads the item. attachToAdapter routes the accessory button's
 * clicks to the given adapter through a RowAccessoryClickListener.
 */
package app.melnomex;

import android.view.View;
import android.widget.ImageButton;

import com.lorribex.anylist.R;

import app.ui.BaseFragment;
import checks.Preconditions;
import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import adapter.EditableItem;
import g3.o1_2;

public abstract class BaseRowViewHolder extends o1_2 {
    public boolean selectable;
    public ListItem itemData;
    public BaseFragment popup;
    /** Set by holders that subscribe to the event bus themselves while they show an item. */
    public boolean registersForEvents;

    public BaseRowViewHolder(View view) {
        super(view);
        selectable = true;
    }

    public void bind(ListItem itemData) {
        // getClass() only forces a NullPointerException on a null item, before any field is
        // written.
        itemData.getClass();
        this.itemData = itemData;
        if (this instanceof SelectionIndicator) {
            ((SelectionIndicator) this).bindSelectionCircle();
        }
        if (this instanceof ImageHolder) {
            ImageHolder h = (ImageHolder) this;
            // This reads back, through getItemData, the item stored a few lines above, so it
            // cannot fail here.
            ListItem itemData2 = ((BaseRowViewHolder) h).getItemData();
            EditableItem obj = itemData2 instanceof EditableItem ? (EditableItem) itemData2 : null;
            // The image is shown only for items that implement EditableItem and report reorderable;
            // any other item hides it.
            h.getImageView().setVisibility(obj != null && obj.isReorderable() ? 0 : 8);
        }
    }

    public final ListItem getItemData() {
        ListItem obj = this.itemData;
        if (obj != null) {
            return obj;
        }
        // The field is null until the first bind, so the helper is called to report it; the throw
        // null after it means the method never returns without an item.
        Preconditions.throwUninitializedPropertyAccessException("itemData");
        throw null;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void unbind() {
        // no-op default
    }

    /**
     * The row layout must contain an ImageButton with the id accessory_button, or this cast or
     * call fails.
     */
    public final void setAccessoryListener(BaseRowAdapter presenter) {
        ((ImageButton) itemView.findViewById(R.id.accessory_button))
                .setOnClickListener(new RowAccessoryClickListener(presenter, this));
    }

    public final void attachToAdapter(BaseRowAdapter presenter) {
        setAccessoryListener(presenter);
    }

    /**
     * The flags argument is ignored, and selectable stays false, unlike in the one-argument
     * constructor.
     */
    public BaseRowViewHolder(View view, int flags) {
        super(view);
    }
}
