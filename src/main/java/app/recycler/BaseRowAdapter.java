/*
 * Backs a RecyclerView with rows that subclasses produce in buildRows, and keeps view holders,
 * stable ids, focus and drag state in step with those rows. updateItems is the central path: it
 * saves the focused field's text and selection, replaces items, drops the identifier map cache,
 * notifies the view by diff or full refresh, and posts a delayed restore of the field. A reorder
 * starts with startDrag, which snapshots the rows into pendingItems; while that snapshot exists
 * every rebuild copies it instead of calling buildRows, and finishDrag or clearPending ends it.
 * Lookups, scrolling and keyboard helpers all find rows by identifier through indexOfIdentifier.
 */
package app.recycler;

import app.browse.rows.CalendarSettings;
import app.events.EventBusHolder;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.BasicRow;
import app.melnomex.ButtonListItem;
import app.melnomex.ButtonRow;
import app.melnomex.ButtonRowViewHolder;
import app.melnomex.GenericRowHolder;
import app.melnomex.ColoredTextRowItem;
import app.melnomex.EditableRowHost;
import app.melnomex.EmptyTableHolder;
import app.melnomex.ImageHolder;
import app.melnomex.ImageLoadable;
import app.melnomex.ListItemBase2;
import app.melnomex.IndexedItem;
import app.melnomex.IndexedRowViewHolder;
import app.melnomex.LabelItem;
import app.melnomex.MelnoMexViewHolder;
import app.melnomex.PhotoRowHolder;
import app.melnomex.RowAccessoryClickListener;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SectionRow;
import app.melnomex.SimpleListItem;
import app.melnomex.TextButtonRowHolder;
import app.melnomex.TextFieldHolder;
import app.melnomex.TextFieldItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextRowItem2;
import app.melnomex.ViewHolderBase;
import app.melnomex.TextRowItem;
import app.melnomex.TitledItem;
import app.list.display.ExecutorHolder;
import app.list.rows.IconRowViewHolder;
import app.list.rows.TextRowViewHolder;
import app.mealplan.ConfirmActionCallback;
import app.mealplan.DragHandler;
import app.mealplan.RowViewHolder2;
import app.mealplan.RowViewHolder;
import app.push.NotificationPayload;
import app.list.rows.IconItem;
import app.list.rows.ItemRow;
import app.list.rows.TotalCostItem;
import app.recipe.detail.SectionHeaderViewHolder;
import app.melnomex.TextInputRowHolder;
import app.search.DensityUtils;
import app.ui.BaseFragment;
import app.ui.TouchHandler;
import app.ui.lists.FocusChangeHandler;
import app.util2.KeyboardHelper;
import app.util2.ViewInflater;
import com.lorribex.anylist.R;
import swipe.DragShadow;
import swipe.EdgeScroller;

import g3.m0_2;
import g3.o1_2;
import g3.z_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.view.ActionMode;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public abstract class BaseRowAdapter extends m0_2 {

  /**
   * Row distance under which scrollTo animates: with row 10 first visible, target 65 (distance 55)
   * scrolls smoothly, while target 80 (distance 70) jumps.
   */
  private static final int SCROLL_THRESHOLD = 60;

  /**
   * Current rows, null until the first updateItems; getItems, getItem, indexOfIdentifier,
   * getItemMap and the stable ids all read this list.
   */
  public List<ListItem> items;
  /**
   * Snapshot taken by startDrag; while non-null, updateItems copies it instead of calling
   * buildRows, and isReorderable reports true.
   */
  public ArrayList<ListItem> pendingItems;
  /**
   * Identifier of the row being reordered; bind hides a CalendarSettings row with this identifier,
   * and hasPending tests it.
   */
  public String pendingIdentifier;
  /**
   * Index the dragged row started at, or -1; finishDrag compares it with the row's index after the
   * move.
   */
  public int pendingPosition = -1;
  /**
   * Field index inside focusedHolder; updateItems saves text only when this and focusedHolder are
   * both set.
   */
  public Integer focusedPosition;
  public EditableRowHost focusedHolder;
  /**
   * True only while updateItems clears focus from the saved field.
   */
  public boolean ignoreFocusChange;
  /**
   * When true, updateItems replaces the rows without notifying the view; reloadRowWithIdentifier
   * sets it around its rebuild.
   */
  public boolean suppressDiff;
  /**
   * When true, updateItems never carries the user's edited text into the delayed restore.
   */
  public boolean keepTextOnDiff;
  /**
   * When true, updateItems returns at once and items stay as they are.
   */
  public boolean frozen;
  public RecyclerView recyclerView;
  public ActionMode actionMode;
  public z_2 itemTouchHelper;
  /**
   * Identifiers in insertion order; a long-pressed row in this set drags the whole set.
   */
  public final LinkedHashSet<String> selectionOrder = new LinkedHashSet<>();
  public EdgeScroller autoScroller;
  /**
   * Built lazily by getItemMap and set to null on every rebuild, so it always matches the current
   * items.
   */
  public LinkedHashMap<String, ListItem> itemMapCache;
  /**
   * Identifier-to-id table that is only added to, so an identifier keeps its id across rebuilds
   * and reorders.
   */
  public final LinkedHashMap<String, Long> stableIds = new LinkedHashMap<>();
  /**
   * Next id to hand out; ids start at 0 and rise by one for each new identifier.
   */
  public long nextStableId;
  public String dragIdentifier;
  /**
   * Identifiers carried by the current drag, set in beginDragAnimation.
   */
  public Set<String> selectedIdentifiers;
  /** The columns of the grid that shows the rows (1 for a plain list); the grid decorations read it. */
  public int spanCount = 1;
  /**
   * Touch point that must be set before beginDragAnimation runs, or the drag does not start.
   */
  public Point dragTouchPoint;
  public Point dragStartPoint;
  public int dragPosition = -1;
  /**
   * Drag image view, added to the RecyclerView's parent.
   */
  public ImageView dragShadow;
  /**
   * Assigned to each holder's popup field on bind and cleared on recycle.
   */
  public BaseFragment dragListener;

  public BaseRowAdapter() {
    // Stable ids may only be switched on while no observers are registered
    setHasStableIds(true);
  }

  /**
   * Called by updateItems whenever no drag snapshot exists; the returned list becomes items.
   */
  public abstract List<ListItem> buildRows();

  public void onItemsChanged() {}

  public void onSelectionCleared() {}

  /**
   * Receives the identifiers being dragged; its result is handed to the drag start together with
   * the shadow builder.
   */
  public Object createDragPayload(Set selectedIds) { return null; }

  public boolean canDragPosition(int position) { return true; }

  public int getDropPosition(int fromPosition, int toPosition) { return toPosition; }

  public void onDragMoved(int toPosition) {}

  /**
   * Called by finishDrag only when the dragged row ended at a different index; finishDrag does not
   * rebuild the rows in that case.
   */
  public void onDragComplete(ListItem item, int toPosition) {}

  public boolean onDragEvent(DragEvent event) { return false; }

  /**
   * Reached through startDrag(int, Object).
   */
  public void onPayloadBound(int position, Object payload) {}

  /**
   * Reached through onDragEnterRow.
   */
  public void onPayloadChanged(int position, Object payload) {}

  public void onHolderBindStart(BaseRowViewHolder holder) {}

  public void onHolderAttached(BaseRowViewHolder holder) {}

  public void onHolderDetached(BaseRowViewHolder holder) {}

  /**
   * A tap on the row; a list that names only onRowSelected, or only onHolderDetached (the name
   * several adapters give their tap handler), takes the tap there.
   */
  public void onRowClicked(BaseRowViewHolder holder) { onRowSelected(holder); onHolderDetached(holder); }

  /** A tap on the row's accessory button. */
  public void onRowSelected(BaseRowViewHolder holder) {}

  public void onRowLongClicked(BaseRowViewHolder holder) {}

  /** A row swiped away, to remove what it stands for. */
  public void onItemSwiped(BaseRowViewHolder holder) {}

  /** The long press is always taken, so the view's own handling does not run after it. */
  public final boolean onRowLongClick(BaseRowViewHolder holder) {
    onRowLongClicked(holder);
    return true;
  }

  /** A bulk-menu action other than select all or deselect all, by menu item ID. */
  public void onBulkActionSelected(int menuItemId) {}

  /** The hovered drop date, cleared when a drag ends. */
  public void resetHoverDate() {}

  /** A drag left the list: drop-target styling is undone. */
  public void onDragEnded() {}

  /** Rows are moved under the pointer only while this adapter's own drag holds a snapshot. */
  public final boolean isReorderable() { return pendingItems != null; }

  /**
   * Begins a reorder snapshot for the row at position; no selection set is changed.
   */
  public final void selectItem(int position) { startDrag(position); }

  public final void completeDrop() { finishDrag(); }

  /**
   * Does nothing unless a snapshot exists.
   */
  public final void cancelReorder() { clearPending(); }

  public final void onDragEnterRow(int position, Object payload) { onPayloadChanged(position, payload); }

  /** Something dragged from elsewhere is dropped on the row at position. */
  public final void startDrag(int position, Object payload) { onPayloadBound(position, payload); }

  /** The long-pressed row's drag begins from the recorded touch point. */
  public final boolean startDrag(o1_2 holder) { return beginDragAnimation(holder); }

  public final void onDragExited() { onDragEnded(); }

  public final void resetScroll() { resetHoverDate(); }

  /** Rebuilds the rows and redraws the one row with this identifier. */
  public static void reloadRowWithIdentifier(BaseRowAdapter adapter, String identifier) {
    // suppressDiff keeps the rebuild from notifying the whole list, so only the matching row is
    // redrawn afterwards; if no row has the identifier, the rows are still replaced but nothing is
    // notified.
    adapter.suppressDiff = true;
    adapter.updateItems(false);
    adapter.suppressDiff = false;
    int position = adapter.indexOfIdentifier(identifier);
    if (position != -1) {
      adapter.notifyItemChanged(position);
    }
  }

  /** Rebuilds the rows (the switch rows show the stored state again). */
  public final void setChecked(boolean animate) { updateItems(animate); }

  public final void setVisible(boolean animate) { updateItems(animate); }

  public final void reloadItems(boolean animate) { updateItems(animate); }

  public final void setMoving(boolean animate) { updateItems(animate); }

  public final EditText findEditTextForRow(String identifier, Integer position) { return findEditText(identifier, position); }

  public final EditText getRowView(String identifier, Integer position) { return findEditText(identifier, position); }

  public final int indexOfRow(String identifier) { return indexOfIdentifier(identifier); }

  public final void scrollToRow(String identifier, boolean applyBottomPadding, boolean animated, boolean clearFocus, ze.a_2 callback) { scrollTo(identifier, applyBottomPadding, animated, clearFocus, callback); }

  public static void scrollToRow(BaseRowAdapter adapter, String identifier) { focusRow(adapter, identifier); }

  /**
   * Like the overloads below, this passes its arguments to scrollToIdentifierWithDefaults, where
   * bits in flags can override them.
   */
  public static void scrollToRow(BaseRowAdapter adapter, String identifier, boolean applyBottomPadding, boolean animated, ConfirmActionCallback callback, int flags) { scrollToIdentifierWithDefaults(adapter, identifier, applyBottomPadding, animated, callback, flags); }

  public static void scrollToRow$default(BaseRowAdapter adapter, String identifier, boolean applyBottomPadding, boolean animated, ConfirmActionCallback callback, int flags) { scrollToIdentifierWithDefaults(adapter, identifier, applyBottomPadding, animated, callback, flags); }

  public static void scrollToIdentifier(BaseRowAdapter adapter, String identifier, boolean applyBottomPadding, boolean animated, ConfirmActionCallback callback, int flags) { scrollToIdentifierWithDefaults(adapter, identifier, applyBottomPadding, animated, callback, flags); }

  public static void scrollTo(BaseRowAdapter adapter, String identifier) { focusRow(adapter, identifier); }

  /**
   * Scrolls to the row; no row is added here.
   */
  public static void addHeaderRow(BaseRowAdapter adapter, String identifier, boolean applyBottomPadding, boolean animated, ConfirmActionCallback callback, int flags) { scrollToIdentifierWithDefaults(adapter, identifier, applyBottomPadding, animated, callback, flags); }

  public static void addRow(BaseRowAdapter adapter, String identifier, boolean applyBottomPadding, boolean animated, ConfirmActionCallback callback, int flags) { scrollToIdentifierWithDefaults(adapter, identifier, applyBottomPadding, animated, callback, flags); }

  /**
   * Substitutes a fallback when items is null, so callers never receive null.
   */
  public final List<ListItem> getItems() {
    List<ListItem> result = items;
    return result == null ? (List) ne.r_2.C : result;
  }

  /**
   * Returns null while items is null.
   */
  public final ListItem getItem(int position) {
    List<ListItem> current = items;
    return current != null ? (ListItem) ne.i.v(position, current) : null;
  }

  /**
   * On duplicate identifiers the map holds the last matching row, whereas indexOfIdentifier
   * returns the first.
   */
  public final ListItem getItemByIdentifier(String identifier) {
    return getItemMap().get(identifier);
  }

  /**
   * A position with no row leaves all pending state untouched.
   */
  public final void startDrag(int position) {
    ListItem fromItem = getItem(position);
    if (fromItem != null) {
      // Until finishDrag or clearPending, updateItems rebuilds rows from this snapshot instead of
      // buildRows.
      pendingIdentifier = fromItem.getIdentifier();
      pendingPosition = position;
      List<ListItem> currentItems = getItems();
      // A new list, so later changes to items do not alter the snapshot.
      pendingItems = new ArrayList<>(currentItems);
      // Only a hidden CalendarSettings row rebuilds at once, which rebinds it and makes bind hide
      // the row whose identifier is pending.
      if (fromItem instanceof CalendarSettings && ((CalendarSettings) fromItem).hidden) {
        updateItems(false);
      }
    }
  }

  /**
   * Each early return rebuilds through buildRows. Example: started at 3 and now at 5 calls
   * onDragComplete(item, 5); started at 3 and still at 3 just rebuilds.
   */
  public final void finishDrag() {
    // Pending state is cleared first so any updateItems below rebuilds through buildRows. items
    // still holds the dragged order, and the lookups below read that order.
    pendingItems = null;
    String identifier = pendingIdentifier;
    int savedPosition = pendingPosition;
    pendingIdentifier = null;
    pendingPosition = -1;
    if (identifier == null) {
      updateItems(false);
      return;
    }
    ListItem item = getItemByIdentifier(identifier);
    if (item == null) {
      updateItems(false);
      return;
    }
    int newPosition = indexOfIdentifier(identifier);
    if (newPosition == -1) {
      updateItems(false);
      return;
    }
    if (savedPosition == newPosition) {
      updateItems(false);
      return;
    }
    onDragComplete(item, newPosition);
  }

  /**
   * Keyed on the identifier, so this is false after startDrag hits a missing row.
   */
  public final boolean hasPending() {
    return pendingIdentifier != null;
  }

  /**
   * Rebuilding through buildRows throws away the dragged order.
   */
  public final void clearPending() {
    if (pendingItems != null) {
      pendingItems = null;
      pendingIdentifier = null;
      pendingPosition = -1;
      updateItems(false);
    }
  }

  /**
   * Linear scan that returns the first row whose identifier matches, or -1 when none matches or
   * items is null.
   */
  public final int indexOfIdentifier(String identifier) {
    List<ListItem> current = items;
    if (current != null) {
      int i = 0;
      for (ListItem item : current) {
        if (af.k_2.a(item.getIdentifier(), identifier)) {
          return i;
        }
        i++;
      }
    }
    return -1;
  }

  /**
   * Returns a fallback map, not cached, while items is null; otherwise the map keeps row order and
   * has a capacity of at least 16.
   */
  public final Map<String, ListItem> getItemMap() {
    List<ListItem> current = items;
    if (current == null) {
      return (Map) ne.s_2.C;
    }
    if (itemMapCache == null) {
      int capacity = ne.w_2.c(ne.k_2.h(current, 10));
      if (capacity < 16) {
        capacity = 16;
      }
      LinkedHashMap<String, ListItem> map = new LinkedHashMap<>(capacity);
      for (ListItem item : current) {
        map.put(item.getIdentifier(), item);
      }
      itemMapCache = map;
    }
    LinkedHashMap<String, ListItem> result = itemMapCache;
    return result;
  }

  /**
   * Maps each row type's VIEW_TYPE to its holder. An unknown type throws, and LabelItem is the
   * last case.
   */
  public BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
    // Checks run in order and the first match wins, so two types sharing a value get the earlier
    // holder.
    if (viewType == TextRowItem2.viewType) {
      return new TextRowViewHolder(parent, 1);
    }
    if (viewType == ButtonListItem.viewType) {
      return new BasicRow(parent);
    }
    if (viewType == ButtonRow.VIEW_TYPE) {
      return new MelnoMexViewHolder(parent);
    }
    if (viewType == TitledItem.typeId) {
      return new TextButtonRowHolder(parent, 1);
    }
    if (viewType == IndexedItem.typeId) {
      return new IndexedRowViewHolder(parent);
    }
    if (viewType == TextFieldItem.typeId) {
      return new TextFieldHolder(parent, R.layout.view_text_field_row);
    }
    if (viewType == ViewHolderBase.typeId) {
      View view = ViewInflater.inflate(parent, R.layout.view_checkbox_row, false);
      BaseRowViewHolder holder = new GenericRowHolder(view);
      // Among the cases here, this checkbox row is the only holder marked selectable.
      holder.selectable = true;
      CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkbox_row_checkbox);
      TextView titleText = (TextView) view.findViewById(R.id.checkbox_row_title_text);
      TextView detailText = (TextView) view.findViewById(R.id.checkbox_row_detail_text);
      LinearLayout textContainer = (LinearLayout) view.findViewById(R.id.checkbox_row_text_container);
      view.findViewById(R.id.checkbox_row_top_divider);
      view.findViewById(R.id.checkbox_row_bottom_divider);
      return holder;
    }
    if (viewType == ListItemBase2.typeId) {
      return new PhotoRowHolder(parent);
    }
    if (viewType == TextFieldRow.VIEW_TYPE) {
      return new TextInputRowHolder(parent, 1);
    }
    if (viewType == TotalCostItem.viewType) {
      return new RowViewHolder2(parent, 1);
    }
    if (viewType == SectionRow.VIEW_TYPE) {
      return new EmptyTableHolder(parent);
    }
    if (viewType == ColoredTextRowItem.viewType) {
      return new ButtonRowViewHolder(parent);
    }
    if (viewType == ItemRow.VIEW_TYPE) {
      return new RowViewHolder(parent, 1);
    }
    if (viewType == TextRowItem.typeId) {
      return new TextButtonRowHolder(parent, 0);
    }
    if (viewType == IconItem.viewType) {
      return new IconRowViewHolder(parent);
    }
    if (viewType == SimpleListItem.viewType) {
      return new SectionHeaderViewHolder(parent, 2);
    }
    if (viewType == SectionHeaderItem.typeId) {
      return new SectionHeaderViewHolder(parent, 1);
    }
    if (viewType != LabelItem.typeId) {
      throw new RuntimeException("Adapter " + this + " cannot create holder for viewType: " + viewType);
    }
    return new RowViewHolder(parent, 6);
  }

  /**
   * Returns false when the holder is not a row holder, no touch point is set, no RecyclerView is
   * attached, or the RecyclerView's parent is not a ViewGroup; dragStartPoint is already set in
   * the last two cases.
   */
  public final boolean beginDragAnimation(o1_2 viewHolder) {
    if (!(viewHolder instanceof BaseRowViewHolder)) {
      return false;
    }
    ListItem item = ((BaseRowViewHolder) viewHolder).getItemData();
    View view = viewHolder.C;
    Point touch = dragTouchPoint;
    if (touch == null) {
      return false;
    }
    dragStartPoint = touch;
    RecyclerView rv = recyclerView;
    if (rv == null) {
      return false;
    }
    Set ids;
    // Example: with selection {a, b}, pressing b drags {a, b}, shows a badge of 2 and draws at
    // alpha 0.5; pressing c drags {c} with no badge at full alpha.
    if (ne.i.T(selectionOrder).contains(item.getIdentifier())) {
      ids = ne.i.T(ne.i.T(selectionOrder));
    } else {
      ids = ne.z_2.c(item.getIdentifier());
    }
    ImageView shadow = new ImageView(view.getContext());
    shadow.setLayoutParams(new FrameLayout.LayoutParams(view.getWidth(), view.getHeight()));
    boolean isBasicRow = viewHolder instanceof BasicRow;
    boolean hideDivider = false;
    // The selectable background is hidden while the row is drawn into the drag image
    if (isBasicRow) {
      // A visible bottom divider is hidden so the drag image leaves it out.
      View bottomDiv = ((BasicRow) viewHolder).bottomDivider;
      // 0 and 8 are View.VISIBLE and View.GONE. The background is restored right after drawing, so
      // the live row is left as it was.
      hideDivider = bottomDiv.getVisibility() == 0;
      if (hideDivider) {
        bottomDiv.setVisibility(8);
      }
    }
    // The bitmap matches the row's current size and is drawn from the live view.
    Bitmap bitmap = Bitmap.createBitmap(
        view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    if (isBasicRow && hideDivider) {
      ((BasicRow) viewHolder).bottomDivider.setVisibility(0);
    }
    // Measured and laid out at the row's exact size by hand, so the image view has its size before
    // any layout pass.
    shadow.setVisibility(View.INVISIBLE);
    shadow.setImageBitmap(bitmap);
    shadow.measure(
        View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
    shadow.layout(0, 0, shadow.getMeasuredWidth(), shadow.getMeasuredHeight());
    ViewParent parent = rv.getParent();
    ViewGroup group = parent instanceof ViewGroup ? (ViewGroup) parent : null;
    if (group == null) {
      return false;
    }
    // The shadow goes into the RecyclerView's parent, not the list itself.
    group.addView(shadow);
    dragShadow = shadow;
    dragIdentifier = item.getIdentifier();
    selectedIdentifiers = ids;
    Object payload = createDragPayload(ids);
    Collection<String> sel = selectedIdentifiers;
    int count = sel != null ? sel.size() : 0;
    // Only a multi-row drag shows a count.
    Integer displayCount = count > 1 ? Integer.valueOf(count) : null;
    float alpha = count == 1 ? 1.0f : 0.5f;
    DragShadow builder = new DragShadow(shadow, touch, displayCount, alpha);
    WeakHashMap viewAnimators = x1.l0_2.a;
    x1.f0_2.b(shadow, null, builder, payload, 0);
    // Rebuilds from the snapshot when one exists, so bound rows reflect the drag.
    updateItems(false);
    return true;
  }

  /**
   * Nothing happens while frozen. Otherwise the field state is saved, rows are replaced, the view
   * is notified unless suppressDiff is set, and a restore is posted when a field was saved.
   */
  public final void updateItems(boolean animate) {
    if (frozen) {
      return;
    }
    // Holders shared with DeferredAction; defaults are an empty original text and selection bounds
    // of -1.
    runtime.ResultHolder rowIdentifier = new runtime.ResultHolder();
    runtime.ResultHolder originalText = new runtime.ResultHolder();
    originalText.value = "";
    runtime.ResultHolder editedText = new runtime.ResultHolder();
    runtime.IntHolder selectionStart = new runtime.IntHolder();
    selectionStart.value = -1;
    runtime.IntHolder selectionEnd = new runtime.IntHolder();
    selectionEnd.value = -1;
    EditableRowHost focused = focusedHolder;
    Integer focusedPos = focusedPosition;
    // Remember the focused field's text and selection so they can be restored after the update
    if (focused != null && focusedPos != null) {
      // A saved position whose holder has no matching field skips the saving.
      EditText edit = focused.findEditText(focusedPos);
      if (edit != null) {
        rowIdentifier.value = focused.getRowIdentifier();
        originalText.value = String.valueOf(focused.getText(focusedPos.intValue()));
        editedText.value = edit.getText().toString();
        // Edited text is carried over only when it differs from the stored text: stored "Milk" and
        // typed "Milk 2" keeps "Milk 2", while typed "Milk" leaves null.
        if (af.k_2.a(editedText.value, originalText.value) || keepTextOnDiff) {
          editedText.value = null;
        }
        selectionStart.value = edit.getSelectionStart();
        selectionEnd.value = edit.getSelectionEnd();
        ignoreFocusChange = true;
        // Focus is cleared before the rows change.
        edit.clearFocus();
        ignoreFocusChange = false;
      }
    }
    // The previous list is kept for the diff before items is replaced.
    List<ListItem> oldItems = items;
    if (oldItems == null) {
      oldItems = (List) ne.r_2.C;
    }
    ArrayList<ListItem> pending = pendingItems;
    List<ListItem> newItems;
    // While a drag is pending, rows come from pendingItems and buildRows is not called.
    if (pending != null) {
      newItems = ne.i.O(pending);
    } else {
      newItems = buildRows();
    }
    items = newItems;
    // Dropping the cache makes the next getItemMap rebuild it from the new rows.
    itemMapCache = null;
    if (!suppressDiff) {
      if (animate) {
        // Myers diff between the old and new rows, then dispatch the updates in batches
        ItemDiffCallback callback = new ItemDiffCallback(oldItems, newItems);
        androidx.recyclerview.widget.DiffUtil.calculateDiff(new androidx.recyclerview.widget.DiffUtil.Callback() {
          @Override
          public int getOldListSize() {
            return callback.oldItems.size();
          }

          @Override
          public int getNewListSize() {
            return callback.newItems.size();
          }

          @Override
          public boolean areItemsTheSame(int oldPosition, int newPosition) {
            return callback.areItemsTheSame(oldPosition, newPosition);
          }

          @Override
          public boolean areContentsTheSame(int oldPosition, int newPosition) {
            return ((ListItem) callback.newItems.get(newPosition)).isContentEqual((ListItem) callback.oldItems.get(oldPosition));
          }
        }).dispatchUpdatesTo(this);
      } else {
        // Without animation every row is rebound.
        notifyDataSetChanged();
      }
    }
    // A restore is posted 100 ms later only when a field's text was saved above.
    if (rowIdentifier.value != null && focusedPos != null) {
      ExecutorHolder.main.postDelayed(
          new DeferredAction(this, rowIdentifier, focusedPos, editedText, selectionStart, selectionEnd, originalText), 100L);
    }
    ActionMode am = actionMode;
    if (am != null) {
      // The action mode's menu is rebuilt on each update so it reflects the new rows.
      am.invalidate();
    }
  }

  /**
   * Returns quietly when no RecyclerView is attached or no row has the identifier.
   */
  public final void scrollTo(String identifier, boolean applyBottomPadding,
      boolean animated, boolean clearFocus, ze.a_2 callback) {
    RecyclerView rv = recyclerView;
    if (rv == null) {
      return;
    }
    int pos = indexOfIdentifier(identifier);
    if (pos == -1) {
      return;
    }
    RecyclerView.LayoutManager lm = rv.getLayoutManager();
    // The cast requires a LinearLayoutManager; any other layout manager throws here.
    LinearLayoutManager llm = (LinearLayoutManager) lm;
    int firstVisible = llm.findFirstVisibleItemPosition();
    Context ctx = rv.getContext();
    StickyHeaderScroller scroller =
        new StickyHeaderScroller(applyBottomPadding, callback, clearFocus, llm, ctx);
    scroller.setTargetPosition(pos);
    // Only nearby rows are scrolled to smoothly
    if (animated && Math.abs(firstVisible - pos) < SCROLL_THRESHOLD) {
      llm.startSmoothScroll(scroller);
      return;
    }
    // Offset 0 puts the row at the top. A follow-up is posted only when padding or a callback is
    // wanted.
    llm.scrollToPositionWithOffset(pos, 0);
    if (applyBottomPadding || callback != null) {
      ExecutorHolder.main.postDelayed(
          new DelayedPress(callback, applyBottomPadding, rv, pos), 0L);
    }
  }

  /**
   * Bits in flags override the arguments: 2 forces padding, 4 forces animation, 8 turns clearFocus
   * off, and 16 drops the callback. focusRow passes 12, which gives an animated scroll that
   * keeps focus.
   */
  public static void scrollToIdentifierWithDefaults(BaseRowAdapter adapter, String identifier,
      boolean applyBottomPadding, boolean animated, ConfirmActionCallback callback, int flags) {
    // Example: flags 12 (4 | 8) forces animation and turns clearFocus off, while bits 2 and 16 are
    // clear, so padding and the callback stay as passed.
    boolean applyBottomPadding2 = (flags & 2) != 0 ? true : applyBottomPadding;
    boolean animated2 = (flags & 4) != 0 ? true : animated;
    boolean clearFocus = (flags & 8) == 0;
    ConfirmActionCallback callback2 = (flags & 16) != 0 ? null : callback;
    adapter.scrollTo(identifier, applyBottomPadding2, animated2, clearFocus, callback2);
  }

  /**
   * Targets the row's first field; an off-screen row gives no field and no keyboard.
   */
  public static void showKeyboardFor(BaseRowAdapter adapter, String identifier) {
    EditText edit = adapter.findEditText(identifier, null);
    if (edit != null) {
      KeyboardHelper.showKeyboard(edit);
    }
  }

  /**
   * An off-screen row is scrolled to with flags 12 and a ConfirmActionCallback for its index; an
   * on-screen editable row gets the keyboard on its first field; an on-screen row that is not
   * editable is left alone.
   */
  public static void focusRow(BaseRowAdapter adapter, String identifier) {
    int flatPos = adapter.indexOfIdentifier(identifier);
    if (flatPos == -1) {
      return;
    }
    RecyclerView rv = adapter.recyclerView;
    o1_2 holder = rv != null ? (o1_2) rv.findViewHolderForAdapterPosition(flatPos) : null;
    if (holder == null) {
      scrollToIdentifierWithDefaults(adapter, identifier, false, false,
          new ConfirmActionCallback(adapter, flatPos, 1), 12);
      return;
    }
    if (!(holder instanceof EditableRowHost)) {
      return;
    }
    EditableRowHost host = (EditableRowHost) holder;
    EditText edit = (EditText) ne.i.t(host.getEditTexts());
    if (edit != null) {
      KeyboardHelper.showKeyboard(edit);
    }
  }

  /**
   * Finds fields only in rows that currently have a view holder, and with a null position returns
   * the row's first field.
   */
  public final EditText findEditText(String identifier, Integer position) {
    int flatPos = indexOfIdentifier(identifier);
    if (flatPos == -1) {
      return null;
    }
    RecyclerView rv = recyclerView;
    o1_2 holder = rv != null ? (o1_2) rv.findViewHolderForAdapterPosition(flatPos) : null;
    EditableRowHost host = holder instanceof EditableRowHost ? (EditableRowHost) holder : null;
    if (host == null) {
      return null;
    }
    if (position == null) {
      return (EditText) ne.i.t(host.getEditTexts());
    }
    return host.findEditText(position);
  }

  /**
   * Returns null unless both a focused position and a focused holder are recorded.
   */
  public final EditText getFocusedEditText() {
    Integer pos = focusedPosition;
    if (pos != null) {
      int intPos = pos.intValue();
      EditableRowHost host = focusedHolder;
      if (host != null) {
        EditText edit = host.findEditText(Integer.valueOf(intPos));
        return edit;
      }
    }
    return null;
  }

  @Override
  public final o1_2 g(ViewGroup parent, int viewType) {
    BaseRowViewHolder holder = createRowViewHolder(parent, viewType);
    holder.C.setOnClickListener(new RowAccessoryClickListener(holder, this));
    if (holder instanceof EditableRowHost) {
      EditableRowHost host = (EditableRowHost) holder;
      Iterator iterator = host.getEditTexts().iterator();
      while (iterator.hasNext()) {
        EditText edit = (EditText) iterator.next();
        edit.setOnFocusChangeListener(new FocusChangeHandler(1, this, host));
      }
    }
    if (holder instanceof ImageHolder) {
      ((ImageHolder) holder).getImageView().setOnTouchListener(new app.recipe.ui.TouchHandler(1, holder, this));
    }
    return holder;
  }

  @Override
  public final void f(o1_2 viewHolder, int position) {
    BaseRowViewHolder rowHolder = null;
    if (viewHolder instanceof BaseRowViewHolder) {
      rowHolder = (BaseRowViewHolder) viewHolder;
    }
    if (rowHolder == null) {
      return;
    }
    View view = rowHolder.C;
    rowHolder.popup = dragListener;
    view.setVisibility(View.VISIBLE);
    if (view.getAlpha() != 1.0f) {
      view.setAlpha(1.0f);
    }
    ListItem listItem = (ListItem) getItems().get(position);
    boolean isCalendarSettings = listItem instanceof CalendarSettings;
    if (isCalendarSettings) {
      if (((CalendarSettings) listItem).hidden) {
        view.setOnLongClickListener(new ClickDispatcher(0, this, rowHolder));
        view.setOnTouchListener(new TouchHandler(this, 1));
      } else {
        // Listeners are cleared on other CalendarSettings rows, because a recycled view can still
        // carry them.
        view.setOnLongClickListener(null);
        view.setOnTouchListener(null);
      }
    }
    rowHolder.bind(listItem);
    boolean isSectionHolder = rowHolder instanceof EmptyTableHolder;
    // Footer and header children are rebuilt on each bind with fresh holders that are not
    // recycled.
    if (isSectionHolder && listItem instanceof SectionRow) {
      LinearLayout footerLayout = ((EmptyTableHolder) rowHolder).footerWrapper;
      footerLayout.removeAllViews();
      List<ListItem> footerItems = ((SectionRow) listItem).footerItems;
      for (ListItem item : footerItems) {
        BaseRowViewHolder childHolder = createRowViewHolder(footerLayout, item.getViewType());
        childHolder.bind(item);
        footerLayout.addView(childHolder.C);
      }
      footerLayout.setVisibility(footerItems.isEmpty() ? 8 : 0);
    }
    if (isSectionHolder && listItem instanceof SectionRow) {
      LinearLayout headerLayout = ((EmptyTableHolder) rowHolder).headerWrapper;
      headerLayout.removeAllViews();
      List<ListItem> headerItems = ((SectionRow) listItem).items;
      for (ListItem item : headerItems) {
        BaseRowViewHolder childHolder = createRowViewHolder(headerLayout, item.getViewType());
        childHolder.bind(item);
        headerLayout.addView(childHolder.C);
      }
      headerLayout.setVisibility(headerItems.isEmpty() ? 8 : 0);
    }
    if (isCalendarSettings) {
      CalendarSettings settings = (CalendarSettings) listItem;
      // The dragged row is hidden and returns early, so the dimming below does not apply to it.
      if (af.k_2.a(settings.identifier, pendingIdentifier)) {
        view.setVisibility(View.INVISIBLE);
        return;
      }
      if (settings.collapsed) {
        view.setAlpha(0.5f);
      }
    }
  }

  @Override
  public final int d(int position) {
    List<ListItem> list = getItems();
    ListItem item = list.get(position);
    int type = item.getViewType();
    return type;
  }

  @Override
  public final int b() {
    List<ListItem> list = getItems();
    int size = list.size();
    return size;
  }

  @Override
  public final long c(int position) {
    ListItem item = getItem(position);
    String identifier = item.getIdentifier();
    LinkedHashMap<String, Long> map = stableIds;
    Long cached = map.get(identifier);
    if (cached != null) {
      return cached.longValue();
    }
    long id = nextStableId;
    Long valueOf = Long.valueOf(id);
    nextStableId = id + 1;
    map.put(identifier, valueOf);
    return id;
  }

  @Override
  public final void k(o1_2 viewHolder) {
    ImageLoadable imageLoadable = null;
    if (viewHolder instanceof ImageLoadable) {
      imageLoadable = (ImageLoadable) viewHolder;
    }
    if (imageLoadable != null) {
      dh.d_2 eventBus = EventBusHolder.bus;
      if (eventBus.d(imageLoadable)) {
        eventBus.k(imageLoadable);
      }
      imageLoadable.showBitmap(null);
    }
    BaseRowViewHolder rowHolder = viewHolder instanceof BaseRowViewHolder ? (BaseRowViewHolder) viewHolder : null;
    if (rowHolder != null) {
      rowHolder.unbind();
      rowHolder.popup = null;
    }
  }

  @Override
  public final void e(RecyclerView rv) {
    recyclerView = rv;
    rv.setOnDragListener(new DragHandler(this, 1));
    autoScroller = new EdgeScroller(rv, DensityUtils.dpToPx(40));
  }

  @Override
  public final void h(RecyclerView rv) {
    rv.setOnDragListener(null);
    autoScroller = null;
    int childCount = rv.getChildCount();
    for (int i = 0; i < childCount; i++) {
      rv.getChildViewHolder(rv.getChildAt(i));
    }
    recyclerView = null;
    z_2 helper = itemTouchHelper;
    if (helper != null) {
      helper.i(null);
    }
  }
}
