/*
 * Builds and handles the row list for one meal plan note: a title field, a details field, an icon
 * row and a label row, then either a single add-ingredient button or a destination header, one row
 * per event list item and possibly an add/remove-all row. Callers set the event, three flags and
 * the listener fields through the setters before rows are built, and buildRows ends in an
 * exception when a listener it needs is still null. buildRows also stores in allItemsInList
 * whether every item sits unchecked in the destination list, and onHolderDetached later reads that
 * flag to pick the remove-all or add-all action. Drag and drop is limited to the span of item
 * rows, and drop positions become item indices counted from the first such row.
 */
package app.mealplan;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import com.lorribex.anylist.R;

import app.browse.rows.EventListHeaderModel;
import app.browse.rows.EventListItemModel;
import app.browse.rows.EventListItemViewHolder;

import checks.Preconditions;

import collections.IndexedValue;
import collections.ListUtils;

import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.ListStore;
import app.core.Label;
import app.core.LabelStore;
import app.core.ListItemEntry;
import app.core.ShoppingListWrapper;

import app.list.display.ListDisplayHelpers;

import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonListItem;
import app.melnomex.SimpleListItem;
import app.melnomex.TextFieldRow;
import app.melnomex.TextInputRowHolder;
import app.melnomex.TextRowItem;

import iterators.IndexedIterator;

import lazy.LazyValue;

import app.list.rows.IconItem;

import pcov.proto.Model;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.search.DensityUtils;
import app.search.ResourceStrings;

import ui.BiFunctionReference;
import app.ui.UiActionLambda;
import app.ui.ValueSupplier;

import helpers.DialogHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * Rows for editing a meal plan note: title, details, icon, label and its event list items.
 */
public final class FeaturePromotionFragment extends BaseRowAdapter {
    /**
     * Takes the next free id from the shared RowTypeRegistry counter once, when the class loads,
     * so it differs from other types drawn from the same counter. The details row passes it to
     * TextFieldRow in the slot where the title row passes 0.
     */
    public static final int SpacerViewType = RowTypeRegistry.nextViewType++;
    public boolean editable;
    public ActionDispatcher showNewItemListener;
    public ActionDispatcher addEventListItemListener;
    public ActionDispatcher iconRowListener;
    public ActionDispatcher labelRowListener;
    public ActionDispatcher dateRowListener;
    public ActionDispatcher changeDestinationListener;
    public CalendarEventItemFunction eventListItemListener;
    public MealPlanActionHandler titleListener;
    public MealPlanActionHandler noteDetailsListener;
    public EventActionsMenu showMenuListener;
    public CalendarEventItemFunction2 itemActionHandler;
    /**
     * The note being shown; buildRows ends in an exception while it is null.
     */
    public CalendarEvent event;
    /**
     * Set by setNotTemplate. When true, item rows report whether they are in the destination list,
     * the header gets the change-destination action, the add/remove-all row can appear, and item
     * rows handled in onHolderDetached reach eventListItemListener.
     */
    public boolean selectingItems;
    /**
     * Written by buildRows each time it lists items: true only when every item is unchecked in the
     * destination list. With no items buildRows returns before this is touched, so the value from
     * the previous build remains.
     */
    public boolean allItemsInList;
    public ActionDispatcher addAllItemsListener;
    public ActionDispatcher removeAllItemsListener;
    /**
     * Set by setFeaturesEnabled and passed to each EventListItemModel in three argument slots.
     */
    public boolean readOnly;
    /**
     * Receives an item identifier and its new index among item rows, and must return a Boolean;
     * false makes onDragComplete reload the rows.
     */
    public kotlin.jvm.functions.Function2 moveListItemAction;

    /**
     * Maps the header, item and spacer view types to their holders and leaves every other type to
     * the base adapter.
     */
    @Override
    public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {

        if (viewType == EventListHeaderModel.VIEW_TYPE) {
            return new RowViewHolder(parent, 3);
        } else if (viewType == EventListItemModel.VIEW_TYPE) {

            return new EventListItemViewHolder(parent);
        } else if (viewType == SpacerViewType) {
            // The spacer is a text input holder whose input layout loses its top margin. The cast
            // below assumes margin layout params, and other params would throw ClassCastException.
            TextInputRowHolder spacerHolder = new TextInputRowHolder(parent, 1);
            View inputLayoutView = spacerHolder.inputLayout;
            ViewGroup.LayoutParams params = inputLayoutView.getLayoutParams();

            ViewGroup.MarginLayoutParams mParams = (ViewGroup.MarginLayoutParams) params;
            mParams.topMargin = 0;
            inputLayoutView.setLayoutParams(mParams);
            return spacerHolder;
        } else {
            return super.createRowViewHolder(parent, viewType);
        }
    }

    /**
     * Rows come out in a fixed order, and onDragComplete and canDragPosition rely on that order
     * when they look for the first and last item rows. Example with three items while selecting:
     * title, details, icon, label, header, three item rows and the add/remove-all row, nine rows
     * in all.
     */
    @Override
    public final List buildRows() {
        ArrayList items = new ArrayList();
        CalendarEvent event = this.event;
        if (event == null) {
            Preconditions.fail("event");
            throw null;
        } else {
            String eventTitle = event.getTitle();
            LazyValue appLabel = ResourceStrings.appLabel;
            String titleHint = ResourceStrings.getStringById(R.string.meal_plan_title_field_hint);
            MealPlanActionHandler titleListener = this.titleListener;
            if (titleListener == null) {
                Preconditions.fail("onSaveNoteTitleListener");
                throw null;
            } else {
                // The title row shows the event title with its hint and can be edited only when
                // the editable flag is set.
                TextFieldRow row = new TextFieldRow("MealPlanTitleRow"
                        , eventTitle
                        , titleHint
                        , 49153
                        , null,
                        0
                        , titleListener, null, null
                        , this.editable, 0, 6960);
                items.add(row);

                String details = event.getDetails();
                String detailsHint = ResourceStrings.getStringById(R.string.meal_plan_note_details_field_hint);
                MealPlanActionHandler noteDetailsListener = this.noteDetailsListener;
                if (noteDetailsListener == null) {
                    Preconditions.fail("onSaveNoteDetailsListener");
                    throw null;
                } else {

                    boolean editable = this.editable;
                    TextFieldRow detailRow = new TextFieldRow("MealPlanDetailsRow",
                            details,
                            detailsHint,
                            180225,
                            null
                            , 0
                            , noteDetailsListener
                            , null
                            , null,
                            editable
                            , SpacerViewType, 2928);
                    items.add(detailRow);
                    String iconTitle = ResourceStrings.getStringById(R.string.list_icon_setting_title);
                    Model.PBIcon eventIcon = event.getIconOrDefault();
                    IconItem eventIconItem = new IconItem("MealPlanIconRow"
                            , iconTitle
                            , eventIcon,
                            4);
                    items.add(eventIconItem);

                    // A label id with no stored label shows the none text in place of the label's
                    // name span.
                    Label label = (Label) LabelStore.INSTANCE.getById(event.getLabelId());
                    CharSequence startDateFormatted = label != null ? label.buildNameSpan()
                            : ResourceStrings.getStringById(R.string.meal_plan_label_none);
                    String labelTitle = ResourceStrings.getStringById(R.string.meal_plan_note_label_title);
                    ButtonListItem labelListItem = new ButtonListItem("MealPlanLabelRow",
                            labelTitle,
                            startDateFormatted
                            , null
                            , null
                            , false, true, false, false, null, null, null, 0, null, null, 0,
                            524216);
                    items.add(labelListItem);
                    List menuListItems = event.getEventListItems();
                    int itemCount = menuListItems.size();

                    // With no items the list ends after a single add-ingredient button, so no
                    // header is built and allItemsInList keeps its earlier value.
                    if (menuListItems.isEmpty()) {
                        String addItemTitle = ResourceStrings.getStringById(R.string.add_ingredient);
                        Integer icon = R.drawable.ic_app_bar_add;
                        TextRowItem addRow = new TextRowItem("CreateItemButtonRow"
                                , addItemTitle
                                , icon
                                , null
                                , false
                                , false
                                , 488);
                        items.add(addRow);
                        return items;
                    }

                    // The destination list may be null. The header then shows the
                    // choose-destination text, and no item can count as in the list.
                    ShoppingListWrapper list = Accounts.getRecipeIngredientList();
                    ActionDispatcher destinationAction;
                    // The change-destination action goes to the header only while selecting items;
                    // otherwise the header gets null.
                    if (this.selectingItems) {
                        destinationAction = this.changeDestinationListener;
                        if (destinationAction == null) {
                            Preconditions.fail("onDidSelectShowChangeDestinationListUIListener");
                            throw null;
                        }
                    } else {
                        destinationAction = null;
                    }
                    String destinationTitle = list != null ? list.getName() : ResourceStrings.getStringById(R.string.choose_destination_list);
                    ActionDispatcher newItemAction = this.showNewItemListener;
                    if (newItemAction == null) {
                        Preconditions.fail("onDidSelectShowNewItemUIListener");
                        throw null;
                    }
                    EventListHeaderModel header = new EventListHeaderModel(destinationTitle
                            , destinationAction
                            , newItemAction);
                    items.add(header);

                    // Starts true and is cleared by the first item not found unchecked in the
                    // list. When not selecting, every item fails the check, so the flag ends
                    // false.
                    this.allItemsInList = true;
                    int lastIndex = itemCount - 1;
                    // Walks the items together with their indices, checking the wrapped source
                    // iterator for more elements before each call to next.
                    Iterator iterator = ListUtils.withIndex(menuListItems).iterator();
                    while (true) {
                        IndexedIterator indexedIterator = (IndexedIterator) iterator;
                        if (!indexedIterator.source.hasNext()) {
                            break;
                        }
                        IndexedValue indexedItem = (IndexedValue) indexedIterator.next();
                        int index = indexedItem.index;
                        Model.PBCalendarEventListItem eventListItem = (Model.PBCalendarEventListItem) indexedItem.value;
                        Model.PBItemIngredient ingredientItem = ListDisplayHelpers.toIngredientItem(eventListItem, event);
                        boolean showsSeparator = false;
                        // An item counts as in the list when the destination list holds it unchecked.
                        boolean inList;
                        if (this.selectingItems && list != null) {
                            String listId = list.getIdentifier();
                            // Looks the ingredient up by key in the destination list; a missing
                            // entry or a checked entry leaves inList false.
                            app.core.ListItem listItemEntry = ListStore.findItemByKey(ingredientItem, listId);
                            inList = listItemEntry != null && !listItemEntry.item.getChecked();
                        } else {
                            inList = false;
                        }

                        if (!inList) {
                            this.allItemsInList = false;
                        }

                        boolean isLast = index == lastIndex;
                        boolean selectingItems = this.selectingItems;
                        boolean readOnly = this.readOnly;
                        // Every row except the last shows a separator, and a lone row always shows
                        // one. With three items, indices 0 and 1 get a separator and index 2 does
                        // not; with one item, index 0 gets one.
                        if (!isLast || itemCount == 1) {
                            showsSeparator = true;
                        }
                        EventActionsMenu showMenuListener = this.showMenuListener;
                        if (showMenuListener == null) {
                            Preconditions.fail("onShowMenuForEventListItemListener");
                            throw null;
                        }

                        // readOnly is passed in three argument slots, next to the inList and
                        // selecting flags.
                        EventListItemModel itemModel = new EventListItemModel(eventListItem
                                , event, inList, selectingItems, readOnly, readOnly, showsSeparator,
                                readOnly, showMenuListener);
                        items.add(itemModel);
                    }

                    // The add/remove-all row needs at least two items. Its title follows
                    // allItemsInList as just computed, and the list ends here.
                    if (this.selectingItems && menuListItems.size() > 1) {
                        String buttonTitle;
                        if (this.allItemsInList) {
                            appLabel = ResourceStrings.appLabel;
                            buttonTitle = ResourceStrings.getStringById(R.string.remove_all_event_list_items_button_title);
                        } else {
                            appLabel = ResourceStrings.appLabel;
                            buttonTitle = ResourceStrings.getStringById(R.string.add_all_event_list_items_button_title);
                        }

                        TextRowItem addRemoveAllText = new TextRowItem("AddRemoveAllItemsRow"
                                , buttonTitle
                                , null
                                , null
                                , true
                                , false
                                , 380);
                        items.add(addRemoveAllText);
                        return items;
                    }

                    if (menuListItems.isEmpty()) {
                        appLabel = ResourceStrings.appLabel;
                        String noEventItemsTitle = ResourceStrings.getStringById(R.string.no_event_list_items);
                        int combinedHeight = DensityUtils.dpToPx(16);
                        SimpleListItem noItemRow = new SimpleListItem(22, combinedHeight, "NoItemsRow", noEventItemsTitle, true, false);
                        items.add(noItemRow);
                    }
                }
            }

        }
        return (List) items;
    }

    /**
     * Dispatches on the row identifier. The icon, label and date rows run their listeners, an item
     * row reaches eventListItemListener only while selecting, and the create button runs
     * addEventListItemListener. The add/remove-all row runs remove-all when allItemsInList is true
     * and add-all otherwise. A required listener that is still null ends in an exception.
     */
    @Override
    public final void onHolderDetached(BaseRowViewHolder holder) {

        ListItem rowItem = holder.getItemData();
        String itemData = rowItem.getIdentifier();

        if (Preconditions.areEqual(itemData, "MealPlanIconRow")) {
            ActionDispatcher iconAction = this.iconRowListener;
            if (iconAction != null) {
                iconAction.run();
            } else {
                Preconditions.fail("onDidSelectIconRowListener");
                throw null;
            }

        } else if (Preconditions.areEqual(itemData, "MealPlanLabelRow")) {

            ActionDispatcher labelAction = this.labelRowListener;
            if (labelAction != null) {
                labelAction.run();
            } else {
                Preconditions.fail("onDidSelectLabelRowListener");
                throw null;
            }
        } else if (Preconditions.areEqual(itemData, "MealPlanDateRow")) {

            ActionDispatcher dateAction = this.dateRowListener;
            if (dateAction != null) {
                dateAction.run();
            } else {
                Preconditions.fail("onDidSelectDateRowListener");
                throw null;
            }

        } else if (!Preconditions.areEqual(itemData, "AddRemoveAllItemsRow")) {
            // Item rows are matched by both holder type and model type; while not selecting items
            // they do nothing.
            if (holder instanceof EventListItemViewHolder && rowItem instanceof EventListItemModel) {
                EventListItemModel listItemModel = (EventListItemModel) rowItem;
                boolean selectingItems = this.selectingItems;
                if (!selectingItems) {
                    return;
                } else {

                    CalendarEventItemFunction itemFunction = this.eventListItemListener;
                    if (itemFunction != null) {
                        Model.PBCalendarEventListItem item = listItemModel.item;
                        itemFunction.invoke(item);
                        // Haptic feedback on the row's view comes only after the listener has
                        // received the item.
                        holder.itemView.performHapticFeedback(1);
                    } else {
                        Preconditions.fail("onDidSelectEventListItem");
                        throw null;
                    }

                }
            } else if (Preconditions.areEqual(itemData, "CreateItemButtonRow")) {

                ActionDispatcher addEventItemAction = this.addEventListItemListener;
                if (addEventItemAction != null) {
                    addEventItemAction.run();
                } else {
                    Preconditions.fail("onDidClickAddEventListItemListener");
                    throw null;
                }
            }

        } else if (this.allItemsInList) {

            // The choice follows the flag from the last buildRows, so it matches the title the row
            // was built with.
            ActionDispatcher removeAllItemsAction = this.removeAllItemsListener;
            if (removeAllItemsAction != null) {
                removeAllItemsAction.run();
            } else {
                Preconditions.fail("onDidSelectRemoveAllItemsListener");
                throw null;
            }
        } else {

            ActionDispatcher addAllItemsAction = this.addAllItemsListener;
            if (addAllItemsAction != null) {
                addAllItemsAction.run();
            } else {
                Preconditions.fail("onDidSelectAddAllItemsListener");
                throw null;
            }
        }

    }

    /**
     * Only swiped event list item rows react: a delete confirmation names the item. Other rows do
     * nothing.
     */
    @Override
    public final void onItemSwiped(BaseRowViewHolder holder) {

        ListItem item = holder.getItemData();

        if (item instanceof EventListItemModel) {
            Object[] formatArgs = new Object[1];
            Model.PBCalendarEventListItem eventListItem = ((EventListItemModel) item).item;
            // The item name is the only format argument of the delete placeholder message, which
            // is read as HTML.
            formatArgs[0] = eventListItem.getName();
            LazyValue appLabel = ResourceStrings.appLabel;
            Spanned message = ResourceStrings.getFormattedHtml(formatArgs, R.string.confirm_delete_placeholder_message);
            Context context = holder.itemView.getContext();
            String deleteText = ResourceStrings.getStringById(R.string.delete);
            // The dialog uses the swiped row's context. Both callbacks passed after the delete
            // text hold this adapter, and the first also holds the item.
            DialogHelper.showConfirmation(context, null, message, deleteText, new UiActionLambda(15, this, eventListItem), new ValueSupplier(this, 17));
        }

    }

    /**
     * Turns the drop position into an index among item rows and hands it, with the item id, to
     * moveListItemAction. A non-item row, no item rows at all, a position before the first item
     * row or a false result reloads the rows with updateItems(false). Example: with title,
     * details, icon, label and header in front, the first item row sits at 5, so a drop at 7
     * becomes index 2.
     */
    @Override
    public final void onDragComplete(ListItem item, int position) {

        EventListItemModel srcListItem = item instanceof EventListItemModel ? (EventListItemModel) item : null;
        if (srcListItem == null) {
            this.updateItems(false);
            return;
        }
        Iterator iterator = this.getItems().iterator();
        // Counts rows until the first item row; -1 means no item row was found.
        int listItemFirstPosition = 0;

        while (true) {
            if (!iterator.hasNext()) {
                listItemFirstPosition = -1;
                break;
            }
            if (iterator.next() instanceof EventListItemModel) {
                break;
            }
            listItemFirstPosition++;
        }

        if (listItemFirstPosition == -1) {
            this.updateItems(false);
            return;
        }

        int srcPosition = position - listItemFirstPosition;
        if (srcPosition < 0) {
            this.updateItems(false);
            return;
        }
        kotlin.jvm.functions.Function2 moveAction = this.moveListItemAction;
        if (moveAction == null) {
            Preconditions.fail("onMoveEventListItem");
            throw null;
        }

        String identifier = srcListItem.item.getIdentifier();
        // The result is unboxed, so the action must return a non-null Boolean.
        if (!(Boolean) moveAction.invoke(identifier, srcPosition)) {
            this.updateItems(false);
        }
    }

    /** Only positions from the first to the last event list item can be dragged. */
    @Override
    public final boolean canDragPosition(int position) {
        // firstIndex ends as the position of the first item row, or -1 if there is none.
        Iterator iterator = this.getItems().iterator();

        int firstIndex = 0;
        int lastIndex;
        while (true) {
            boolean hasNext = iterator.hasNext();
            lastIndex = -1;
            if (!hasNext) {
                firstIndex = -1;
                break;
            }

            if (iterator.next() instanceof EventListItemModel) {
                break;
            }

            ++firstIndex;
        }
        List items = this.getItems();
        // Scans backwards from the end. After previous(), nextIndex() is the position of the row
        // just returned, which here is the last item row.
        ListIterator reverseIterator = items.listIterator(items.size());

        while (reverseIterator.hasPrevious()) {
            if (reverseIterator.previous() instanceof EventListItemModel) {
                lastIndex = reverseIterator.nextIndex();
                break;
            }
        }

        // With item rows at 5 to 7, positions 5, 6 and 7 pass. With no items both bounds are -1,
        // so no non-negative position passes.
        return firstIndex <= position && position <= lastIndex;
    }

    // The note screen sets its row actions and state through these setters.
    public final void setEvent(CalendarEvent event) { this.event = event; }
    /**
     * selectingItems takes the passed value unchanged.
     */
    public final void setNotTemplate(boolean notTemplate) { this.selectingItems = notTemplate; }
    /**
     * The editable flag used by the title and details rows takes the signed-in value.
     */
    public final void setSignedIn(boolean signedIn) { this.editable = signedIn; }
    /**
     * readOnly takes the passed value unchanged.
     */
    public final void setFeaturesEnabled(boolean enabled) { this.readOnly = enabled; }
    public final void setSaveNoteTitle(MealPlanActionHandler listener) { this.titleListener = listener; }
    public final void setSaveNoteDetails(MealPlanActionHandler listener) { this.noteDetailsListener = listener; }
    public final void setShowSelectMealPlanLabelUI(ActionDispatcher listener) { this.labelRowListener = listener; }
    public final void setShowSelectIconUI(ActionDispatcher listener) { this.iconRowListener = listener; }
    public final void setShowChangeDateUI(ActionDispatcher listener) { this.dateRowListener = listener; }
    public final void setAddAllItemsToList(ActionDispatcher listener) { this.addAllItemsListener = listener; }
    public final void setRemoveAllItemsFromList(ActionDispatcher listener) { this.removeAllItemsListener = listener; }
    public final void setShowChangeDestinationListUI(ActionDispatcher listener) { this.changeDestinationListener = listener; }
    public final void setShowNewEventListItemUI(ActionDispatcher listener) { this.showNewItemListener = listener; }
    public final void setShowNewEventListItemUIAlt(ActionDispatcher listener) { this.addEventListItemListener = listener; }
    public final void setToggleEventListItemInList(CalendarEventItemFunction listener) { this.eventListItemListener = listener; }
    public final void setShowMenuForEventListItem(EventActionsMenu listener) { this.showMenuListener = listener; }
    public final void setRemoveEventListItem(CalendarEventItemFunction2 listener) { this.itemActionHandler = listener; }
    public final void setMoveEventListItem(kotlin.jvm.functions.Function2 action) { this.moveListItemAction = action; }
}
