/*
 * Builds the rows for one list folder and handles the interactions on them. The rows are, in
 * order: an optional feature-promotion row, an optional lists header, one row per list or
 * subfolder, and a footer. buildRows gets the folder items from ListFolderOrdering, resolves each
 * identifier through ListFolderRegistry or ShoppingListTable, and skips items that do not resolve.
 * The inherited selectionOrder and actionMode supply each row's selection and action-mode state.
 * Clicks, accessory taps, swipes, drags and bulk menu actions are reduced to identifiers and
 * passed to the public listener fields, which must be assigned before those events arrive.
 * currentFolderFilter names the highlighted list, and setActivated updates that highlight on bound
 * rows.
 */
package app.list.rows;

import app.search.ErrorReporter;
import app.core.BaseTable;
import app.core.IngredientItemFactory;
import app.core.ListFolder;
import app.core.ListFolderRegistry;
import app.core.ListRepository;
import app.core.PromoData;
import app.core.RichTextUtils;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ButtonRow;
import app.melnomex.SectionHeaderItem;
import app.melnomex.SectionRow;
import app.melnomex.SimpleListItem;
import app.melnomex.TextRowItem2;
import app.list.display.AppNightMode;
import app.list.display.ListDisplayHelpers;
import app.list.display.ListFolderOrdering;
import app.recipe.detail.SectionHeaderViewHolder;
import app.recipe.ui.MultiActionHandler;
import app.search.ResourceStrings;
import app.ui.ActionDispatcher;
import app.ui.lists.ListActionHandler;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseRowAdapter;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;

import app.selectionbinding.SelectableRowBackgroundBinding;

import checks.Preconditions;

import kotlin.collections.EmptyList;
import collections.EmptyStringArray;
import collections.ListUtils;

import com.lorribex.anylist.R;

import helpers.DialogHelper;

import math.DateHelper;

import pcov.proto.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ListFolderContentsSection extends BaseRowAdapter {
  /**
   * Taken from the shared counter when the class initializes, so it does not collide with view
   * types handed out elsewhere; it is used for the footer text row.
   */
  public static final int folderRowViewType = RowTypeRegistry.nextViewType++;
  /**
   * Identifier of the list to highlight; buildRows compares each list row against it, and
   * onRowClicked passes it to setActivated.
   */
  public String currentFolderFilter;
  /** Set while a newly picked list takes the highlight, so selection handling ignores those view changes. */
  public boolean isUpdatingSelection;
  public ListActionHandler onDidSelectListIDListener;
  public ListActionHandler onDidSelectFolderIDListener;
  public ActionDispatcher onDidSelectListActionsListener;
  public ActionDispatcher onDidSelectListFolderActionsListener;
  public ActionDispatcher onReorderFolderItemListener;
  public ListActionHandler onMoveSelectedFolderItemIDs;
  public ListActionHandler onDeleteSelectedFolderItemIDs;
  public ListActionHandler onFeaturePromotionActionListener;
  public ListActionHandler onDismissFeaturePromotionListener;
  public final String folderID;
  public boolean isEditingEnabled;
  public PromoData promoData;
  public CharSequence footerText;
  /**
   * Lists named here are built with their visible flag cleared, and clicking them does not call
   * onDidSelectListIDListener.
   */
  public Set hiddenItemIDs;
  /**
   * Chooses which promotion row, if any, is built and whether the lists header appears; it starts
   * as None.
   */
  public MelnoMexType headerMode;

  /**
   * Defaults: editing enabled, nothing hidden, and no promotion or header.
   */
  public ListFolderContentsSection(String folderID) {
    this.folderID = folderID;
    this.isEditingEnabled = true;
    this.hiddenItemIDs = EmptyStringArray.INSTANCE;
    this.headerMode = MelnoMexType.None;
  }

  @Override
  public final BaseRowViewHolder createRowViewHolder(ViewGroup parent, int viewType) {
    if(viewType == SectionHeaderItem.typeId){
      SectionHeaderViewHolder vh = new SectionHeaderViewHolder(parent, 1);
      int color = AppNightMode.getCurrentContext().getColor(R.color.lightGrayTextColor);
      vh.titleView.setTextColor(color);
      return vh;
    } else if(viewType == FolderItemFolderRow.VIEW_TYPE_ID){
      FolderItemFolderViewHolder vh = new FolderItemFolderViewHolder(parent);
      // The editing flag is read only when a holder is created, so changing it later does not
      // alter holders that already exist.
      if(this.isEditingEnabled){
        vh.accessoryVisible = true;
        vh.attachToAdapter(this);
        return vh;
      } else {
        vh.accessoryVisible = false;
        return vh;
      }
    } else if(viewType == FolderItemRowModel.viewType){
      FolderListRowViewHolder vh = new FolderListRowViewHolder(parent);
      if(this.isEditingEnabled){
        vh.accessoryVisible = true;
        vh.attachToAdapter(this);
      } else {
        vh.accessoryVisible = false;
      }
      // The background is cast to StateListDrawable only when it is one; otherwise the holder is
      // returned unchanged.
      Drawable background = ((SelectableRowBackgroundBinding) vh.bindings.selectableBackground).root.getBackground();
      StateListDrawable stateListDrawable = background instanceof StateListDrawable ? (StateListDrawable) background : null;
      if(stateListDrawable != null){
        // A zero exit fade makes the activated-state change from setActivated show at once instead
        // of fading out.
        stateListDrawable.setExitFadeDuration(0);
        return vh;
      } else {
        return vh;
      }
    } else if(viewType == folderRowViewType){
      TextRowViewHolder vh = new TextRowViewHolder(parent, 1);
      // 17 is Android's Gravity.CENTER, so the footer text is centered in its row.
      vh.label.setGravity(17);
      return vh;
    } else {
      return super.createRowViewHolder(parent, viewType);
    }
  }

  @Override
  public final List buildRows(){
    List<ListItem> list = new ArrayList<>();
    final List pBListFolderItems = ListFolderOrdering.getSortedFolderItems(this.folderID);
    boolean isEmpty = pBListFolderItems.isEmpty();
    List footerRows;
    // The footer rows are built first because the empty case nests them inside a SectionRow, while
    // the non-empty case appends them after the items.
    if(this.footerText != null){
      int folderRowViewType = ListFolderContentsSection.folderRowViewType;
      TextRowItem2 textRowItem2 = new TextRowItem2("FOOTER_TEXT_ROW", this.footerText, null, folderRowViewType, 0x7C);
      footerRows = DateHelper.listOf(textRowItem2);
    } else {
      footerRows = EmptyList.INSTANCE;
    }
    // The sparkles icon is shared by the promotions in cases 2 to 4; case 1 uses its own upgrade
    // icon.
    Integer drawableRes = R.drawable.ic_sparkles;
    List<ListItem> promoRows = new ArrayList<>();
    MelnoMexType melnoMexType = this.headerMode;
    // Switching on ordinal ties each case to the declaration order of MelnoMexType; reordering
    // the enum changes which promo shows. Case 0 is expected to be None, which adds no promo row.
    switch(melnoMexType.ordinal()){
      case 0:
        break;
      case 1: {
        String title = ResourceStrings.getString(R.string.upgrade_account_promo_title);
        CharSequence subtitle = ResourceStrings.getText(R.string.upgrade_account_promo_subtitle);
        String actionTitle = ResourceStrings.getString(R.string.upgrade_account_promo_action_button);
        Integer upgradeDrawableRes = R.drawable.ic_upgrade_tab;
        // Each promotion gives its primary and secondary listeners their own pair of
        // MelnoMexActions codes; keep the pairs distinct when adding a case.
        MelnoMexActions primaryListener = new MelnoMexActions(this, 6);
        MelnoMexActions secondaryListener = new MelnoMexActions(this, 7);
        ButtonRow buttonRow = new ButtonRow("FEATURE_PROMOTION_ROW", title, subtitle, actionTitle, upgradeDrawableRes, primaryListener, secondaryListener, null, 0x38C0);
        promoRows.add(buttonRow);
        break;
      }
      case 2: {
        String title = ResourceStrings.getString(R.string.getting_started_lists_promo_title);
        CharSequence subtitle = ResourceStrings.getText(R.string.getting_started_lists_promo_subtitle);
        String actionTitle = ResourceStrings.getString(R.string.getting_started_lists_promo_action_button);
        MelnoMexActions primaryListener = new MelnoMexActions(this, 4);
        MelnoMexActions secondaryListener = new MelnoMexActions(this, 5);
        ButtonRow buttonRow = new ButtonRow("FEATURE_PROMOTION_ROW", title, subtitle, actionTitle, drawableRes, primaryListener, secondaryListener, null, 0x38C0);
        promoRows.add(buttonRow);
        break;
      }
      case 3: {
        String title = ResourceStrings.getString(R.string.online_shopping_promo_title);
        CharSequence subtitle = ResourceStrings.getText(R.string.online_shopping_promo_subtitle);
        String actionTitle = ResourceStrings.getString(R.string.online_shopping_promo_action_button);
        MelnoMexActions primaryListener = new MelnoMexActions(this, 8);
        MelnoMexActions secondaryListener = new MelnoMexActions(this, 9);
        ButtonRow buttonRow = new ButtonRow("FEATURE_PROMOTION_ROW", title, subtitle, actionTitle, drawableRes, primaryListener, secondaryListener, null, 0x38C0);
        promoRows.add(buttonRow);
        break;
      }
      case 4: {
        PromoData titlePromoData = this.promoData;
        String titleText;
        if(titlePromoData != null){
          // optString returns an empty string for a missing key, so absent promo JSON fields yield
          // blank text rather than an exception.
          titleText = titlePromoData.json.optString("promo_title_text");
        } else {
          titleText = "";
        }
        SpannableStringBuilder title = RichTextUtils.format(titleText);
        PromoData detailPromoData = this.promoData;
        String detailText = "";
        if(detailPromoData != null){
          detailText = detailPromoData.json.optString("promo_detail_text");
        }
        SpannableStringBuilder detail = RichTextUtils.format(detailText);
        String actionTitle = ResourceStrings.getString(R.string.online_shopping_retailer_promo_action_button);
        MelnoMexActions primaryListener = new MelnoMexActions(this, 0);
        MelnoMexActions secondaryListener = new MelnoMexActions(this, 1);
        ButtonRow buttonRow = new ButtonRow("FEATURE_PROMOTION_ROW", title, detail, actionTitle, drawableRes, primaryListener, secondaryListener, null, 0x38C0);
        promoRows.add(buttonRow);
        break;
      }
      // Reached only for an ordinal above 4, which means a MelnoMexType constant with no case
      // here.
      default:
        ErrorReporter.unreachable();
        return null;
    }
    list.addAll(promoRows);
    MelnoMexType currentHeaderMode = this.headerMode;
    MelnoMexType noneHeaderMode = MelnoMexType.None;
    // True while the next folder item row directly follows the lists header.
    boolean followsHeader;
    // The header needs both a promotion mode and at least one folder item; it marks the first item
    // row through followsHeader.
    if(currentHeaderMode != noneHeaderMode && !isEmpty){
      followsHeader = true;
    } else {
      followsHeader = false;
    }
    if(followsHeader){
      String string2 = ResourceStrings.getString(R.string.lists);
      SectionHeaderItem sectionHeaderItem = new SectionHeaderItem(12, "LISTS_HEADER_ROW", string2, false);
      list.add(sectionHeaderItem);
    }
    // In None mode an empty folder shows one section row that carries the footer. Other modes show
    // a spacer and a no-lists row, and the footer is not added.
    if(isEmpty){
      if(this.headerMode == noneHeaderMode){
        String string2 = ResourceStrings.getString(R.string.empty_list_folder_text);
        SectionRow sectionRow = new SectionRow(string2, null, null, footerRows, 6);
        list.add(sectionRow);
        return list;
      } else {
        TextRowItem2 textRowItem2 = new TextRowItem2("NO_LISTS_SPACER_ROW_ID", "", null, 0, 0xFC);
        list.add(textRowItem2);
        String string2 = ResourceStrings.getString(R.string.empty_list_folder_text);
        SimpleListItem simpleListItem = new SimpleListItem("NO_LISTS_ROW", 0x30, string2);
        list.add(simpleListItem);
        return list;
      }
    } else {
      for(Model.PBListFolderItem pBListFolderItem : (List<Model.PBListFolderItem>) pBListFolderItems){
        ListItem row;
        int itemType = pBListFolderItem.getItemType();
        // Only the folder item type is resolved as a subfolder; every other item type is looked up
        // as a shopping list.
        int folderType = Model.PBListFolderItem.ItemType.FolderType.getNumber();
        LinkedHashSet selectedRows = this.selectionOrder;
        if(itemType == folderType){
          BaseTable listFolderRegistry = ListFolderRegistry.INSTANCE;
          String id = pBListFolderItem.getIdentifier();
          ListFolder listFolder = (ListFolder) listFolderRegistry.getById(id);
          if(listFolder != null){
            boolean bl2 = this.actionMode != null;
            // Selection keys carry a kind prefix, "FolderItemFolder-" or "FolderItemList-",
            // followed by the identifier, and must match how selectionOrder stores them.
            boolean bl3 = ListUtils.toSet(selectedRows).contains("FolderItemFolder-".concat(listFolder.getIdentifier()));
            boolean bl4 = this.actionMode != null;
            Model.PBIcon pBIcon = listFolder.getFolderIcon();
            row = new FolderItemFolderRow(listFolder, bl2, bl3, bl4, pBIcon, followsHeader);
          } else {
            row = null;
          }
        } else {
          BaseTable shoppingListRegistry = ShoppingListTable.instance;
          String id = pBListFolderItem.getIdentifier();
          ShoppingListWrapper shoppingListWrapper = (ShoppingListWrapper) shoppingListRegistry.getById(id);
          if(shoppingListWrapper != null){
            ListRepository listRepository = ListRepository.INSTANCE;
            int controlColor = ListDisplayHelpers.getControlColor(listRepository.getListTheme(shoppingListWrapper.getIdentifier()));
            String str = IngredientItemFactory.INSTANCE.getItemSummary(shoppingListWrapper.getIdentifier());
            // Bit 1 marks a list shared with other users, and bit 2 marks one with location
            // notifications enabled and at least one location; a shared list with locations gets
            // 3.
            int flags = !shoppingListWrapper.getSharedUsers().isEmpty() ? 1 : 0;
            if(listRepository.isLocationNotificationsEnabled(shoppingListWrapper.getIdentifier()) && !shoppingListWrapper.getNotificationLocations().isEmpty()){
              flags |= 2;
            }
            // a1 marks the currently highlighted list, and a2 is false for lists in hiddenItemIDs.
            boolean a1 = Preconditions.areEqual(pBListFolderItem.getIdentifier(), this.currentFolderFilter);
            boolean a2 = !this.hiddenItemIDs.contains(pBListFolderItem.getIdentifier());
            boolean bl = this.actionMode != null;
            boolean containsKey = ListUtils.toSet(selectedRows).contains("FolderItemList-".concat(shoppingListWrapper.getIdentifier()));
            boolean bl4 = this.actionMode != null;
            String identifier5 = pBListFolderItem.getIdentifier();
            Model.PBIcon icon = listRepository.getListIcon(identifier5);
            row = new FolderItemRowModel(shoppingListWrapper, str, flags, a2, a1, bl, containsKey, bl4, icon, controlColor, followsHeader);
          } else {
            row = null;
          }
        }
        // Items whose identifier no longer resolves are dropped without a row.
        if(row != null){
          list.add(row);
        }
        // Cleared after the first folder item whatever its outcome, so only that first item can be
        // built with followsHeader set.
        followsHeader = false;
      }
      list.addAll(footerRows);
      return list;
    }
  }

  @Override
  public final void onRowSelected(BaseRowViewHolder row) {
    final View view = row.C;
    ListItem item = row.getItemData();
    // The listener receives the identifier and the accessory_button view; findViewById yields null
    // when the row's layout has no such view.
    if(item instanceof FolderItemRowModel){
      ShoppingListWrapper shoppingList = ((FolderItemRowModel) item).shoppingList;
      ActionDispatcher actions = this.onDidSelectListActionsListener;
      if(actions != null){
        String identifier = shoppingList.getIdentifier();
        int button = R.id.accessory_button;
        View button2 = view.findViewById(button);
        actions.invoke(identifier, button2);
      } else {
        Preconditions.throwUninitialized("onDidSelectListActionsListener");
        throw null;
      }
    } else if(item instanceof FolderItemFolderRow){
      ListFolder listFolder = ((FolderItemFolderRow) item).listFolder;
      ActionDispatcher folderActions = this.onDidSelectListFolderActionsListener;
      if(folderActions != null){
        String identifier = listFolder.getIdentifier();
        int button = R.id.accessory_button;
        View button3 = view.findViewById(button);
        folderActions.invoke(identifier, button3);
      } else {
        Preconditions.throwUninitialized("onDidSelectListFolderActionsListener");
        throw null;
      }
    }
  }

  @Override
  public final void onRowClicked(BaseRowViewHolder row) {
    ListItem item = row.getItemData();
    if(item instanceof FolderItemRowModel){
      // The flag brackets both activation changes, so code reading isUpdatingSelection can ignore
      // view changes made here.
      isUpdatingSelection = true;
      FolderItemRowModel folderItemListRow = (FolderItemRowModel) item;
      String filter = this.currentFolderFilter;
      if(filter != null){
        // The previous highlight is cleared before the listener runs.
        this.setActivated(filter, false);
      }
      ShoppingListWrapper shoppingList = folderItemListRow.shoppingList;
      String identifier = shoppingList.getIdentifier();
      Set hiddenItemIDs = this.hiddenItemIDs;
      // A hidden list does not notify the listener, but the highlight is still refreshed below.
      if(!hiddenItemIDs.contains(identifier)){
        ListActionHandler onDidSelectListIDListener = this.onDidSelectListIDListener;
        if(onDidSelectListIDListener != null){
          String identifier1 = shoppingList.getIdentifier();
          onDidSelectListIDListener.invoke(identifier1);
        } else {
          Preconditions.throwUninitialized("onDidSelectListIDListener");
          throw null;
        }
      }
      // Read again after the listener runs, so if the listener changed currentFolderFilter, the
      // newly chosen list is the one activated.
      String selectedID = this.currentFolderFilter;
      if(selectedID != null){
        this.setActivated(selectedID, true);
      }
      isUpdatingSelection = false;
    } else if(item instanceof FolderItemFolderRow){
      FolderItemFolderRow folderItemFolderRow = (FolderItemFolderRow) item;
      ListFolder listFolder = folderItemFolderRow.listFolder;
      ListActionHandler onDidSelectFolderIDListener = this.onDidSelectFolderIDListener;
      if(onDidSelectFolderIDListener != null){
        String identifier = listFolder.getIdentifier();
        onDidSelectFolderIDListener.invoke(identifier);
      } else {
        Preconditions.throwUninitialized("onDidSelectFolderIDListener");
        throw null;
      }
    }
  }

  @Override
  public final void onItemSwiped(BaseRowViewHolder row) {
    View view = row.C;

    ListItem listItem = row.getItemData();
    if(listItem instanceof FolderItemRowModel){
      ShoppingListWrapper shoppingList = ((FolderItemRowModel) listItem).shoppingList;
      // Swiping a list asks for confirmation with its name filled into the message;
      // MultiActionHandler code 5 handles Delete, and MelnoMexActions code 2 handles cancel.
      Spanned confirmMessage = ResourceStrings.formatText(new Object[]{shoppingList.getName()}, R.string.confirm_delete_placeholder_message);
      Context context = view.getContext();
      String deleteString = ResourceStrings.getString(R.string.delete);
      MultiActionHandler deleteAction = new MultiActionHandler(5, shoppingList, this);
      MelnoMexActions cancelAction = new MelnoMexActions(this, 2);
      DialogHelper.showConfirmation(context, null, confirmMessage, deleteString, deleteAction, cancelAction);
    } else if(listItem instanceof FolderItemFolderRow){
      ListFolder listFolder = ((FolderItemFolderRow) listItem).listFolder;
      Spanned folder = ResourceStrings.formatText(new Object[]{listFolder.getName()}, R.string.confirm_delete_placeholder_message);
      // For a folder, the name goes into the dialog title and the body is the plural message for a
      // count of one.
      Spanned pluralMessage = ResourceStrings.getQuantityText(R.plurals.delete_folders_alert_message, 1);
      Context context = view.getContext();
      String confirmText = ResourceStrings.getString(R.string.delete);
      DialogHelper.showConfirmation(context, folder, pluralMessage, confirmText, new MultiActionHandler(6, listFolder, this), new MelnoMexActions(this, 3));
    }
  }

  @Override
  public final void onDragComplete(ListItem model, int position) {
    // Make the position relative to the first folder item row.
    Iterator iterator = this.getItems().iterator();
    int index = 0;
    while(iterator.hasNext()){
      int nextIndex = index + 1;
      ListItem row = (ListItem) iterator.next();
      if(row instanceof FolderItemRowModel || row instanceof FolderItemFolderRow){
        position -= index;
        break;
      }
      index = nextIndex;
    }

    if(model instanceof FolderItemRowModel){
      ActionDispatcher onReorderFolderItemListener = this.onReorderFolderItemListener;
      if(onReorderFolderItemListener != null){
        String identifier = ((FolderItemRowModel) model).shoppingList.getIdentifier();
        // The listener returns whether it accepted the move; when it returns false, the rows are
        // refreshed through updateItems(false).
        boolean moved = ((Boolean) onReorderFolderItemListener.invoke(identifier, position)).booleanValue();
        if(moved){
          return;
        }
      } else {
        Preconditions.throwUninitialized("onReorderFolderItemListener");
        throw null;
      }
      this.updateItems(false);
    } else if(model instanceof FolderItemFolderRow){
      ActionDispatcher onReorderFolderItemListener2 = this.onReorderFolderItemListener;
      if(onReorderFolderItemListener2 != null){
        String identifier2 = ((FolderItemFolderRow) model).listFolder.getIdentifier();
        boolean moved = ((Boolean) onReorderFolderItemListener2.invoke(identifier2, position)).booleanValue();
        if(moved){
          return;
        }
      } else {
        Preconditions.throwUninitialized("onReorderFolderItemListener");
        throw null;
      }
      this.updateItems(false);
    } else {
      // A dragged row that is neither a list nor a folder only triggers a refresh.
      this.updateItems(false);
    }
  }

  @Override
  public final void onBulkActionSelected(int menuItemID) {
    // The LinkedHashSet keeps the selection order and drops duplicates; selection keys are mapped
    // through getItemMap back to bare list and folder identifiers, which share one set.
    Set ids = new LinkedHashSet<String>();
    Set set = ListUtils.toSet(this.selectionOrder);
    Map map = this.getItemMap();
    for(String identifier : (Set<String>) set){
      ListItem model2 = (ListItem) map.get(identifier);
      if(model2 instanceof FolderItemRowModel){
        ids.add(((FolderItemRowModel) model2).shoppingList.getIdentifier());
        continue;
      } else {
        // Selected keys that map to other row kinds, or to no row, are skipped.
        if(!(model2 instanceof FolderItemFolderRow)) continue;
        ids.add(((FolderItemFolderRow) model2).listFolder.getIdentifier());
      }
    }
    int bulkMoveAction = R.id.list_folder_bulk_move_to_folder_action;
    // Menu IDs other than move and delete are ignored.
    if(menuItemID == bulkMoveAction){
      ListActionHandler moveSelectedFolderItemIDs = this.onMoveSelectedFolderItemIDs;
      if(moveSelectedFolderItemIDs != null){
        moveSelectedFolderItemIDs.invoke(ids);
      } else {
        Preconditions.throwUninitialized("onMoveSelectedFolderItemIDs");
        throw null;
      }
    } else {
      int bulkDeleteAction = R.id.list_folder_bulk_delete_action;
      if(menuItemID == bulkDeleteAction){
        ListActionHandler deleteSelectedFolderItemIDs = this.onDeleteSelectedFolderItemIDs;
        if(deleteSelectedFolderItemIDs != null){
          deleteSelectedFolderItemIDs.invoke(ids);
        } else {
          Preconditions.throwUninitialized("onDeleteSelectedFolderItemIDs");
          throw null;
        }
      }
    }
  }

  public final void setActivated(String identifier, boolean isActivated) {
    // The row is found by the same "FolderItemList-" key that buildRows uses for list selection.
    String string = "FolderItemList-".concat(identifier);
    int pos = this.indexOfIdentifier(string);
    if (pos == -1) {
        return;
    }

    // The view is changed only when the adapter is attached to a RecyclerView and a holder for
    // that item ID is found and is a list row holder; otherwise nothing is changed.
    RecyclerView recyclerView = this.recyclerView;
    g3.o1_2 holder = null;
    if (recyclerView != null) {
        holder = (g3.o1_2) recyclerView.findViewHolderForItemId(this.getItemId(pos));
    }
    if (holder instanceof FolderListRowViewHolder) {
        View view = ((SelectableRowBackgroundBinding) ((FolderListRowViewHolder) holder).bindings.selectableBackground).root;
        view.setActivated(isActivated);
    }
  }

  @Override
  public final boolean canDragPosition(int position) {
    Object row = this.getItem(position);
    return row != null && (row instanceof FolderItemRowModel || row instanceof FolderItemFolderRow);
  }
}
