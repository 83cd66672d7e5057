/*
 * Routes two-argument UI callbacks to one handler, chosen by a caseId fixed when the
 * ActionDispatcher is built. The handlers serve list, meal-plan, icon-picker, rating and recipe
 * screens. The single method i casts its two arguments, and the object in X, to the types its case
 * expects. It then updates views, opens a popup menu or a full-screen photo screen, reorders
 * items, or changes a calendar or recipe value. Drag-reorder cases return a Boolean telling
 * whether the dragged identifier was found and moved. Most other cases return me.l_2.a, while the
 * two photo cases can also return null.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import app.ui.lists.CategoryGroupEditFragment;
import app.ui.lists.ListContainerFragment;
import app.ui.lists.ListFolderFragment;
import app.ui.lists.ListMenuClickListener;
import app.ui.lists.ListNavigator;
import app.ui.lists.ListSearchFragment;
import app.ui.lists.ShoppingListFragment;
import app.ui.lists.StarterListFragment;

import app.mealplan.BaseMealPlanCalendarFragment;
import app.mealplan.MealPlanCalendarFragment;
import app.mealplan.MealPlanEventsFragment;
import app.mealplan.MealPlanIdeasFragment;
import app.mealplan.MealPlanLabelsFragment;
import app.mealplan.MealPlanNoteDetailFragment;
import app.mealplan.MealPlanPinnedFragment;
import app.mealplan.MealPlanQueueFragment;
import app.mealplan.MealPlanSearchFragment;
import app.mealplan.MealPlanTemplateFragment;
import app.mealplan.SelectDatesDialogFragment;

import app.recipe.ui.RecipeEditFragment;

import app.core.AddEntriesDescriptor;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.IngredientItemFactory;
import app.core.Label;
import app.core.ListCategoryWrapper;
import app.core.ListItem;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplateGroups;
import app.core.RecipeEditor;
import app.core.StarterListItemCache;
import app.core.StarterListItemRecord;
import app.core.TagSearchHelper;

import app.search.CalendarUtils;
import app.search.DensityUtils;
import app.search.SearchUtils;

import app.list.display.ListDisplayHelpers;
import app.list.display.ListFolderOrdering;
import app.list.display.UpdateMode;

import sync.OperationTask;
import app.sync.UserDataManager;

import app.sync2.CalendarEventOrdering;
import app.sync2.ListOrderTask;
import app.sync2.OrderedListTask;

import app.icons.IconSetEntry;
import app.icons.IconSetFragment;
import databinding.MealPlanAddEntriesBinding;

import app.anylist.dispatch.DispatchAdapter;

import helpers.FragmentUtils;
import helpers.MenuHelper;
import helpers.MenuItemHelper;
import app.util2.ViewInflater;

import app.util2.AppLog;
import app.cache.CacheManager;

import com.google.android.material.card.MaterialCardView;
import com.prolificinteractive.materialcalendarview.ALCalendarView;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.FullScreenImageActivity;
import com.lorribex.anylist.ui.widgets.ALRatingBar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import pcov.proto.Model;

public final class ActionDispatcher extends af.j_2 implements ze.p_2 {
    /**
     * Selects the switch branch in i. Because it is final, one instance always runs the same
     * handler. Values with no case label, including any outside 0 to 27, run the default branch.
     */
    public final int caseId;

    /**
     * The first seven arguments go unchanged to the superclass constructor; only the last is kept,
     * as caseId.
     */
    public ActionDispatcher(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.caseId = i4;
    }

    /**
     * Each case casts p and p1 to its own types, so values of the wrong type for the configured
     * caseId fail with ClassCastException. The getClass calls on arguments act as null checks:
     * they throw NullPointerException on null input before any work is done.
     */
    @Override
    public final Object i(Object p, Object p1) {
        // Returned by handlers that produce no result of their own.
        me.l_2 unit = me.l_2.a;
        // Scratch value that starts at 0 on every call. Reorder cases set it to 1 on success and
        // return i != 0, and case 10 reuses it to build lookup flags.
        int i = 0;
        switch (this.caseId) {
            case 0:
                RatingBar ratingBar = (RatingBar) p;
                // p is the rating bar and p1 the chosen rating. Only intValue is used, so a rating
                // of 3.5 passed as a Float becomes 3 and takes the low-rating path.
                int intValue = ((Number) p1).intValue();
                ratingBar.getClass();
                // The dialog's views holder supplies every widget toggled below; visibility 0 is
                // VISIBLE and 8 is GONE.
                RateAppDialog ratingPromptFragment = (RateAppDialog) this.X;
                // Ratings of 4 and up offer the Play Store. Lower ratings stop further prompts and
                // show the feedback editor. Both paths hide the buttons, icon, title, subtitle and
                // rating bar, so the bar cannot be tapped again.
                if (intValue >= 4) {
                    ((TextView) ratingPromptFragment.views.rateOnPlayStoreMessage).setVisibility(0);
                    ((LinearLayout) ratingPromptFragment.views.rateOnPlayStoreButtons).setVisibility(0);
                    ((LinearLayout) ratingPromptFragment.views.buttons).setVisibility(8);
                    ((ImageView) ratingPromptFragment.views.ratingIcon).setVisibility(8);
                    ((TextView) ratingPromptFragment.views.title).setVisibility(8);
                    ((TextView) ratingPromptFragment.views.subtitle).setVisibility(8);
                    ((ALRatingBar) ratingPromptFragment.views.ratingBar).setVisibility(8);
                } else {
                    ratingPromptFragment.getClass();
                    // Called on the class, not on the dialog instance; the getClass call above
                    // only null-checks the dialog.
                    RateAppDialog.suppressAppRatingPrompt();
                    ((TextView) ratingPromptFragment.views.feedbackTitle).setVisibility(0);
                    ((EditText) ratingPromptFragment.views.feedbackInput).setVisibility(0);
                    ((LinearLayout) ratingPromptFragment.views.feedbackButtons).setVisibility(0);
                    ((LinearLayout) ratingPromptFragment.views.buttons).setVisibility(8);
                    ((ImageView) ratingPromptFragment.views.ratingIcon).setVisibility(8);
                    ((TextView) ratingPromptFragment.views.title).setVisibility(8);
                    ((TextView) ratingPromptFragment.views.subtitle).setVisibility(8);
                    ((ALRatingBar) ratingPromptFragment.views.ratingBar).setVisibility(8);
                }
                return unit;
            case 2:
                // Icon tap. An icon with variations opens a popup grid of them; any other icon is
                // returned to the caller as the chosen one.
                IconSetEntry iconSetEntry = (IconSetEntry) p;
                View view = (View) p1;
                iconSetEntry.getClass();
                view.getClass();
                IconSetFragment iconSetFragment = (IconSetFragment) this.X;
                iconSetFragment.getClass();
                // An empty iconVariations list marks the entry as a final choice. The list itself
                // must not be null, since isEmpty is called on it.
                List<IconSetEntry> list = iconSetEntry.iconVariations;
                if (!list.isEmpty()) {
                    LinearLayout linearLayout = (LinearLayout) iconSetFragment.binding.tertiary;
                    // Clears rows left from an earlier popup, so each tap shows only the current
                    // icon's variations.
                    linearLayout.removeAllViews();
                    Iterator<IconSetEntry> it = list.iterator();
                    // i2 counts the icons in the current row and linearLayout2 is that row; null
                    // forces the first row to be created. With 14 variations the rows hold 6, 6
                    // and 2 icons.
                    int i2 = 0;
                    LinearLayout linearLayout2 = null;
                    while (it.hasNext()) {
                        IconSetEntry next = it.next();
                        // Start a new row every 6 icons
                        if (linearLayout2 == null || i2 == 6) {
                            LinearLayout linearLayout3 = new LinearLayout(view.getContext());
                            // -2 is WRAP_CONTENT for both width and height, and orientation 0
                            // below is horizontal.
                            linearLayout3.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                            linearLayout3.setOrientation(0);
                            linearLayout.addView(linearLayout3);
                            linearLayout2 = linearLayout3;
                            i2 = 0;
                        }
                        // Inflated without attaching, so the icon joins the row only once, through
                        // the addView at the end of the loop.
                        View inflate = ViewInflater.inflate(linearLayout2, R.layout.view_icon_set_icon, false);
                        ImageView imageView = (ImageView) MealPlanAddEntriesBinding.bind(inflate).totalRecipeEventCountAmountsBorder;
                        imageView.setImageResource(ListDisplayHelpers.getIconResourceId(next.icon));
                        Integer tintColor = ListDisplayHelpers.getTintColor(next.icon);
                        // A null tint clears any filter instead of leaving an old one in place.
                        // SRC_ATOP paints the tint only over the icon's non-transparent pixels.
                        if (tintColor != null) {
                            imageView.setColorFilter(tintColor.intValue(), PorterDuff.Mode.SRC_ATOP);
                        } else {
                            imageView.clearColorFilter();
                        }
                        // Each grid icon gets its own listener holding that variation, so a tap
                        // inside the popup acts on the variation, not on iconSetEntry.
                        inflate.setOnClickListener(new ActionClickListener2(8, iconSetFragment, next));
                        linearLayout2.addView(inflate);
                        i2++;
                    }
                    MaterialCardView materialCardView = (MaterialCardView) iconSetFragment.binding.secondary;
                    // Measuring with 0, the UNSPECIFIED spec, gives the card's natural size before
                    // it is shown, which the placement math below needs.
                    materialCardView.measure(0, 0);
                    // Center the popup over the tapped view, keeping it inside the parent
                    int floor = view.getLeft() + ((int) Math.floor((view.getMeasuredWidth() - materialCardView.getMeasuredWidth()) / 2.0d));
                    // Example: a 48 px view at left 100 under a 300 px card gives 100 +
                    // floor(-126) = -26. That is negative, so the card is pinned 8 dp from the
                    // left edge instead.
                    if (floor < 0) {
                        floor = DensityUtils.dpToPx(8);
                    } else {
                        // Right-edge check. With the view at left 500, the start is 374 and the
                        // end 674. In a 600 px wide parent that overflows, so the start becomes
                        // 600 - 300 - 8 dp.
                        int measuredWidth = floor + materialCardView.getMeasuredWidth();
                        ViewParent parent = view.getParent();
                        parent.getClass();
                        if (measuredWidth > ((ViewGroup) parent).getWidth()) {
                            ViewParent parent2 = view.getParent();
                            parent2.getClass();
                            floor = (((ViewGroup) parent2).getWidth() - materialCardView.getMeasuredWidth()) - DensityUtils.dpToPx(8);
                        }
                    }
                    // The card goes above the tapped view when it fits there. A negative top means
                    // it would go off the top, so it moves down to the view's bottom instead.
                    int measuredHeight = view.getTop() - materialCardView.getMeasuredHeight();
                    if (measuredHeight < 0) {
                        measuredHeight = view.getBottom();
                    }
                    ViewGroup.LayoutParams layoutParams = materialCardView.getLayoutParams();
                    layoutParams.getClass();
                    // The card's layout params must be margin params, or this cast throws
                    // ClassCastException. The position is applied as start and top margins inside
                    // the parent.
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    marginLayoutParams.setMarginStart(floor);
                    marginLayoutParams.topMargin = measuredHeight;
                    materialCardView.setLayoutParams(marginLayoutParams);
                    // The card and the quaternary frame become visible together, once the margins
                    // are set.
                    materialCardView.setVisibility(0);
                    ((FrameLayout) iconSetFragment.binding.quaternary).setVisibility(0);
                } else {
                    // No variations: the entry goes back as JSON in the result intent, with result
                    // code -1, Activity.RESULT_OK, and the picker fragment is closed.
                    Intent intent = new Intent();
                    intent.putExtra("com.lorribex.anylist.selected_icon", iconSetEntry.toJson().toString());
                    iconSetFragment.S0().setResult(-1, intent);
                    FragmentUtils.closeFragment(iconSetFragment);
                }
                return unit;
            case 4:
                // Category drag reorder: p is the dragged category identifier and p1 its target
                // index.
                String str = (String) p;
                int intValue4 = ((Number) p1).intValue();
                str.getClass();
                CategoryGroupEditFragment categoryGroupEditFragment = (CategoryGroupEditFragment) this.X;
                ArrayList arrayList = categoryGroupEditFragment.categories;
                ArrayList arrayList2 = new ArrayList(ne.k_2.h(arrayList, 10));
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(((ListCategoryWrapper) it2.next()).getIdentifier());
                }
                // Finds the first category with that identifier. An unknown id leaves the list
                // alone and returns false.
                int indexOf = arrayList2.indexOf(str);
                if (indexOf != -1) {
                    ListCategoryWrapper listCategoryWrapper = (ListCategoryWrapper) categoryGroupEditFragment.categories.remove(indexOf);
                    // The target index applies to the list after removal. Moving b in [a, b, c, d]
                    // to 3 removes index 1, leaving [a, c, d], then inserts to give [a, c, d, b].
                    // The index must lie from 0 to the remaining size inclusive, or ArrayList.add
                    // throws IndexOutOfBoundsException.
                    categoryGroupEditFragment.categories.add(intValue4, listCategoryWrapper);
                    i = 1;
                }
                // Boxed to Boolean, because i returns Object.
                return i != 0;
            case 5:
                String str2 = (String) p;
                int intValue5 = ((Number) p1).intValue();
                str2.getClass();
                // The move itself and its success flag come from ListFolderOrdering, scoped to
                // this fragment's folder id.
                return Boolean.valueOf(ListFolderOrdering.moveItemToPosition(str2, intValue5, ((ListFolderFragment) this.X).getFolderId()));
            case 6:
                String str3 = (String) p;
                View view2 = (View) p1;
                str3.getClass();
                view2.getClass();
                ListFolderFragment listFolderFragment2 = (ListFolderFragment) this.X;
                // Popup for a folder row, anchored on the tapped view. Its listener gets the
                // fragment, the row id and 1, while the list-row popup in case 7 passes 0.
                fb.p_2 popupMenu = new fb.p_2(listFolderFragment2.U0(), view2);
                popupMenu.R(R.menu.list_folder_row_folder_actions);
                popupMenu.Z = new ListMenuClickListener(listFolderFragment2, str3, 1);
                popupMenu.g0();
                return unit;
            case 7:
                String str4 = (String) p;
                View view3 = (View) p1;
                str4.getClass();
                view3.getClass();
                ListFolderFragment listFolderFragment3 = (ListFolderFragment) this.X;
                // Same flow as case 6, but with the list-row menu.
                fb.p_2 popupMenu2 = new fb.p_2(listFolderFragment3.U0(), view3);
                popupMenu2.R(R.menu.list_folder_row_list_actions);
                popupMenu2.Z = new ListMenuClickListener(listFolderFragment3, str4, 0);
                popupMenu2.g0();
                return unit;
            case 8:
                String str5 = (String) p;
                String str6 = (String) p1;
                str5.getClass();
                str6.getClass();
                ListSearchFragment listSearchFragment = (ListSearchFragment) this.X;
                ListContainerFragment listContainerFragment = listSearchFragment.searchListAdapterHolder;
                if (listContainerFragment != null) {
                    // The order is swapped here: p1 is passed before p to ListNavigator.showList.
                    ListNavigator.showList(listContainerFragment, str6, str5, false, 4);
                    return unit;
                }
                // Reached only when the navigator holder is null. This path ends in af.k_2.f or
                // the NullPointerException from throw null, and never returns a value.
                af.k_2.f("listsNavigator");
                throw null;
            case 9:
                String str7 = (String) p;
                View view4 = (View) p1;
                str7.getClass();
                view4.getClass();
                ShoppingListFragment shoppingListFragment = (ShoppingListFragment) this.X;
                shoppingListFragment.getClass();
                // Photo tap on a shopping-list row: p is the list item id and p1 the tapped view,
                // used as the transition anchor.
                BaseTable table = IngredientItemFactory.table;
                ListItem listItem = (ListItem) table.findById(str7);
                // Nothing happens and unit is returned when the item is gone, has no photo, or its
                // photo file is not in the cache.
                if (listItem != null) {
                    String photoId = listItem.getPhotoId();
                    if (photoId != null) {
                        UserDataManager userDataManager = UserDataManager.instance;
                        // Without a loaded UserDataManager, the warning is logged and null, not
                        // unit, goes back to the caller.
                        if (userDataManager == null) {
                            AppLog.warn("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        CacheManager addItemBarBinding = userDataManager.cacheManager;
                        addItemBarBinding.getClass();
                        if (addItemBarBinding.getPhotoFile(photoId).exists()) {
                            String string = null;
                            // The item is looked up again by the same id. A confirmation message
                            // is set only when findStoreItem finds a match for it.
                            ListItem listItem2 = (ListItem) table.findById(str7);
                            if (listItem2 != null && shoppingListFragment.findStoreItem(listItem2) != null) {
                                string = shoppingListFragment.l0(R.string.confirm_remove_associated_favorite_item_photo_message);
                            }
                            // The bundle carries the photo id, the remove-button flag, the list
                            // item id and, only when one was chosen, the confirmation message. All
                            // of it travels as one fragment-args extra.
                            Bundle bundle = new Bundle();
                            bundle.putString("com.lorribex.anylist.photo_id", photoId);
                            bundle.putBoolean("com.lorribex.anylist.shows_remove_photo_button", true);
                            if (string != null) {
                                bundle.putString("com.lorribex.anylist.confirm_remove_photo_message", string);
                            }
                            bundle.putString("com.lorribex.anylist.list_item_id", str7);
                            Context context = shoppingListFragment.U0();
                            Intent intent2 = new Intent(context, FullScreenImageActivity.class);
                            intent2.putExtra("com.lorribex.anylist.fragment_args", bundle);
                            // The transition options tie view4 to the transition name from
                            // resources. They are passed with photoRequestCode to k1.
                            m.h2 transitionOptions = m.h2.f(shoppingListFragment.S0(), view4, shoppingListFragment.l0(R.string.full_screen_photo_image_transition));
                            shoppingListFragment.k1(intent2, shoppingListFragment.photoRequestCode, transitionOptions);
                        }
                    }
                }
                return unit;
            case 10:
                String str9 = (String) p;
                View view5 = (View) p1;
                str9.getClass();
                view5.getClass();
                StarterListFragment starterListFragment = (StarterListFragment) this.X;
                starterListFragment.getClass();
                // Same photo flow as case 9, but for starter list records. The confirmation text
                // depends on which matching list items and favorites exist for the record.
                BaseTable table2 = StarterListItemCache.table;
                StarterListItemRecord starterListItemRecord = (StarterListItemRecord) table2.findById(str9);
                String string2 = null;
                if (starterListItemRecord != null) {
                    String photoId2 = starterListItemRecord.getPhotoId();
                    if (photoId2 != null) {
                        UserDataManager userDataManager2 = UserDataManager.instance;
                        if (userDataManager2 == null) {
                            AppLog.warn("called currentSyncManager when no SyncManager is loaded");
                            return null;
                        }
                        CacheManager addItemBarBinding2 = userDataManager2.cacheManager;
                        addItemBarBinding2.getClass();
                        if (addItemBarBinding2.getPhotoFile(photoId2).exists()) {
                            StarterListItemRecord starterListItemRecord2 = (StarterListItemRecord) table2.findById(str9);
                            if (starterListItemRecord2 != null) {
                                // Lookup flags are 0 for ordinary starter lists. On a favorites
                                // list i becomes 2, and 512 is then added, giving 514.
                                if (starterListFragment.isFavoriteItemsList()) {
                                    i = 2;
                                }
                                int i4 = starterListFragment.isFavoriteItemsList() ? i | 512 : i;
                                // isEmpty is true when no list item in this fragment's list
                                // matches the record under those flags.
                                boolean isEmpty = IngredientItemFactory.table.findItemsMatching(starterListItemRecord2, starterListFragment.getListId(), i4).isEmpty();
                                StarterListItemRecord findMatchingItem = starterListFragment.findMatchingItem(starterListItemRecord2);
                                // Message choice: list items plus a favorite give the combined
                                // message, and only one of the two gives its own message. Neither
                                // gives no message, so the bundle then has no confirmation entry.
                                if (!isEmpty && findMatchingItem != null) {
                                    string2 = starterListFragment.l0(R.string.confirm_remove_associated_list_item_and_favorite_item_photo_message);
                                } else if (!isEmpty) {
                                    string2 = starterListFragment.l0(R.string.confirm_remove_associated_list_item_photo_message);
                                } else if (findMatchingItem != null) {
                                    string2 = starterListFragment.l0(R.string.confirm_remove_associated_favorite_item_photo_message);
                                }
                            }
                            Bundle bundle3 = new Bundle();
                            bundle3.putString("com.lorribex.anylist.photo_id", photoId2);
                            bundle3.putBoolean("com.lorribex.anylist.shows_remove_photo_button", true);
                            if (string2 != null) {
                                bundle3.putString("com.lorribex.anylist.confirm_remove_photo_message", string2);
                            }
                            bundle3.putString("com.lorribex.anylist.list_item_id", str9);
                            Context context2 = starterListFragment.U0();
                            Intent intent3 = new Intent(context2, FullScreenImageActivity.class);
                            intent3.putExtra("com.lorribex.anylist.fragment_args", bundle3);
                            m.h2 transitionOptions2 = m.h2.f(starterListFragment.S0(), view5, starterListFragment.l0(R.string.full_screen_photo_image_transition));
                            starterListFragment.k1(intent3, starterListFragment.photoRequestCode, transitionOptions2);
                        }
                    }
                }
                return unit;
            case 11:
                // Cases 11 and 13 both add an event based on the given source event and
                // descriptor; case 12 opens the editor with the same pair.
                CalendarEvent calendarEvent = (CalendarEvent) p;
                AddEntriesDescriptor addEntriesDescriptor = (AddEntriesDescriptor) p1;
                calendarEvent.getClass();
                addEntriesDescriptor.getClass();
                ((MealPlanEventsFragment) this.X).addEventForSourceEvent(calendarEvent, addEntriesDescriptor);
                return unit;
            case 12:
                CalendarEvent calendarEvent2 = (CalendarEvent) p;
                AddEntriesDescriptor addEntriesDescriptor2 = (AddEntriesDescriptor) p1;
                calendarEvent2.getClass();
                addEntriesDescriptor2.getClass();
                ((MealPlanEventsFragment) this.X).openEventEditor(calendarEvent2, addEntriesDescriptor2);
                return unit;
            case 13:
                CalendarEvent calendarEvent3 = (CalendarEvent) p;
                AddEntriesDescriptor addEntriesDescriptor3 = (AddEntriesDescriptor) p1;
                calendarEvent3.getClass();
                addEntriesDescriptor3.getClass();
                ((MealPlanEventsFragment) this.X).addEventForSourceEvent(calendarEvent3, addEntriesDescriptor3);
                return unit;
            case 14:
                // Calendar day tap: p holds that day's events and p1 the day.
                Collection collection = (Collection) p;
                Date date = (Date) p1;
                collection.getClass();
                date.getClass();
                MealPlanCalendarFragment mealPlanCalendarFragment = (MealPlanCalendarFragment) this.X;
                mealPlanCalendarFragment.getClass();
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                Iterator it3 = collection.iterator();
                while (it3.hasNext()) {
                    CalendarEvent calendarEvent4 = (CalendarEvent) it3.next();
                    // Recipe events whose date does not parse go to the action sheet; every other
                    // event goes to the summary.
                    if (calendarEvent4.isRecipeEvent() && calendarEvent4.parseDate() == null) {
                        arrayList4.add(calendarEvent4);
                    } else {
                        arrayList3.add(calendarEvent4);
                    }
                }
                // Each group is shown only when it is not empty. A day with both kinds opens both,
                // and an empty collection opens nothing.
                if (!arrayList3.isEmpty()) {
                    mealPlanCalendarFragment.showEventsSummary(arrayList3, date);
                }
                if (!arrayList4.isEmpty()) {
                    mealPlanCalendarFragment.showEventsActionSheet(arrayList4, date);
                }
                return unit;
            case 15:
                String str10 = (String) p;
                int intValue6 = ((Number) p1).intValue();
                str10.getClass();
                // Label drag reorder. The new id order is saved in a transaction and does not
                // depend on the adapter list, which is read here only to build it.
                Iterable iterable = ((MealPlanLabelsFragment) this.X).getLabelsAdapter().labels;
                ArrayList arrayList5 = new ArrayList(ne.k_2.h(iterable, 10));
                Iterator it4 = iterable.iterator();
                while (it4.hasNext()) {
                    arrayList5.add(((Label) it4.next()).getIdentifier());
                }
                // A copy is taken so that moving the id does not change the list built from the
                // adapter.
                ArrayList arrayList6 = new ArrayList(arrayList5);
                // Example: labels [x, y, z] with y dragged to 0 give [y, x, z], which is what
                // ListOrderTask receives. The target index follows the same after-removal rule as
                // case 4, and an unknown id saves nothing and returns false.
                int indexOf2 = arrayList6.indexOf(str10);
                if (indexOf2 != -1) {
                    arrayList6.remove(indexOf2);
                    arrayList6.add(intValue6, str10);
                    TagSearchHelper.runInTransaction(true, new ListOrderTask(arrayList6, 2));
                    i = 1;
                }
                return i != 0;
            case 16:
                // Cases 16 and 17 pass both ints, in order, to CalendarUtils.firstOfMonth, then
                // move the calendar to that date with the flag true.
                int intValue7 = ((Number) p).intValue();
                int intValue8 = ((Number) p1).intValue();
                BaseMealPlanCalendarFragment baseMealPlanCalendarFragment = (BaseMealPlanCalendarFragment) this.X;
                baseMealPlanCalendarFragment.getClass();
                baseMealPlanCalendarFragment.setCalendarDate(CalendarUtils.firstOfMonth(intValue7, intValue8), true);
                return unit;
            case 17:
                int intValue9 = ((Number) p).intValue();
                int intValue10 = ((Number) p1).intValue();
                BaseMealPlanCalendarFragment baseMealPlanCalendarFragment2 = (BaseMealPlanCalendarFragment) this.X;
                baseMealPlanCalendarFragment2.getClass();
                baseMealPlanCalendarFragment2.setCalendarDate(CalendarUtils.firstOfMonth(intValue9, intValue10), true);
                return unit;
            case 18:
                CalendarEvent calendarEvent5 = (CalendarEvent) p;
                View view6 = (View) p1;
                calendarEvent5.getClass();
                view6.getClass();
                MealPlanIdeasFragment mealPlanIdeasFragment = (MealPlanIdeasFragment) this.X;
                mealPlanIdeasFragment.getClass();
                // Popup for an idea entry. DispatchAdapter with code 3 gets the fragment and this
                // entry for handling selections.
                fb.p_2 popupMenu3 = new fb.p_2(mealPlanIdeasFragment.U0(), view6);
                popupMenu3.R(R.menu.meal_plan_idea_entry_actions);
                popupMenu3.Z = new DispatchAdapter(3, mealPlanIdeasFragment, calendarEvent5);
                popupMenu3.g0();
                return unit;
            case 19:
                String str11 = (String) p;
                int intValue11 = ((Number) p1).intValue();
                str11.getClass();
                // Reorders the note's list items by id. remove(Object) drops the first match and
                // reports whether it found one, so an unknown id returns false with no change.
                MealPlanNoteDetailFragment mealPlanNoteDetailFragment = (MealPlanNoteDetailFragment) this.X;
                mealPlanNoteDetailFragment.getClass();
                ArrayList arrayList7 = new ArrayList();
                Iterator it5 = mealPlanNoteDetailFragment.getEvent().getListItems().iterator();
                while (it5.hasNext()) {
                    arrayList7.add(((Model.PBCalendarEventListItem) it5.next()).getIdentifier());
                }
                if (arrayList7.remove(str11)) {
                    arrayList7.add(intValue11, str11);
                    // Live, non-deferred editing saves the new order at once in a transaction.
                    // Otherwise the order goes into a rebuilt event that is stored only in the
                    // fragment's event field.
                    if (!mealPlanNoteDetailFragment.isDeferred && mealPlanNoteDetailFragment.editingBehavior == UpdateMode.Live) {
                        TagSearchHelper.runInTransaction(true, new OperationTask(6, mealPlanNoteDetailFragment.getEvent().getDescriptor(), arrayList7));
                    } else {
                        CalendarEventBuilder calendarEventBuilder = new CalendarEventBuilder(mealPlanNoteDetailFragment.getEvent().pb);
                        calendarEventBuilder.reorderListItems(arrayList7);
                        mealPlanNoteDetailFragment.event = calendarEventBuilder.build();
                    }
                    i = 1;
                }
                return i != 0;
            case 20:
                CalendarEvent calendarEvent6 = (CalendarEvent) p;
                View view7 = (View) p1;
                calendarEvent6.getClass();
                view7.getClass();
                MealPlanPinnedFragment mealPlanPinnedFragment = (MealPlanPinnedFragment) this.X;
                mealPlanPinnedFragment.getClass();
                fb.p_2 popupMenu4 = new fb.p_2(mealPlanPinnedFragment.U0(), view7);
                popupMenu4.R(R.menu.meal_plan_pinned_entry_actions);
                // The remove action is set to always show when the menu has it; a missing item is
                // skipped.
                MenuItem findItem = ((l.l_2) popupMenu4.X).findItem(R.id.remove_pinned_entry_action);
                if (findItem != null) {
                    MenuItemHelper.setAlwaysShow(findItem, true);
                }
                popupMenu4.Z = new DispatchAdapter(5, mealPlanPinnedFragment, calendarEvent6);
                popupMenu4.g0();
                return unit;
            case 21:
                String str12 = (String) p;
                int intValue12 = ((Number) p1).intValue();
                str12.getClass();
                MealPlanPinnedFragment mealPlanPinnedFragment2 = (MealPlanPinnedFragment) this.X;
                // Pinned events are loaded on first use and cached in the fragment, so later drags
                // work on that same list.
                if (mealPlanPinnedFragment2.events == null) {
                    mealPlanPinnedFragment2.events = MealPlanEventTable.getPinnedEvents();
                }
                List list2 = mealPlanPinnedFragment2.events;
                list2.getClass();
                ArrayList arrayList8 = new ArrayList();
                Iterator it6 = list2.iterator();
                while (it6.hasNext()) {
                    arrayList8.add(((CalendarEvent) it6.next()).getIdentifier());
                }
                int indexOf3 = arrayList8.indexOf(str12);
                if (indexOf3 != -1) {
                    arrayList8.remove(indexOf3);
                    arrayList8.add(intValue12, str12);
                    // The new id order goes with the cached event list to
                    // CalendarEventOrdering.reorderEvents. The target index follows the
                    // after-removal rule of case 4.
                    CalendarEventOrdering.reorderEvents(arrayList8, list2);
                    i = 1;
                }
                return i != 0;
            case 22:
                CalendarEvent calendarEvent7 = (CalendarEvent) p;
                View view8 = (View) p1;
                calendarEvent7.getClass();
                view8.getClass();
                MealPlanQueueFragment mealPlanQueueFragment = (MealPlanQueueFragment) this.X;
                mealPlanQueueFragment.getClass();
                fb.p_2 popupMenu5 = new fb.p_2(mealPlanQueueFragment.U0(), view8);
                popupMenu5.R(R.menu.meal_plan_queue_entry_actions);
                // Queued events are loaded lazily, as in case 23, so both cases read the same
                // cached list.
                l.l_2 menu = (l.l_2) popupMenu5.X;
                MenuHelper.applyMenuStyle(menu);
                String identifier = calendarEvent7.getIdentifier();
                List events = mealPlanQueueFragment.events;
                if (events == null) {
                    events = MealPlanEventTable.getQueuedEvents();
                    mealPlanQueueFragment.events = events;
                }
                // move_to_top_of_queue is hidden when this event's id equals that of the event
                // ne.i.s picks from the queue.
                if (identifier.equals(((CalendarEvent) ne.i.s(events)).getIdentifier())) {
                    menu.findItem(R.id.move_to_top_of_queue).setVisible(false);
                }
                MenuItem findItem2 = menu.findItem(R.id.remove_from_queue);
                if (findItem2 != null) {
                    MenuItemHelper.setAlwaysShow(findItem2, true);
                }
                popupMenu5.Z = new DispatchAdapter(6, mealPlanQueueFragment, calendarEvent7);
                popupMenu5.g0();
                return unit;
            case 23:
                String str13 = (String) p;
                int intValue13 = ((Number) p1).intValue();
                str13.getClass();
                // Queue drag reorder, mirroring the pinned case: cached events, id list, move,
                // then CalendarEventOrdering.reorderEvents. Returns false when the id is not in
                // the queue.
                MealPlanQueueFragment mealPlanQueueFragment2 = (MealPlanQueueFragment) this.X;
                List events2 = mealPlanQueueFragment2.events;
                if (events2 == null) {
                    events2 = MealPlanEventTable.getQueuedEvents();
                    mealPlanQueueFragment2.events = events2;
                }
                ArrayList arrayList9 = new ArrayList();
                Iterator it7 = events2.iterator();
                while (it7.hasNext()) {
                    arrayList9.add(((CalendarEvent) it7.next()).getIdentifier());
                }
                int indexOf4 = arrayList9.indexOf(str13);
                if (indexOf4 != -1) {
                    arrayList9.remove(indexOf4);
                    arrayList9.add(intValue13, str13);
                    CalendarEventOrdering.reorderEvents(arrayList9, events2);
                    i = 1;
                }
                return i != 0;
            case 24:
                CalendarEvent calendarEvent8 = (CalendarEvent) p;
                View view9 = (View) p1;
                calendarEvent8.getClass();
                view9.getClass();
                MealPlanSearchFragment mealPlanSearchFragment = (MealPlanSearchFragment) this.X;
                fb.p_2 popupMenu6 = new fb.p_2(mealPlanSearchFragment.U0(), view9);
                popupMenu6.R(R.menu.meal_plan_search_result_actions);
                MenuHelper.applyMenuStyle((l.l_2) popupMenu6.X);
                // Unlike the other popups, DispatchAdapter gets the event before the fragment
                // here.
                popupMenu6.Z = new DispatchAdapter(7, calendarEvent8, mealPlanSearchFragment);
                popupMenu6.g0();
                return unit;
            case 25:
                int intValue14 = ((Number) p).intValue();
                int intValue15 = ((Number) p1).intValue();
                SelectDatesDialogFragment selectDatesDialogFragment = (SelectDatesDialogFragment) this.X;
                selectDatesDialogFragment.getClass();
                // Cases 25 and 26 move the date picker to the first of the chosen month. A Date is
                // an instant, so it is converted with the system default time zone into the
                // LocalDate that setCurrentDate takes.
                Date firstOfMonth = CalendarUtils.firstOfMonth(intValue14, intValue15);
                ((ALCalendarView) selectDatesDialogFragment.binding.calendarView).setCurrentDate(firstOfMonth.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate());
                return unit;
            case 26:
                int intValue16 = ((Number) p).intValue();
                int intValue17 = ((Number) p1).intValue();
                SelectDatesDialogFragment selectDatesDialogFragment2 = (SelectDatesDialogFragment) this.X;
                selectDatesDialogFragment2.getClass();
                Date firstOfMonth2 = CalendarUtils.firstOfMonth(intValue16, intValue17);
                ((ALCalendarView) selectDatesDialogFragment2.binding.calendarView).setCurrentDate(firstOfMonth2.toInstant().atZone(java.time.ZoneId.systemDefault()).toLocalDate());
                return unit;
            case 27:
                String str14 = (String) p;
                View view10 = (View) p1;
                str14.getClass();
                view10.getClass();
                MealPlanTemplateFragment mealPlanTemplateFragment = (MealPlanTemplateFragment) this.X;
                fb.p_2 popupMenu7 = new fb.p_2(mealPlanTemplateFragment.U0(), view10);
                popupMenu7.R(R.menu.meal_plan_template_day_actions);
                // findItem is not null-checked here, so the template day menu must contain
                // remove_day_action.
                MenuItem findItem3 = ((l.l_2) popupMenu7.X).findItem(R.id.remove_day_action);
                // The localized remove title is recolored through SearchUtils.applyDeleteColor
                // before being set.
                findItem3.setTitle(SearchUtils.applyDeleteColor(mealPlanTemplateFragment.U0().getString(R.string.remove_day_action_title)));
                // Selections are handled with the fragment and the day id from p.
                popupMenu7.Z = new DispatchAdapter(8, mealPlanTemplateFragment, str14);
                popupMenu7.g0();
                return unit;
            default:
                // Any caseId without its own label lands here. p is hours and p1 minutes: 1 hour
                // 30 minutes gives 30 * 60 + 1 * 3600 = 5400 seconds.
                int intValue19 = ((Number) p).intValue();
                int intValue20 = ((Number) p1).intValue();
                RecipeEditFragment recipeEditFragment = (RecipeEditFragment) this.X;
                RecipeEditor recipeEditor = recipeEditFragment.recipeBuilder;
                // A missing recipe builder ends in af.k_2.f or throw null before any value is
                // changed.
                if (recipeEditor == null) {
                    af.k_2.f("mRecipeBuilder");
                    throw null;
                }
                // Prep time is stored in seconds: hours and minutes
                recipeEditor.builder.setPrepTime(intValue20 * 60 + intValue19 * 3600);
                // Redraws the recipe screen so the new prep time is shown.
                recipeEditFragment.refreshRecipeView();
                return unit;
        }
    }
}
