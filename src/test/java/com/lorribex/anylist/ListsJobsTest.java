/*
 * Robolectric tests that work the Lists tab from the app's start, tapping views as a user would.
 * Each test signs up or signs in through openListsTab, openNewList or signIn, which set the shared
 * activity, main and lists fields that the other helpers read. A screen is reached by building a
 * BaseNavigationActivity from the intent its starter recorded (openScreen, nextScreen,
 * startedScreen). Its result is handed back with finishInto, handBack or receiveResult before the
 * starter is checked. Views are found by their text after rowTextsOf lays the hierarchy out at a
 * fixed size, so RecyclerViews have bound rows to search.
 */
package com.lorribex.anylist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.widgets.ALAutocompleteField;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.ui.NavigationFragment;
import app.ui.lists.ListContainerFragment;
import app.ui.lists.ListFolderFragment;
import app.ui.lists.ShoppingListFragment;

/** The Lists tab's jobs, driven from the app's start as a user does. */
@RunWith(RobolectricTestRunner.class)
public class ListsJobsTest {
    /**
     * The main screen of the current sign-in, set by openListsTab and signIn and replaced each
     * time a test signs in again; screens it starts are read from its shadow.
     */
    private MainActivity activity;
    /**
     * Controller of the main screen; startedScreen pauses it and handBack resumes it, so the two
     * must be called as a pair.
     */
    private ActivityController<MainActivity> main;
    /**
     * Navigation fragment of the Lists tab: fragmentStack index 0 is the root folder and index 1
     * the list or folder opened from it, and its toolbar menu runs the tab's actions.
     */
    private NavigationFragment lists;
    /**
     * Intent of the screen last built by startedScreen, handed back by handBack; a second
     * startedScreen before handBack overwrites it.
     */
    private Intent startedIntent;

    /**
     * The id returned by createList comes from the new-list screen's result, so the stored list is
     * checked as well as the folder's row.
     */
    @Test
    public void newListFromTheListsTabShowsInTheFolder() throws Exception {
        ListFolderFragment folder = openListsTab("lists-create@example.com");
        String listId = createList("Hardware");

        assertEquals("Hardware", ((ShoppingListWrapper) ShoppingListTable.instance.getById(listId)).getName());
        assertTrue(rowTexts(folder.getRecyclerView()).contains("Hardware"));
    }

    @Test
    public void itemTypedIntoTheAddItemBarShowsAsARow() throws Exception {
        // openNewList returns the list the app opens once the new-list screen's result is handed
        // back.
        ShoppingListFragment list = openNewList("lists-add@example.com", "Groceries");
        addItem(list, "Milk");

        // The binding field is cast to RecyclerView, since on a shown list it holds the item rows.
        assertTrue(rowTexts((RecyclerView) list.binding.recyclerOrRecentButton).contains("Milk"));
        assertEquals("Milk", ((app.core.ListItem) list.getShoppingList().getItems().get(0)).getName());
        // Once the item is added the add bar is emptied, so its text is the empty string.
        assertEquals("", list.getAddItemField().getText().toString());
    }

    @Test
    public void tappingAnItemCrossesItOff() throws Exception {
        ShoppingListFragment list = openNewList("lists-check@example.com", "Errands");
        addItem(list, "Stamps");
        // The strikethrough view of an unchecked row is GONE; the row is looked up again after
        // crossing off rather than reusing this view.
        View row = row(list, "Stamps");
        assertEquals(View.GONE, row.findViewById(R.id.strikethrough).getVisibility());
        crossOff(list, row);

        // The list holds only Stamps, so index 0 is its stored item and its checked flag is read
        // from there.
        assertTrue(((app.core.ListItem) list.getShoppingList().getItems().get(0)).item.getChecked());
        assertEquals(View.VISIBLE, row(list, "Stamps").findViewById(R.id.strikethrough).getVisibility());
    }

    @Test
    public void deleteCrossedOffItemsFromTheListMenu() throws Exception {
        ShoppingListFragment list = openNewList("lists-delete@example.com", "Weekend");
        addItem(list, "Bread");
        addItem(list, "Eggs");
        crossOff(list, row(list, "Bread"));
        // performIdentifierAction runs the menu entry as a tap would; the confirmation it opens is
        // then the latest dialog.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.delete_crossed_off_items_menu_item, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Delete", confirm.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The 500 ms idle lets delayed main-looper work run before the rows are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        List<String> texts = rowTexts((RecyclerView) list.binding.recyclerOrRecentButton);
        assertTrue(texts.contains("Eggs"));
        assertFalse(texts.contains("Bread"));
        // Only Eggs is left in the stored list, not just on screen.
        assertEquals(1, list.getShoppingList().getItems().size());
    }

    @Test
    public void renamingAnItemInItsEditorShowsInTheList() throws Exception {
        ShoppingListFragment list = openNewList("lists-edit@example.com", "Party");
        addItem(list, "Chips");
        // The accessory button opens the item's details, which the main screen starts.
        row(list, "Chips").findViewById(R.id.accessory_button).performClick();
        BaseNavigationActivity details = openScreen(activity);
        RecyclerView detailRows = find(details.getWindow().getDecorView(), RecyclerView.class).get(0);
        // Called only to lay out the detail rows; without layout the RecyclerView has no child at
        // index 0 to tap.
        rowTexts(detailRows);
        // The first detail row opens the editor whose first EditText holds the name.
        detailRows.getChildAt(0).performClick();
        BaseNavigationActivity nameEditor = openScreen(details);
        EditText name = find(nameEditor.getWindow().getDecorView(), EditText.class).get(0);
        // Focus is taken before and released after the new text, as when a user types and leaves
        // the field.
        name.requestFocus();
        name.setText("Salsa");
        name.clearFocus();
        goBack(nameEditor);
        // Here the editor's result goes back by the intent details started it with, through the
        // shadow's receiveResult.
        shadowOf(details).receiveResult(shadowOf(details).getNextStartedActivityForResult().intent,
                shadowOf(nameEditor).getResultCode(), shadowOf(nameEditor).getResultIntent());
        ShadowLooper.idleMainLooper();
        // Leaving details finishes it, and the list's rows are read afterwards.
        goBack(details);

        assertTrue(details.isFinishing());
        assertTrue(rowTexts((RecyclerView) list.binding.recyclerOrRecentButton).contains("Salsa"));
        assertEquals("Salsa", ((app.core.ListItem) list.getShoppingList().getItems().get(0)).getName());
    }

    @Test
    public void selectedItemsAreCrossedOffAndDeletedTogether() throws Exception {
        ShoppingListFragment list = openNewList("lists-select-items@example.com", "Picnic");
        addItem(list, "Grapes");
        addItem(list, "Cheese");
        addItem(list, "Napkins");
        // In selection mode a row tap selects the row instead of crossing it off.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.bulk_edit_list_items_menu_item, 0);
        ShadowLooper.idleMainLooper();
        row(list, "Grapes").performClick();
        row(list, "Cheese").performClick();
        // The action comes from the adapter's action-mode menu, the toolbar shown while rows are
        // selected.
        bulkAction(list.itemsAdapter, R.id.cross_off_items_bulk_action);

        // Only the two selected items are checked; Napkins stays unchecked.
        assertTrue(item(list, "Grapes").item.getChecked());
        assertTrue(item(list, "Cheese").item.getChecked());
        assertFalse(item(list, "Napkins").item.getChecked());

        // Selection mode is entered a second time for the delete.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.bulk_edit_list_items_menu_item, 0);
        ShadowLooper.idleMainLooper();
        row(list, "Grapes").performClick();
        row(list, "Napkins").performClick();
        bulkAction(list.itemsAdapter, R.id.delete_items_bulk_action);
        // Deleting the selection asks for confirmation first.
        confirm();

        // Grapes and Napkins are gone from the stored list, leaving Cheese alone.
        assertEquals(List.of("Cheese"), itemNames(list));
    }

    @Test
    public void selectedListsAreDeletedTogether() throws Exception {
        ListFolderFragment folder = openListsTab("lists-select-lists@example.com");
        createLists("Pharmacy", "Garden", "Bakery");
        // The folder has its own bulk edit entry, with its own action ids.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.list_folder_bulk_edit_mode, 0);
        ShadowLooper.idleMainLooper();
        row(folder.getRecyclerView(), "Pharmacy").performClick();
        row(folder.getRecyclerView(), "Bakery").performClick();
        // The folder's adapter owns the action mode in which the delete runs.
        bulkAction(folder.getItemsAdapter(), R.id.list_folder_bulk_delete_action);
        confirm();

        List<String> texts = rowTexts(folder.getRecyclerView());
        assertTrue(texts.contains("Garden"));
        assertFalse(texts.contains("Pharmacy"));
        assertFalse(texts.contains("Bakery"));
    }

    @Test
    public void freeUserIsAskedToUpgradeForANewFolder() throws Exception {
        openListsTab("lists-free-folder@example.com");
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_folder, 0);
        ShadowLooper.idleMainLooper();

        // A free account gets the upgrade dialog instead of the new-folder screen.
        assertTrue(dialogText().contains("Upgrade Required"));
        // No screen was started by the main screen, so the folder editor never opened.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void paidUserMovesListsIntoANewFolder() throws Exception {
        // A paid account, whose subscription is read before the tab is returned.
        ListFolderFragment root = openListsTab("lists-folders@example.com", true);
        createLists("Camping", "Beach", "Office");
        // The new-folder screen is started for a result by the main screen, so named builds it
        // with startedScreen.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_folder, 0);
        named("Summer");

        row(root.getRecyclerView(), "Camping").findViewById(R.id.accessory_button).performClick();
        // The row's popup menu lives in its own window, which tapPopupItem finds.
        tapPopupItem(R.id.move_to_folder);
        // The picker opened by the move is built and its answer handed back by pickFolder.
        pickFolder("Summer");
        // In folder selection mode, the Beach row tap selects the row rather than opening the
        // list.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.list_folder_bulk_edit_mode, 0);
        row(root.getRecyclerView(), "Beach").performClick();
        // The move-to-folder action of the selection opens the folder picker again.
        bulkAction(root.getItemsAdapter(), R.id.list_folder_bulk_move_to_folder_action);
        pickFolder("Summer");

        // The moves are stored on another thread; the folder's rows follow (at most 10 s).
        TestUser.waitFor(() -> !rowTexts(root.getRecyclerView()).contains("Beach") && !rowTexts(root.getRecyclerView()).contains("Camping"));
        // After the wait, the root shows the new folder and the list not moved.
        List<String> texts = rowTexts(root.getRecyclerView());
        assertTrue(texts.containsAll(List.of("Summer", "Office")));
        assertFalse(texts.contains("Camping") || texts.contains("Beach"));
        // Tapping the folder's row pushes it onto the tab's stack at index 1.
        row(root.getRecyclerView(), "Summer").performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The opened folder's rows hold both moved lists.
        ListFolderFragment summer = (ListFolderFragment) lists.fragmentStack.get(1);
        assertTrue(rowTexts(summer.getRecyclerView()).containsAll(List.of("Camping", "Beach")));
    }

    @Test
    public void anItemsCategoryRowPutsItUnderThePickedCategory() throws Exception {
        ShoppingListFragment list = openNewList("lists-category@example.com", "Market");
        addItem(list, "Apples");
        addItem(list, "Yogurt");
        // Each item's category is picked on its details; the list then groups the items.
        pickInDetails(list, "Apples", "Category", "Produce");
        pickInDetails(list, "Yogurt", "Category", "Dairy");

        List<String> texts = rowTexts((RecyclerView) list.binding.recyclerOrRecentButton);
        // A category's header row comes before its item in the row texts, e.g. Produce at 0 and
        // Apples at 1 gives 0 < 1.
        assertTrue(texts.indexOf("Produce") < texts.indexOf("Apples"));
        assertTrue(texts.indexOf("Dairy") < texts.indexOf("Yogurt"));
    }

    @Test
    public void recentAndFavoriteItemsGoBackOnTheList() throws Exception {
        ShoppingListFragment list = openNewList("lists-starter@example.com", "Deli");
        addItem(list, "Ham");
        addItem(list, "Salami");
        addItem(list, "Olives");
        lists.getToolbar().getMenu().performIdentifierAction(R.id.bulk_edit_list_items_menu_item, 0);
        row(list, "Ham").performClick();
        row(list, "Olives").performClick();
        // Ham and Olives become favorites.
        bulkAction(list.itemsAdapter, R.id.add_to_favorites_bulk_action);
        // Ham and Salami are crossed off and deleted, leaving Olives on the list.
        crossOff(list, row(list, "Ham"));
        crossOff(list, row(list, "Salami"));
        lists.getToolbar().getMenu().performIdentifierAction(R.id.delete_crossed_off_items_menu_item, 0);
        confirm();
        assertEquals(List.of("Olives"), itemNames(list));

        // starterList also takes the started intent off the shadow, so the later recent-items
        // screen is the one openScreen builds.
        BaseNavigationActivity favorites = starterList(list, R.id.show_favorite_items_button);
        List<String> texts = rowTextsOf(favorites.getWindow().getDecorView());
        // Favorites hold Ham and Olives; Salami was never a favorite.
        assertTrue(texts.containsAll(List.of("Favorite Items", "Ham", "Olives")));
        assertFalse(texts.contains("Salami"));
        // Tapping a favorite puts it back on the list.
        row(find(favorites.getWindow().getDecorView(), RecyclerView.class).get(0), "Ham").performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The favorites screen is closed with its back arrow; no result is handed back here.
        goBack(favorites);
        BaseNavigationActivity recent = starterList(list, R.id.show_recent_items_button);
        texts = rowTextsOf(recent.getWindow().getDecorView());
        // Recent items hold the deleted Ham and Salami; Olives, still on the list, is absent.
        assertTrue(texts.containsAll(List.of("Recent Items", "Ham", "Salami")));
        assertFalse(texts.contains("Olives"));
        row(find(recent.getWindow().getDecorView(), RecyclerView.class).get(0), "Salami").performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        goBack(recent);

        // Ham came back from favorites and Salami from recent items, beside Olives.
        assertTrue(itemNames(list).containsAll(List.of("Olives", "Ham", "Salami")));
        assertTrue(rowTexts((RecyclerView) list.binding.recyclerOrRecentButton).containsAll(List.of("Ham", "Salami")));
    }

    @Test
    public void aFavoriteSuggestionsEditButtonOpensTheItemEditor() throws Exception {
        // In touch mode the suggestion view's layout follows a finger's use of the screen.
        byFinger();
        ShoppingListFragment list = openNewList("lists-favorite-edit@example.com", "Bakery");
        BaseNavigationActivity favorites = starterList(list, R.id.show_favorite_items_button);
        ALAutocompleteField field = find(favorites.getWindow().getDecorView(), ALAutocompleteField.class).get(0);
        field.requestFocus();
        field.setText("Rye flour");
        // Suggestions are built after the text changes, so the test waits until the field's
        // adapter has at least one.
        assertTrue(TestUser.waitFor(() -> field.getAdapter() != null && field.getAdapter().getCount() > 0));
        // The first suggestion's view is made through the adapter with a throwaway parent; its
        // edit button opens the item editor from the favorites screen.
        field.getAdapter().getView(0, null, new android.widget.FrameLayout(favorites)).findViewById(R.id.edit_new_item_button).performClick();

        // The item editor shows the typed name.
        assertTrue(texts(openScreen(favorites)).contains("Rye flour"));
    }

    @Test
    public void storesAssignedToSelectedItemsShowOnBothItemsDetails() throws Exception {
        // A paid account, since stores are assigned to the items.
        ShoppingListFragment list = openNewList("lists-assign-stores@example.com", true, "Weekly");
        addItem(list, "Bread");
        addItem(list, "Apples");
        // Both stores are made in List Settings before the items are selected.
        createStores("Harbor Market", "Green Grocer");
        lists.getToolbar().getMenu().performIdentifierAction(R.id.bulk_edit_list_items_menu_item, 0);
        row(list, "Bread").performClick();
        row(list, "Apples").performClick();
        bulkAction(list.itemsAdapter, R.id.assign_stores_bulk_action);
        // The store picker is started by the main screen, so the result goes back to it.
        pickBothStores(activity);

        for (String item : new String[] {"Bread", "Apples"}) {
            BaseNavigationActivity details = details(list, item);
            // The picker hands its selection on as a set, so the two names come in either order.
            assertTrue(texts(details).contains("Stores") && (texts(details).contains("Harbor Market, Green Grocer")
                    || texts(details).contains("Green Grocer, Harbor Market")));
            // Each details screen is closed and its result given to the main screen before the
            // next item's details open.
            back(activity, details);
        }
    }

    @Test
    public void aPackageSizeTypedInItsFieldShowsOnTheItemsDetails() throws Exception {
        ShoppingListFragment list = openNewList("lists-package-size@example.com", "Pantry");
        addItem(list, "Rice");
        BaseNavigationActivity details = details(list, "Rice");
        // The Package size row opens its own editor screen.
        tap(details, "Package size");
        BaseNavigationActivity packageSize = openScreen(details);
        EditText field = find(packageSize.getWindow().getDecorView(), EditText.class).get(0);
        field.requestFocus();
        field.setText("500 g");
        field.clearFocus();
        ShadowLooper.idleMainLooper();
        // The editor's result goes back to details, whose rows then show the size.
        back(details, packageSize);

        assertTrue(texts(details).containsAll(List.of("Package size", "500 g")));
    }

    @Test
    public void aCategoryChosenFromASetShowsOnTheListsCategories() throws Exception {
        openNewList("lists-existing-category@example.com", "Picnic");
        BaseNavigationActivity settings = listSettings();
        BaseNavigationActivity categories = categories(settings);
        // Deli is deleted from the list's categories first, so its return shows it came from the
        // set.
        rowOf(categories, "Deli").findViewById(R.id.delete_control).performClick();
        confirm();
        // The list's categories no longer show Deli.
        assertFalse(texts(categories).contains("Deli"));
        tap(categories, "Add Category");
        BaseNavigationActivity newCategory = openScreen(categories);
        tap(newCategory, "Choose Existing Category");
        BaseNavigationActivity sets = openScreen(newCategory);
        tap(sets, "Grocery Categories");
        BaseNavigationActivity picker = openScreen(sets);
        tap(picker, "Deli");
        // Done on the picker finishes it with the chosen category.
        picker.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.done_menu_item, 0);
        // Results travel back one screen at a time, innermost first: picker to sets, sets to new
        // category, new category to categories.
        finishInto(sets, picker);
        finishInto(newCategory, sets);
        finishInto(categories, newCategory);
        // Save on the categories screen finishes it, and its result goes to List Settings.
        categories.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        finishInto(settings, categories);

        // The categories screen is opened afresh from settings to read the saved categories.
        assertTrue(texts(categories(settings)).contains("Deli"));
    }

    /** On List Settings, taps the Categories row (under the header of the same name); the list's categories open. */
    private static BaseNavigationActivity categories(BaseNavigationActivity settings) {
        // The first RecyclerView of the settings screen holds all its rows.
        RecyclerView rows = find(settings.getWindow().getDecorView(), RecyclerView.class).get(0);
        // The tapped row is the child after the Category Headers row; if that row is child 4,
        // child 5 is tapped.
        rows.getChildAt(rows.indexOfChild(rowOf(settings, "Category Headers")) + 1).performClick();
        return openScreen(settings);
    }

    @Test
    public void paidUserPricesAnItemAtTwoStores() throws Exception {
        // A paid account, since prices per store are used.
        ShoppingListFragment list = openNewList("lists-prices@example.com", true, "Hardware");
        addItem(list, "Nails");
        createStores("Ace", "Depot");
        BaseNavigationActivity details = details(list, "Nails");
        tap(details, "Price");
        BaseNavigationActivity prices = openScreen(details);
        // Show Store Prices lists each store as a row on the prices screen.
        tap(prices, "Show Store Prices");
        priceAtStore(prices, "Ace", "3.49");
        priceAtStore(prices, "Depot", "2.99");
        back(details, prices);

        // The details row sums up the two store prices.
        assertTrue(texts(details).contains("2 store prices"));
        back(activity, details);
        List<Double> amounts = new ArrayList<>();
        // Prices are stored as PBItemPrice entries, read here in stored order.
        for (Object price : item(list, "Nails").getPrices()) {
            amounts.add(((pcov.proto.Model.PBItemPrice) price).getAmount());
        }
        // Ace's amount was entered first and Depot's second, so the amounts are compared in that
        // order.
        assertEquals(List.of(3.49, 2.99), amounts);
    }

    /** On the item's prices, taps the store and on its screen Add Price, types the amount on the keypad and goes back. */
    private static void priceAtStore(BaseNavigationActivity prices, String store, String amount) {
        // The store's row opens that store's price screen.
        tap(prices, store);
        BaseNavigationActivity storePrice = openScreen(prices);
        tap(storePrice, "Add Price");
        // The keypad is a dialog; its window's decor view holds the key labels.
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Each character taps the key with that label, so 3.49 taps 3, ., 4 and 9.
        for (char key : amount.toCharArray()) {
            tapText(keypad, String.valueOf(key));
        }
        tapText(keypad, "Save");
        // The store's price screen hands its result to the prices screen.
        back(prices, storePrice);
    }

    @Test
    public void paidUserFiltersTheListByAStore() throws Exception {
        // Touch mode, so the filter button is laid out as on a phone.
        byFinger();
        ShoppingListFragment list = openNewList("lists-stores@example.com", true, "Garage");
        addItem(list, "Nails");
        addItem(list, "Glue");
        addItem(list, "Tape");
        createStores("Ace", "Depot");
        // Nails is put under Ace and Glue under Depot; Tape gets no store.
        pickInDetails(list, "Nails", "Stores", "Ace");
        pickInDetails(list, "Glue", "Stores", "Depot");
        // tapShown fails unless the filters button is shown and sized.
        tapShown(list.getView().findViewById(R.id.show_filters_button));
        BaseNavigationActivity filters = openScreen(activity);
        // One filter row per store shows, named after the store.
        assertTrue(texts(filters).containsAll(List.of("Ace Items", "Depot Items")));
        tap(filters, "Ace Items");
        // Tapping a filter finishes the screen, which finishInto asserts before handing its result
        // back.
        finishInto(activity, filters);

        List<String> texts = rowTexts((RecyclerView) list.binding.recyclerOrRecentButton);
        // Nails shows with Ace; Glue (Depot) and Tape (no store) are filtered out.
        assertTrue(texts.containsAll(List.of("Nails", "Ace")));
        assertFalse(texts.contains("Glue") || texts.contains("Tape"));
    }

    @Test
    public void locationRemindersAndPasscodeLockOfAListArePaid() throws Exception {
        openNewList("lists-reminders-free@example.com", "Pharmacy");
        BaseNavigationActivity free = listSettings();
        tap(free, "Location Reminders");
        assertTrue(dialogText().contains("Upgrade Required"));
        // The first upgrade dialog is dismissed before the second row is tapped.
        ShadowDialog.getLatestDialog().dismiss();
        tap(free, "Passcode Lock");
        // The passcode dialog shows its own description beside the upgrade title.
        assertTrue(dialogText().containsAll(List.of("Upgrade Required", "Lock a list with a passcode so only you can open it.")));
        // Signs out midway, so the paid account below starts from the app's start; @After runs it
        // once more at the end.
        leaveTheApp();

        openNewList("lists-reminders@example.com", true, "Pharmacy");
        BaseNavigationActivity settings = listSettings();
        tap(settings, "Location Reminders");
        // For a paid account the row opens the reminders screen instead of a dialog.
        BaseNavigationActivity reminders = openScreen(settings);
        assertTrue(texts(reminders).containsAll(List.of("Location Reminders", "Add Location")));
    }

    @Test
    public void pastedLinesBecomeItemsAndTheListMenuUncrossesAndDeletesAll() throws Exception {
        ShoppingListFragment list = openNewList("lists-menu@example.com", "Camping");
        list.getView().findViewById(R.id.paste_items_button).performClick();
        BaseNavigationActivity paste = openScreen(activity);
        // Each non-blank line becomes an item in order; the empty line yields none, giving three
        // items.
        saveNamed(paste, "Tent\nMatches\n\nLantern");
        finishInto(activity, paste);
        assertEquals(List.of("Tent", "Matches", "Lantern"), itemNames(list));

        crossOff(list, row(list, "Tent"));
        crossOff(list, row(list, "Lantern"));
        // Uncross All asks for confirmation before unchecking.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.uncross_all_items_menu_item, 0);
        assertTrue(dialogText().contains("Uncross All"));
        confirm();
        // After confirming, both crossed-off items are unchecked.
        assertFalse(item(list, "Tent").item.getChecked() || item(list, "Lantern").item.getChecked());

        // Delete All also asks first; confirmed, the list is empty in store and on screen.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.delete_all_items_menu_item, 0);
        assertTrue(dialogText().contains("Delete every item on this list?"));
        confirm();
        assertEquals(List.of(), itemNames(list));
        assertFalse(rowTexts((RecyclerView) list.binding.recyclerOrRecentButton).contains("Matches"));
    }

    @Test
    public void listRowMenuDuplicatesAndMakesListsAndFoldersAroundIt() throws Exception {
        ShoppingListFragment bakery = openNewList("lists-row-menu@example.com", true, "Bakery");
        addItem(bakery, "Bread");
        addItem(bakery, "Rolls");
        // Returns to the root folder, whose fragment is read from stack index 0.
        backToFolder();
        ListFolderFragment root = (ListFolderFragment) lists.fragmentStack.get(0);
        createLists("Butcher");
        rowMenu(root, "Bakery", R.id.duplicate_list);
        // The duplicate prompt suggests a name built from the list's name.
        assertTrue(dialogText().contains("Bakery Copy"));
        // The suggested name is replaced before the duplicate is confirmed.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), EditText.class).get(0).setText("Bakery Two");
        confirm();
        row(root.getRecyclerView(), "Bakery Two").performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The duplicate opens at stack index 1, holding the items of the list it copies.
        ShoppingListFragment copy = (ShoppingListFragment) lists.fragmentStack.get(1);
        assertEquals("Bakery Two", copy.getShoppingList().getName());
        assertEquals(List.of("Bread", "Rolls"), itemNames(copy));
        backToFolder();
        // Each row-menu entry makes a list or folder just above or below that row, named on the
        // screen it opens.
        rowMenu(root, "Butcher", R.id.create_list_above_action);
        named("Cheese Shop");
        rowMenu(root, "Bakery", R.id.create_list_below_action);
        named("Florist");
        rowMenu(root, "Butcher", R.id.create_folder_below_action);
        named("Errands");
        rowMenu(root, "Errands", R.id.create_folder_above_action);
        named("Holidays");

        // retainAll drops every text outside the named rows, such as other row texts, but keeps
        // the shown order.
        List<String> order = new ArrayList<>(rowTexts(root.getRecyclerView()));
        order.retainAll(List.of("Bakery", "Florist", "Bakery Two", "Cheese Shop", "Butcher", "Holidays", "Errands"));
        assertEquals(List.of("Bakery", "Florist", "Bakery Two", "Cheese Shop", "Butcher", "Holidays", "Errands"), order);
    }

    /** Taps the row's accessory button and the entry of the menu that pops up. */
    private static void rowMenu(ListFolderFragment folder, String row, int entry) {
        // The accessory button pops the row's menu in a separate window.
        row(folder.getRecyclerView(), row).findViewById(R.id.accessory_button).performClick();
        tapPopupItem(entry);
    }

    @Test
    public void autocompleteSwitchesLeaveOutFavoriteAndRecentItems() throws Exception {
        ShoppingListFragment list = openNewList("lists-autocomplete@example.com", "Snacks");
        addItem(list, "Pretzels");
        addItem(list, "Popcorn");
        // Popcorn is selected and made a favorite.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.bulk_edit_list_items_menu_item, 0);
        row(list, "Popcorn").performClick();
        bulkAction(list.itemsAdapter, R.id.add_to_favorites_bulk_action);
        // Pretzels is crossed off and deleted, so it becomes a recent item.
        crossOff(list, row(list, "Pretzels"));
        lists.getToolbar().getMenu().performIdentifierAction(R.id.delete_crossed_off_items_menu_item, 0);
        confirm();
        lists.getToolbar().getMenu().performIdentifierAction(R.id.bulk_edit_list_items_menu_item, 0);
        row(list, "Popcorn").performClick();
        // Popcorn is then deleted too, so neither item is on the list when suggestions are read.
        bulkAction(list.itemsAdapter, R.id.delete_items_bulk_action);
        confirm();
        // The typed text is offered first, then the matching recent or favorite item.
        assertSuggestions(list, "Pr", "Pr", "Pretzels");
        assertSuggestions(list, "Po", "Po", "Popcorn");

        BaseNavigationActivity settings = listSettings();
        // With recent items off, Pretzels is no longer suggested; Popcorn still is as a favorite.
        toggle(settings, "Recent Items");
        assertSuggestions(list, "Pr", "Pr");
        assertSuggestions(list, "Po", "Po", "Popcorn");
        // With favorites off as well, only the typed text is left.
        toggle(settings, "Favorite Items");
        back(activity, settings);
        assertSuggestions(list, "Po", "Po");
    }

    /** Flips the switch of the screen's row that shows the text. */
    private static void toggle(BaseNavigationActivity screen, String rowText) {
        // The first CompoundButton inside the row is its switch.
        find(rowOf(screen, rowText), android.widget.CompoundButton.class).get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void categorySetsAreTurnedOnAndOneIsCreated() throws Exception {
        openNewList("lists-category-sets@example.com", "Dinner");
        BaseNavigationActivity settings = listSettings();
        tap(settings, "Advanced Category Settings");
        BaseNavigationActivity advanced = openScreen(settings);
        // The switch on Advanced Category Settings makes the Category Sets row show on List
        // Settings.
        toggle(advanced, "Category Sets");
        back(settings, advanced);
        tap(settings, "Category Sets");
        BaseNavigationActivity sets = openScreen(settings);
        // Each set is made from its own editor screen, whose result goes back to the sets screen
        // before the next.
        for (String name : new String[] {"Costco", "Farmers Market"}) {
            tap(sets, "Create Category Set");
            BaseNavigationActivity editor = openScreen(sets);
            saveNamed(editor, name);
            finishInto(sets, editor);
        }

        // The sets screen also holds an untitled set beside the two created.
        assertTrue(texts(sets).containsAll(List.of("Untitled Category Set", "Costco", "Farmers Market")));
    }

    @Test
    public void passcodeLockedListOpensOnlyWithItsCode() throws Exception {
        // A paid account, since the passcode lock needs one.
        ShoppingListFragment list = openNewList("lists-passcode@example.com", true, "Diary");
        addItem(list, "Pens");
        BaseNavigationActivity settings = listSettings();
        tap(settings, "Passcode Lock");
        BaseNavigationActivity setup = openScreen(settings);
        // The code is entered twice on the setup screen: once to set and once to confirm.
        enterCode(setup, "1234");
        enterCode(setup, "1234");
        finishInto(settings, setup);
        back(activity, settings);
        backToFolder();
        row(((ListFolderFragment) lists.fragmentStack.get(0)).getRecyclerView(), "Diary").performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        list = (ShoppingListFragment) lists.fragmentStack.get(1);
        // The locked list shows none of its item rows.
        assertFalse(rowTextsOf(list.getView()).contains("Pens"));

        // The passcode button on the locked list opens the unlock screen from the main screen.
        list.getView().findViewById(R.id.enter_list_passcode_button).performClick();
        BaseNavigationActivity unlock = openScreen(activity);
        enterCode(unlock, "9999");
        // A wrong code is counted and the unlock screen stays open.
        assertTrue(texts(unlock).contains("1 failed passcode attempt"));
        assertFalse(unlock.isFinishing());
        enterCode(unlock, "1234");
        // The right code finishes the screen; its result unlocks the list's rows.
        finishInto(activity, unlock);
        assertTrue(rowTexts((RecyclerView) list.binding.recyclerOrRecentButton).contains("Pens"));
    }

    /** Types the code into the passcode screen's field. */
    private static void enterCode(BaseNavigationActivity screen, String code) {
        find(screen.getWindow().getDecorView(), EditText.class).get(0).setText(code);
        // The 500 ms idle lets the screen act on a full code before the next step.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void runningTotalsShowWhatIsCrossedOffAndCanBeTurnedOff() throws Exception {
        // A paid account, since running totals are shown.
        ShoppingListFragment list = openNewList("lists-totals@example.com", true, "Garden");
        addItem(list, "Seeds");
        addItem(list, "Soil");
        price(list, "Seeds", "2.50");
        price(list, "Soil", "4.00");
        crossOff(list, row(list, "Seeds"));
        View bar = (View) list.binding.totalBarOrScanButton;
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Seeds (2.50) is crossed off; the total adds Soil: 2.50 + 4.00 = 6.50.
        assertTrue(rowTextsOf(bar).containsAll(List.of("Crossed off: $2.50", "Total: $6.50")));

        BaseNavigationActivity settings = listSettings();
        tap(settings, "Running Totals");
        BaseNavigationActivity totals = openScreen(settings);
        toggle(totals, "Show Running Totals");
        back(settings, totals);
        back(activity, settings);
        // The same bar view is hidden once the setting is off.
        assertEquals(View.GONE, bar.getVisibility());
    }

    /** In the item's details: Price, Add Price, the amount on the keypad; back to the list. */
    private void price(ShoppingListFragment list, String item, String amount) {
        // Each price is added on the item's own details and prices screens.
        BaseNavigationActivity details = details(list, item);
        tap(details, "Price");
        BaseNavigationActivity prices = openScreen(details);
        tap(prices, "Add Price");
        // The keypad opened by Add Price is the latest dialog.
        View keypad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (char key : amount.toCharArray()) {
            tapText(keypad, String.valueOf(key));
        }
        tapText(keypad, "Save");
        // The prices screen hands its result to details, and details to the main screen.
        back(details, prices);
        back(activity, details);
    }

    /** Types into the add bar; the suggestions it offers are the expected ones once they show (at most 10 s). */
    private static void assertSuggestions(ShoppingListFragment list, String typed, String... expected) throws InterruptedException {
        // The list's add bar shows the suggestions while text is typed.
        ALAutocompleteField field = list.getAddItemField();
        field.requestFocus();
        field.setText(typed);
        List<String> shown = new ArrayList<>();
        // The shown list is rebuilt on each poll; the wait's own result is not checked, so the
        // assertion below reports the last names read.
        TestUser.waitFor(() -> {
            shown.clear();
            for (int i = 0; i < field.getAdapter().getCount(); i++) {
                // Each adapter entry is a ClickedItem whose item's name is shown.
                shown.add(((app.core.ClickedItem) field.getAdapter().getItem(i)).item.getName());
            }
            return shown.equals(List.of(expected));
        });
        // The bar is emptied so the next typing starts afresh.
        field.setText("");
        assertEquals(List.of(expected), shown);
    }

    /** Opens List Settings from the open list's menu. */
    private BaseNavigationActivity listSettings() {
        // List Settings is started by the main screen from the open list's toolbar.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.list_settings_item, 0);
        return openScreen(activity);
    }

    /** From the list's menu: List Settings, Stores, and Create Store with each name. */
    private void createStores(String... names) {
        // All stores are made from one Stores screen, then its result and the settings' result go
        // back in turn.
        BaseNavigationActivity settings = listSettings();
        tap(settings, "Stores");
        BaseNavigationActivity stores = openScreen(settings);
        for (String name : names) {
            tap(stores, "Create Store");
            BaseNavigationActivity edit = openScreen(stores);
            saveNamed(edit, name);
            // Each store editor hands its result to the Stores screen before the next Create
            // Store.
            finishInto(stores, edit);
        }
        back(settings, stores);
        back(activity, settings);
    }

    /**
     * Taps the first TextView anywhere under the view whose text matches exactly; nothing matching
     * fails the test.
     */
    private static void tapText(View in, String text) {
        // Lays the view out first, so list rows exist to be searched.
        rowTextsOf(in);
        for (TextView view : find(in, TextView.class)) {
            if (view.getText().toString().equals(text)) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Taps the item's accessory button; its details open. */
    private BaseNavigationActivity details(ShoppingListFragment list, String item) {
        // The accessory button of the item's row opens its details from the main screen.
        row(list, item).findViewById(R.id.accessory_button).performClick();
        return openScreen(activity);
    }

    /** The finished screen's result comes back to the screen that started it, as Android hands it. */
    private static void finishInto(android.app.Activity from, BaseNavigationActivity screen) {
        // Fails unless the screen has finished, so a result was set.
        assertTrue(screen.isFinishing());
        // By the request code it was started with: the shadow's lookup by intent mixes up screens of one class.
        ((androidx.activity.ComponentActivity) from).getActivityResultRegistry().dispatchResult(
                shadowOf(from).getNextStartedActivityForResult().requestCode, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // The 500 ms idle lets the starter act on the result.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Taps the screen's back arrow; its result comes back to the screen that started it. */
    private static void back(android.app.Activity from, BaseNavigationActivity screen) {
        // The back arrow finishes the screen; finishInto then hands its result back.
        goBack(screen);
        finishInto(from, screen);
    }

    private static List<String> texts(BaseNavigationActivity screen) {
        // The texts of the whole window, laid out first.
        return rowTextsOf(screen.getWindow().getDecorView());
    }

    /** Taps the row of the screen's list that shows the text. */
    private static void tap(BaseNavigationActivity screen, String text) {
        // Taps the row whose text matches, then runs the main looper once.
        rowOf(screen, text).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The row of the screen's list that shows the text, scrolled to where it is not yet in sight. */
    private static View rowOf(BaseNavigationActivity screen, String text) {
        // Reads the screen's first RecyclerView.
        RecyclerView rows = find(screen.getWindow().getDecorView(), RecyclerView.class).get(0);
        View row = row(rows, text);
        // A RecyclerView binds only rows in sight, so a row past the 2400 px layout is missing
        // until scrolled to.
        if (row == null) {
            // Scrolls to the last row and searches again; the result may still be null if the text
            // is elsewhere.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            row = row(rows, text);
        }
        return row;
    }

    /** Taps the add bar's Favorites or Recent Items button; the starter list's screen opens. */
    private BaseNavigationActivity starterList(ShoppingListFragment list, int button) {
        // tapShown asserts the button is shown and sized before tapping it.
        tapShown(list.getView().findViewById(button));
        BaseNavigationActivity screen = openScreen(activity);
        // openScreen only peeked at the started intent; this removes it, so the next openScreen on
        // the main screen builds the next started screen.
        shadowOf(activity).getNextStartedActivity();
        return screen;
    }

    /** In the item's details, taps the row and in the picker it opens the choice; back to the list. */
    private void pickInDetails(ShoppingListFragment list, String item, String rowTitle, String choice) {
        // The item's details open from the main screen.
        BaseNavigationActivity details = details(list, item);
        tap(details, rowTitle);
        BaseNavigationActivity picker = openScreen(details);
        tap(picker, choice);
        // A picker may finish itself on the tap; otherwise its back arrow closes it.
        if (!picker.isFinishing()) {
            goBack(picker);
        }
        // The picker's choice goes to details, then the details' result to the main screen.
        finishInto(details, picker);
        back(activity, details);
    }

    /** In the folder picker that has just opened, taps the named folder; the picker's answer comes back. */
    private void pickFolder(String name) {
        // The folder picker is started by the main screen, so its intent is kept in startedIntent.
        BaseNavigationActivity picker = startedScreen();
        row(find(picker.getWindow().getDecorView(), RecyclerView.class).get(0), name).performClick();
        // handBack hands the answer to the main screen and resumes it.
        handBack(picker);
    }

    /** Taps an entry of the selection mode's toolbar. */
    private static void bulkAction(app.recycler.BaseRowAdapter adapter, int id) {
        // Fails with a NullPointerException if the adapter is not in selection mode.
        adapter.actionMode.getMenu().performIdentifierAction(id, 0);
        // The 500 ms idle lets the action's work run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Taps the positive button of the dialog on screen. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The 500 ms idle lets the confirmed work run before the caller reads the rows.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Makes each list from the folder's New List, coming back to the folder after each opens. */
    private void createLists(String... names) {
        for (String name : names) {
            // createList opens each new list, so backToFolder returns to the root before the next
            // one.
            createList(name);
            backToFolder();
        }
    }

    /** The screen the main screen has just started for a result, built as Android starts it over the paused main screen. */
    private BaseNavigationActivity startedScreen() {
        // Runs queued work so the start is recorded.
        ShadowLooper.idleMainLooper();
        // The started intent is removed from the shadow and kept for handBack.
        startedIntent = shadowOf(activity).getNextStartedActivity();
        // Pauses the main screen as Android does when another screen covers it; handBack resumes
        // it.
        main.pause();
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, startedIntent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** On the new-list or folder screen that has just opened, saves the name; back to the folder. */
    private void named(String name) {
        // The screen is built from the main screen's started intent, saved, and its result handed
        // back before returning to the folder.
        BaseNavigationActivity editor = startedScreen();
        saveNamed(editor, name);
        handBack(editor);
        backToFolder();
    }

    /** Types the name into the screen's first field and taps Save. */
    private static void saveNamed(BaseNavigationActivity screen, String name) {
        // The name goes in the screen's first EditText, found depth first.
        EditText field = find(screen.getWindow().getDecorView(), EditText.class).get(0);
        field.requestFocus();
        field.setText(name);
        // The shadow reports the field as the window's focus when Save runs.
        shadowOf(screen).setCurrentFocus(field);
        screen.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
    }

    /** The finished screen's result comes back to the main screen as Android hands it. */
    private void handBack(BaseNavigationActivity screen) {
        // Fails unless the screen has finished with a result.
        assertTrue(screen.isFinishing());
        // The result goes back by the intent kept by startedScreen.
        shadowOf(activity).receiveResult(startedIntent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        // Resumes the main screen paused by startedScreen.
        main.resume();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Taps the entry of the popup menu on screen. */
    private static void tapPopupItem(int id) {
        // Runs queued work so the popup's window exists.
        ShadowLooper.idleMainLooper();
        // WindowManagerGlobal's mViews field lists the root view of each window, reached by
        // reflection; the popup is among them.
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(ListsJobsTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        for (View window : windows) {
            for (ListView menu : find(window, ListView.class)) {
                // The popup's ListView adapter holds MenuItems; an entry matches by item id.
                for (int i = 0; i < menu.getAdapter().getCount(); i++) {
                    if (menu.getAdapter().getItem(i) instanceof MenuItem && ((MenuItem) menu.getAdapter().getItem(i)).getItemId() == id) {
                        // Clicks the entry by position with no view, as a tap on that row would.
                        menu.performItemClick(null, i, 0);
                        ShadowLooper.idleMainLooper();
                        return;
                    }
                }
            }
        }
        // Fails the test when no window holds the entry.
        throw new AssertionError("no popup menu entry " + id);
    }

    /** The texts of the dialog on screen. */
    private static List<String> dialogText() {
        // Reads the latest dialog's window, laid out first.
        return rowTextsOf(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** Taps the toolbar's back arrow until the Lists tab shows its folder again. */
    private void backToFolder() {
        // The 500 ms idle first lets any pending opening finish, so the stack size is current.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Stack index 0 is the folder; every deeper entry is closed one at a time.
        while (lists.fragmentStack.size() > 1) {
            // The toolbar's first ImageButton is taken to be its back arrow.
            find(lists.getToolbar(), android.widget.ImageButton.class).get(0).performClick();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Finds the stored item by exact name; returns null if none matches.
     */
    private static app.core.ListItem item(ShoppingListFragment list, String name) {
        for (Object item : list.getShoppingList().getItems()) {
            if (((app.core.ListItem) item).getName().equals(name)) {
                return (app.core.ListItem) item;
            }
        }
        return null;
    }

    /**
     * Names of the stored items, in the list's order.
     */
    private static List<String> itemNames(ShoppingListFragment list) {
        List<String> names = new ArrayList<>();
        for (Object item : list.getShoppingList().getItems()) {
            names.add(((app.core.ListItem) item).getName());
        }
        return names;
    }

    /** The screen the given one has just started, built as Android starts it. */
    private static BaseNavigationActivity openScreen(android.app.Activity from) {
        // Runs queued work so the start is recorded.
        ShadowLooper.idleMainLooper();
        // peekNextStartedActivity leaves the record in place, unlike getNextStartedActivity in
        // starterList and startedScreen.
        Intent intent = shadowOf(from).peekNextStartedActivity();
        // setup runs the screen's create, start and resume.
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Taps the toolbar's back arrow. */
    private static void goBack(BaseNavigationActivity screen) {
        // The toolbar's first ImageButton is taken to be its back arrow.
        find(screen.navigationFragment.getToolbar(), android.widget.ImageButton.class).get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Makes a list from the Lists tab; the app opens it a moment later. */
    private ShoppingListFragment openNewList(String email, String name) throws Exception {
        // A free account.
        return openNewList(email, false, name);
    }

    private ShoppingListFragment openNewList(String email, boolean paid, String name) throws Exception {
        openListsTab(email, paid);
        // createList hands the new-list screen's result to the main screen, which then opens the
        // list.
        createList(name);
        // The 500 ms idle lets the list open before the stack is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The opened list sits above the root folder at stack index 1.
        return (ShoppingListFragment) lists.fragmentStack.get(1);
    }

    /** Taps the row, twice where the settings (shared by the tests) ask for a double tap. */
    private static void crossOff(ShoppingListFragment list, View row) {
        row.performClick();
        // With debounce on, a single tap does not cross off, so the row is tapped twice.
        if (list.itemsAdapter.debounceEnabled) {
            row.performClick();
        }
        // The 500 ms idle lets the delayed work of the tap run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Types into the add-item bar and presses the keyboard's action key. */
    private static void addItem(ShoppingListFragment list, String name) {
        // Types into the list's add-item bar.
        ALAutocompleteField field = list.getAddItemField();
        field.requestFocus();
        field.setText(name);
        // Runs queued work after the text changes, before the action key is pressed.
        ShadowLooper.idleMainLooper();
        // IME_ACTION_DONE stands for the keyboard's action key, which adds the item.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
    }

    @After
    public void leaveTheApp() {
        // Signs out after each test so the next one starts from the app's start.
        TestUser.leaveApp();
    }

    private ListFolderFragment openListsTab(String email) throws Exception {
        // A free account.
        return openListsTab(email, false);
    }

    /** Signs up (a paid account where asked, whose subscription the app has read once the main screen shows). */
    private ListFolderFragment openListsTab(String email, boolean paid) throws Exception {
        // Signs up the account, paid where asked.
        TestUser.signUp(email, paid);
        // setup runs the main screen's create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        ShadowLooper.idleMainLooper();
        if (paid) {
            // The paid state is awaited after the main screen shows.
            TestUser.awaitPaid();
        }
        // The Lists tab's fragment is found by its tag; its navigation fragment holds the tab's
        // stack.
        lists = ((ListContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("lists_fragment"))
                .getMasterNavigationFragment();
        // Index 0 of the stack is the root folder.
        return (ListFolderFragment) lists.fragmentStack.get(0);
    }

    /** Taps New List, types the name and saves; the new-list screen's result comes back as Android hands it. */
    private String createList(String name) {
        // The create-list entry starts the new-list screen from the main screen.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        // The started intent is taken off the shadow, so later openScreen calls see the next
        // screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        EditText field = find(screen.getWindow().getDecorView(), EditText.class).get(0);
        field.requestFocus();
        field.setText(name);
        // The shadow reports the field as the window's focus when Save runs.
        shadowOf(screen).setCurrentFocus(field);
        screen.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
        // Saving finishes the screen with its result.
        assertTrue(screen.isFinishing());
        // The result goes back by the intent the screen was started with.
        shadowOf(activity).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
        // The new list's id is read from the result intent's extra.
        return shadowOf(screen).getResultIntent().getStringExtra("com.lorribex.anylist.new_list_id");
    }

    /** The list's row that shows the given text. */
    private static View row(ShoppingListFragment list, String text) {
        // The binding field is cast to the list's RecyclerView of items.
        return row((RecyclerView) list.binding.recyclerOrRecentButton, text);
    }

    private static View row(RecyclerView rows, String text) {
        // Lays the rows out first, so bound child rows exist to search.
        rowTexts(rows);
        // Only rows bound as children are searched; a row out of sight returns null.
        for (int i = 0; i < rows.getChildCount(); i++) {
            for (TextView view : find(rows.getChildAt(i), TextView.class)) {
                // A row matches when any of its TextViews reads the text exactly.
                if (view.getText().toString().equals(text)) {
                    return rows.getChildAt(i);
                }
            }
        }
        return null;
    }

    private static List<String> rowTexts(RecyclerView view) {
        return rowTextsOf(view);
    }

    private static List<String> rowTextsOf(View view) {
        // Measures exactly 1080 by 2400 px and lays out at that size; without this the
        // RecyclerViews have no child rows.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 2400);
        List<String> texts = new ArrayList<>();
        // Collects every TextView's text depth first, whether it is shown or not.
        for (TextView text : find(view, TextView.class)) {
            texts.add(text.getText().toString());
        }
        return texts;
    }

    /**
     * Collects depth first, the view itself before its children.
     */
    private static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) {
            found.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    @Test
    public void paidUsersListThemesShowOnTheirLists() throws Exception {
        // A paid account, since list themes are used.
        ShoppingListFragment bistro = openNewList("lists-themes@example.com", true, "Bistro");
        addItem(bistro, "Flour");
        BaseNavigationActivity settings = listSettings();
        tap(settings, "Theme");
        BaseNavigationActivity picker = openScreen(settings);
        // Picks the Custom theme and its tenth unlabeled swatch as the banner colour.
        customTheme(picker, 9);
        back(settings, picker);
        back(activity, settings);
        // The Other header's text colour is compared as an ARGB int.
        assertEquals(0xFF1BB74E, bannerColor(bistro));

        backToFolder();
        // A second list takes the third unlabeled swatch button of its picker.
        assertEquals(0xFF1277DC, bannerColor(themedList("Garden", "Basil", picker2 -> swatch(picker2, 2))));
        backToFolder();
        // A third list takes the Custom theme with the eighteenth unlabeled swatch.
        assertEquals(0xFFCE282E, bannerColor(themedList("Cellar", "Merlot", picker3 -> customTheme(picker3, 17))));
    }

    /** New List; on its Theme row the theme is picked; named and saved, the list opens with the item added. */
    private ShoppingListFragment themedList(String name, String item, java.util.function.Consumer<BaseNavigationActivity> pick) {
        // New List starts the new-list screen from the main screen.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        BaseNavigationActivity screen = openScreen(activity);
        // The theme is picked on the new-list screen before it is named and saved.
        tap(screen, "Theme");
        BaseNavigationActivity picker = openScreen(screen);
        pick.accept(picker);
        back(screen, picker);
        saveNamed(screen, name);
        // The saved new-list screen hands its result to the main screen, which opens the list at
        // stack index 1.
        finishInto(activity, screen);
        ShoppingListFragment list = (ShoppingListFragment) lists.fragmentStack.get(1);
        // An item is added so the list shows an Other category row to read the colour from.
        addItem(list, item);
        return list;
    }

    /** On the theme picker: the Custom theme is picked; Edit Custom Theme, the banner colour's swatch, Save. */
    private static void customTheme(BaseNavigationActivity picker, int swatch) {
        // The first Button in the Custom row picks that theme.
        find(rowOf(picker, "Custom"), android.widget.Button.class).get(0).performClick();
        ShadowLooper.idleMainLooper();
        tap(picker, "Edit Custom Theme");
        BaseNavigationActivity editor = openScreen(picker);
        // The banner colour row opens its swatch screen.
        tap(editor, "Category Banner Color");
        BaseNavigationActivity swatches = openScreen(editor);
        swatch(swatches, swatch);
        back(editor, swatches);
        // Save on the theme editor finishes it; its result goes back to the picker.
        editor.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        finishInto(picker, editor);
    }

    /** Taps the screen's colour swatch (the buttons without a label) at the index. */
    private static void swatch(BaseNavigationActivity screen, int index) {
        List<android.widget.Button> swatches = new ArrayList<>();
        for (android.widget.Button button : find(screen.getWindow().getDecorView(), android.widget.Button.class)) {
            // Only buttons with empty text count, so the index skips labelled buttons.
            if (button.getText().length() == 0) {
                swatches.add(button);
            }
        }
        // Fails when fewer unlabeled buttons than the index exist.
        swatches.get(index).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The colour of the list's "Other" category header. */
    private static int bannerColor(ShoppingListFragment list) {
        // The text view reading Other inside the row with that text gives the colour.
        return ((TextView) TestUser.find(row(list, "Other"), "Other")).getCurrentTextColor();
    }

    @Test
    public void aPlaceFoundByNameInTheLocationSearchBecomesALocationReminder() throws Exception {
        // Three places are registered with PlaceSearch by name, address and coordinates; two names
        // hold the search text.
        standin.PlaceSearch.register("Rosemary Market", "20 Market St", 45.5300, -122.6900);
        standin.PlaceSearch.register("Rose Bakery", "1 Rose Ave", 45.5230, -122.6760);
        standin.PlaceSearch.register("Tulip Cafe", "3 Tulip Ln", 45.5220, -122.6770);
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Location permissions are granted and a last known gps location set before the account
        // signs up.
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION",
                "android.permission.ACCESS_BACKGROUND_LOCATION");
        android.location.Location here = new android.location.Location("gps");
        here.setLatitude(45.5200);
        here.setLongitude(-122.6800);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(android.location.LocationManager.class)).setLastKnownLocation("gps", here);
        // A paid account, since location reminders need one.
        ShoppingListFragment list = openNewList("lists-places@example.com", true, "Bakery Run");
        BaseNavigationActivity settings = listSettings();
        tap(settings, "Location Reminders");
        // The reminders screen's controller is kept, so it can be paused, stopped and resumed
        // around the search.
        ActivityController<BaseNavigationActivity> remindersScreen = Robolectric.buildActivity(BaseNavigationActivity.class,
                shadowOf(settings).peekNextStartedActivity()).setup();
        BaseNavigationActivity reminders = remindersScreen.get();
        tap(reminders, "Add Location");
        BaseNavigationActivity search = openScreen(reminders);
        // The search covers the reminders screen, which Android pauses and stops.
        remindersScreen.pause().stop();

        // The search field in the toolbar: "rose" and the keyboard's Search key; the map shows the places found.
        widgets.SearchBar field = find(search.getWindow().getDecorView(), widgets.SearchBar.class).get(0);
        field.requestFocus();
        field.setText("rose");
        // IME_ACTION_SEARCH stands for the keyboard's Search key.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The map the search screen shows.
        mapsupport.PlainMap map = mapsupport.PlainMap.shown;
        // Markers are added after the search returns, so the test waits for the first.
        assertTrue(TestUser.waitFor(() -> !map.markers.isEmpty()));
        // Only the two places whose names hold the search text get markers.
        assertEquals(List.of("Rose Bakery", "Rosemary Market"), map.markerTitles());

        // A tap on Rose Bakery's info window picks it: it is on the list's reminders, and its region is registered.
        map.tapInfoWindow("Rose Bakery");
        // Picking the place finishes the search screen; its result goes back to the reminders
        // screen.
        finishInto(reminders, search);
        // Restarts the reminders screen stopped above before its rows are read.
        remindersScreen.start().resume();
        ShadowLooper.idleMainLooper();
        assertTrue(texts(reminders).containsAll(List.of("Rose Bakery", "1 Rose Ave")));
        // The list's first notification location is read from the stored list.
        pcov.proto.Model.PBNotificationLocation place = ((ShoppingListWrapper) ShoppingListTable.instance
                .getById(list.getShoppingList().getIdentifier())).list.getNotificationLocations(0);
        // The delta of 0 asks for the exact stored value.
        assertEquals(45.5230, place.getLatitude(), 0);
        // Waits until a7.c_2.regions holds an entry keyed by the place's identifier.
        assertTrue(TestUser.waitFor(() -> a7.c_2.regions.get(place.getIdentifier()) != null));
        assertEquals(-122.6760, a7.c_2.regions.get(place.getIdentifier()).longitude, 0);
    }

    @Test
    public void aStoreMadeFromAFiltersStorePickerIsSavedAndIncluded() throws Exception {
        // Touch mode, so the filters button is laid out as on a phone.
        byFinger();
        // A paid account, since store filters are used.
        ShoppingListFragment list = openNewList("callbacks-1@example.com", true, "Corner");
        tapShown(list.getView().findViewById(R.id.show_filters_button));
        BaseNavigationActivity filters = openScreen(activity);
        tap(filters, "Create Filter");
        BaseNavigationActivity filter = openScreen(filters);
        tap(filter, "Included Stores");
        BaseNavigationActivity picker = openScreen(filter);
        // With no stores yet, the picker shows this prompt row, which opens a new store's editor.
        tap(picker, "Create a store to filter this list by store.");
        BaseNavigationActivity edit = openScreen(picker);
        saveNamed(edit, "Corner Shop");
        finishInto(picker, edit);
        // The saved store appears on the picker once its editor's result is handed back.
        assertTrue(texts(picker).contains("Corner Shop"));
        back(filter, picker);
        assertTrue(texts(filter).contains("Corner Shop"));

        BaseNavigationActivity settings = listSettings();
        tap(settings, "Stores");
        // The store is also on the list's Stores screen.
        assertTrue(texts(openScreen(settings)).contains("Corner Shop"));
    }

    @Test
    public void anItemDeletedFromItsDetailsIsGoneFromTheList() throws Exception {
        ShoppingListFragment list = openNewList("callbacks-2@example.com", "Gadgets");
        addItem(list, "Batteries");
        addItem(list, "Cables");
        BaseNavigationActivity details = details(list, "Batteries");
        // The delete entry of the details toolbar asks for confirmation.
        details.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.delete_menu_item, 0);
        assertTrue(dialogText().containsAll(List.of("Delete Batteries?", "Delete")));
        confirm();

        // Confirming finishes the details screen.
        assertTrue(details.isFinishing());
        assertEquals(List.of("Cables"), itemNames(list));
        assertFalse(rowTexts((RecyclerView) list.binding.recyclerOrRecentButton).contains("Batteries"));
    }

    @Test
    public void aSharedListIsTheOneListOfEachOfItsPeople() throws Exception {
        // Two accounts are created first; signIn uses the answer of each to sign in.
        org.json.JSONObject first = TestUser.createAccount("sharelist-1@example.com", "secret");
        org.json.JSONObject second = TestUser.createAccount("sharelist-2@example.com", "secret");
        // The first account signs in and makes the list on its own Lists tab.
        signIn("sharelist-1@example.com", first);
        createList("Camping");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // The share entry of the list's toolbar opens the Share List screen.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.share_email_print_item, 0);
        BaseNavigationActivity share = openScreen(activity);
        shareWith(share, "Share List", "sharelist-2@example.com");
        // A third address with no account made here is added as a person too.
        shareWith(share, "Add Person", "sharelist-3@example.com");
        assertTrue(texts(share).containsAll(List.of("sharelist-2@example.com", "sharelist-3@example.com")));

        // The second account's Lists tab shows the shared list.
        ListFolderFragment secondsLists = signIn("sharelist-2@example.com", second);
        assertTrue(rowTexts(secondsLists.getRecyclerView()).contains("Camping"));
        addItem(openList(secondsLists, "Camping"), "Tent pegs");
        // The first account signs in again and sees the item the second one added.
        ShoppingListFragment camping = openList(signIn("sharelist-1@example.com", first), "Camping");
        assertTrue(rowTexts((RecyclerView) camping.binding.recyclerOrRecentButton).contains("Tent pegs"));
        // Signs out so the third address can sign up afresh.
        TestUser.leaveApp();
        assertTrue(rowTexts(openListsTab("sharelist-3@example.com").getRecyclerView()).contains("Camping"));
    }

    /** On the Share List screen: the button, Not Now to the name prompt, the address typed into the picker and sent; the person shows (at most 10 s). */
    private static void shareWith(BaseNavigationActivity share, String button, String email) throws InterruptedException {
        tap(share, button);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        BaseNavigationActivity picker = openScreen(share);
        // The picker's address field is the toolbar's center view.
        EditText address = picker.navigationFragment.getCenterView();
        address.setText(email);
        // IME_ACTION_DONE sends the address, which finishes the picker.
        address.onEditorAction(EditorInfo.IME_ACTION_DONE);
        finishInto(share, picker);
        // The person shows after the share returns, so the test waits for the address; the wait's
        // result is not checked.
        TestUser.waitFor(() -> texts(share).contains(email));
    }

    /** Leaves the app (its edits sent first) and signs in to the account made before, as signing up does; its Lists tab. */
    private ListFolderFragment signIn(String email, org.json.JSONObject answer) throws Exception {
        // Waits until no user is signed in or no sync operations are left, so the last account's
        // edits are sent before it leaves.
        TestUser.waitFor(() -> account.CurrentUser.current == null || app.core.SyncOperationTable.instance.countRows(null, null) == 0);
        TestUser.leaveApp();
        // Signs in with a DateBarBinding built from the address and the account answer's user id
        // and tokens.
        assertTrue(app.util2.AuthHelper.signIn(new markdown.DateBarBinding(email, answer.getString("user_id"),
                answer.getString("access_token"), answer.getString("refresh_token"), null, 12)));
        // Waits until the account's data has loaded.
        assertTrue(TestUser.waitFor(() -> app.sync.UserDataManager.instance.loadState == app.sync.SyncState.Loaded));
        // setup runs the new main screen's create, start and resume.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        ShadowLooper.idleMainLooper();
        // The Lists tab's fragment is found by its tag; its navigation fragment holds the tab's
        // stack.
        lists = ((ListContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("lists_fragment"))
                .getMasterNavigationFragment();
        // Index 0 of the stack is the root folder.
        return (ListFolderFragment) lists.fragmentStack.get(0);
    }

    /** Taps the folder's row of the list; the list opens. */
    private ShoppingListFragment openList(ListFolderFragment folder, String name) {
        // Tapping a list's row opens it at stack index 1.
        row(folder.getRecyclerView(), name).performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return (ShoppingListFragment) lists.fragmentStack.get(1);
    }

    @Test
    public void aStoreCreatedOnAnItemsPricesIsKept() throws Exception {
        // A paid account, since store prices are used.
        ShoppingListFragment list = openNewList("lists-prices-store@example.com", true, "Deli");
        addItem(list, "Ham");
        BaseNavigationActivity details = details(list, "Ham");
        tap(details, "Price");
        BaseNavigationActivity prices = openScreen(details);
        tap(prices, "Show Store Prices");
        // Create Store on the prices screen opens a store editor from there.
        tap(prices, "Create Store");
        BaseNavigationActivity edit = openScreen(prices);
        saveNamed(edit, "Corner Deli");
        // The store editor's result goes to the prices screen, which lists the new store.
        finishInto(prices, edit);
        assertTrue(texts(prices).contains("Corner Deli"));
        back(details, prices);
        back(activity, details);

        BaseNavigationActivity settings = listSettings();
        tap(settings, "Stores");
        // The store is also on the list's Stores screen.
        assertTrue(texts(openScreen(settings)).contains("Corner Deli"));
    }

    @Test
    public void storesAssignedToSelectedFavoritesShowOnBothFavorites() throws Exception {
        BaseNavigationActivity favorites = selectedFavorites("lists-favorite-stores@example.com", R.id.assign_stores_bulk_action);
        // The store picker is started by the favorites screen, so the result goes back to it.
        pickBothStores(favorites);

        for (String item : new String[] {"Tape", "Nails"}) {
            // Each favorite's accessory button opens its details from the favorites screen.
            rowOf(favorites, item).findViewById(R.id.accessory_button).performClick();
            BaseNavigationActivity details = openScreen(favorites);
            // The picker hands its selection on as a set, so the two names may come in either
            // order.
            assertTrue(texts(details).contains("Harbor Market, Green Grocer") || texts(details).contains("Green Grocer, Harbor Market"));
            back(favorites, details);
        }
    }

    @Test
    public void aCategoryChosenForSelectedFavoritesShowsOnBothFavorites() throws Exception {
        BaseNavigationActivity favorites = selectedFavorites("lists-favorite-category@example.com", R.id.change_category_bulk_action);
        // The change-category action opens the category picker from the favorites screen.
        BaseNavigationActivity picker = openScreen(favorites);
        tap(picker, "Bakery");
        // A picker may finish itself on the tap; otherwise its back arrow closes it.
        if (!picker.isFinishing()) {
            goBack(picker);
        }
        finishInto(favorites, picker);

        for (String item : new String[] {"Tape", "Nails"}) {
            rowOf(favorites, item).findViewById(R.id.accessory_button).performClick();
            BaseNavigationActivity details = openScreen(favorites);
            assertTrue(texts(details).containsAll(List.of("Category", "Bakery")));
            back(favorites, details);
        }
    }

    /** A paid account's list with two stores, Tape and Nails added to Favorite Items; on the favorites screen both are selected and the selection's action tapped. */
    private BaseNavigationActivity selectedFavorites(String email, int action) throws Exception {
        // A paid account, since stores are assigned.
        ShoppingListFragment list = openNewList(email, true, "Workshop");
        addItem(list, "Tape");
        addItem(list, "Nails");
        createStores("Harbor Market", "Green Grocer");
        lists.getToolbar().getMenu().performIdentifierAction(R.id.bulk_edit_list_items_menu_item, 0);
        row(list, "Tape").performClick();
        row(list, "Nails").performClick();
        // The selected items become favorites.
        bulkAction(list.itemsAdapter, R.id.add_to_favorites_bulk_action);
        BaseNavigationActivity favorites = starterList(list, R.id.show_favorite_items_button);
        // The favorites screen has its own bulk edit entry, in which a row tap selects.
        favorites.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.bulk_edit_list_items_menu_item, 0);
        ShadowLooper.idleMainLooper();
        tap(favorites, "Tape");
        tap(favorites, "Nails");
        // The favorites list is the fragment at index 0 of the screen's stack; its adapter owns
        // the action mode.
        app.ui.lists.StarterListFragment starter = (app.ui.lists.StarterListFragment) favorites.navigationFragment.fragmentStack.get(0);
        bulkAction(starter.getItemsAdapter(), action);
        return favorites;
    }

    /** In the store picker that the host opened, Harbor Market and Green Grocer are picked and saved. */
    private static void pickBothStores(android.app.Activity host) {
        // The store picker is the screen the host has just started.
        BaseNavigationActivity picker = openScreen(host);
        tap(picker, "Harbor Market");
        tap(picker, "Green Grocer");
        // Save finishes the picker with both stores picked.
        picker.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        finishInto(host, picker);
    }

    @Test
    public void theCrossedOffButtonHidesAndShowsCrossedOffItems() throws Exception {
        // Touch mode, so the bar's buttons are laid out as on a phone.
        byFinger();
        ShoppingListFragment list = openNewList("lists-hide-crossed-off@example.com", "Dairy");
        addItem(list, "Milk");
        crossOff(list, row(list, "Milk"));
        // The device's Back leaves the add-item field; the bar shows its buttons again.
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        View toggle = list.getCrossedOffToggle();
        assertEquals("Hide crossed-off items", toggle.getContentDescription());

        tapShown(toggle);
        // With crossed-off items hidden, no row shows Milk.
        assertEquals(null, row(list, "Milk"));
        // A status text on the window tells that crossed-off items are hidden.
        assertTrue(rowTextsOf(activity.getWindow().getDecorView()).contains("Crossed-off items hidden"));
        tapShown(toggle);
        // The second tap shows the row again.
        assertTrue(rowTexts((RecyclerView) list.binding.recyclerOrRecentButton).contains("Milk"));
        assertTrue(rowTextsOf(activity.getWindow().getDecorView()).contains("Crossed-off items shown"));
    }

    @Test
    public void pricesAndStoreNamesTurnedOffInListSettingsLeaveTheRows() throws Exception {
        // A paid account, since stores and prices are shown.
        ShoppingListFragment list = openNewList("lists-hide-prices@example.com", true, "Hardware");
        addItem(list, "Nails");
        createStores("Ace");
        pickInDetails(list, "Nails", "Stores", "Ace");
        price(list, "Nails", "3.49");
        // shownTexts counts only shown views, so hidden price or store texts are not read.
        assertTrue(shownTexts(row(list, "Nails")).containsAll(List.of("Ace", "$3.49")));

        BaseNavigationActivity settings = listSettings();
        toggle(settings, "Show Prices in List");
        toggle(settings, "Show Store Names in List");
        back(activity, settings);
        List<String> texts = shownTexts(row(list, "Nails"));
        assertTrue(texts.contains("Nails"));
        // The row keeps its name but no longer shows the store or the price.
        assertFalse(texts.contains("Ace") || texts.contains("$3.49"));
    }

    /** The texts of the laid-out view's text views that are shown. */
    private static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        for (TextView text : find(view, TextView.class)) {
            // Leaves out views that are hidden themselves or under a hidden parent.
            if (text.isShown()) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    /** A finger works the screens: the windows are in touch mode, where a field let go keeps no focus. */
    private static void byFinger() {
        // The instrumentation puts every window in touch mode.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
    }

    /** Taps the view once the screen is laid out, where a finger reaches it: shown and with a size. */
    private static void tapShown(View view) {
        // Lays the whole window out, so the view gets a size.
        rowTextsOf(view.getRootView());
        // Fails when the view is hidden or has no width or height.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.performClick();
        // The 500 ms idle lets the delayed work of the tap run.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void searchingTheCategoriesAndGoingBackKeepsTheItemsCategory() throws Exception {
        ShoppingListFragment list = openNewList("lists-category-search@example.com", "Groceries");
        addItem(list, "Yogurt");
        pickInDetails(list, "Yogurt", "Category", "Dairy");
        BaseNavigationActivity details = details(list, "Yogurt");
        tap(details, "Category");
        BaseNavigationActivity picker = openScreen(details);
        // The search entry of the picker's toolbar opens its search bar.
        picker.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.search_categories_action, 0);
        ShadowLooper.idleMainLooper();
        widgets.SearchBar search = find(picker.getWindow().getDecorView(), widgets.SearchBar.class).get(0);
        search.setText("Produce");
        // Polls at most 100 times, 50 ms of main-looper time each (5 s in all), until Dairy leaves
        // the picker's texts.
        for (int i = 0; i < 100 && texts(picker).contains("Dairy"); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        assertTrue(texts(picker).contains("Produce") && !texts(picker).contains("Dairy"));
        // The first back may only close the search; a second one closes the picker if it is still
        // open.
        goBack(picker);
        if (!picker.isFinishing()) {
            goBack(picker);
        }
        finishInto(details, picker);
        // The search left the item's category unchanged.
        assertTrue(texts(details).containsAll(List.of("Category", "Dairy")));
    }

    @Test
    public void aSwitchRowOfListSettingsShowsItsBottomDivider() throws Exception {
        openNewList("lists-switch-divider@example.com", "Tools");
        BaseNavigationActivity settings = listSettings();
        View row = rowOf(settings, "Show Prices in List");
        // The switch row's bottom divider view is visible.
        assertEquals(View.VISIBLE, row.findViewById(R.id.basic_row_bottom_divider).getVisibility());
    }

    @Test
    public void aFolderWhoseNameHoldsTheSearchInsideAWordIsFound() throws Exception {
        // A paid account, since folders need one.
        ListFolderFragment root = openListsTab("lists-folder-search@example.com", true);
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_folder, 0);
        // named builds the new-folder screen from the main screen and saves the folder's name.
        named("週末の買い物");
        // The search entry of the tab's toolbar puts a search bar in the toolbar.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.search_list_folder_action, 0);
        ShadowLooper.idleMainLooper();
        // Typed into the search bar: in text written without spaces it matches inside the folder's name.
        find(lists.getToolbar(), widgets.SearchBar.class).get(0).setText("買い物");

        // The search results show at stack index 1 as a RecyclerViewFragment, polled until the
        // folder's row appears.
        assertTrue(TestUser.waitFor(() -> rowTexts(((app.ui.RecyclerViewFragment) lists.fragmentStack.get(1)).getRecyclerView()).contains("週末の買い物")));
    }

    @Test
    public void favoritesMarkTheItemsThatAreOnTheList() throws Exception {
        ShoppingListFragment list = openNewList("lists-favorites-on-list@example.com", "Deli");
        addItem(list, "Ham");
        addItem(list, "Olives");
        lists.getToolbar().getMenu().performIdentifierAction(R.id.bulk_edit_list_items_menu_item, 0);
        row(list, "Ham").performClick();
        row(list, "Olives").performClick();
        bulkAction(list.itemsAdapter, R.id.add_to_favorites_bulk_action);
        // Ham is crossed off, so of the two favorites only Olives counts as on the list.
        crossOff(list, row(list, "Ham"));
        RecyclerView favorites = find(starterList(list, R.id.show_favorite_items_button).getWindow().getDecorView(), RecyclerView.class).get(0);

        // The content description adds that the item is in the shopping list only for Olives.
        assertEquals("Olives, in shopping list", row(favorites, "Olives").getContentDescription().toString());
        assertEquals("Ham", row(favorites, "Ham").getContentDescription().toString());
    }

    @Test
    public void aRecentItemFromARecipeGoesOnTheListAndOffAgain() throws Exception {
        ShoppingListFragment list = openNewList("lists-recent-ingredient@example.com", "Groceries");
        // The recipe's ingredient is added to the list, then crossed off and deleted, so it
        // becomes a recent item.
        addRecipeToList("Crepes", "flour", "Groceries");
        crossOff(list, row(list, "flour"));
        lists.getToolbar().getMenu().performIdentifierAction(R.id.delete_crossed_off_items_menu_item, 0);
        confirm();
        BaseNavigationActivity recent = starterList(list, R.id.show_recent_items_button);
        RecyclerView rows = find(recent.getWindow().getDecorView(), RecyclerView.class).get(0);

        // Tapping the recent item puts it back on the list.
        row(rows, "flour").performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of("flour"), itemNames(list));
        // Tapping it again takes it off the list.
        row(rows, "flour").performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(List.of(), itemNames(list));
    }

    /** In the Recipes tab, makes a recipe of the ingredient lines and adds all its ingredients to the list; back to the Lists tab. */
    private void addRecipeToList(String recipe, String lines, String list) {
        // Switching the bottom navigation shows the Recipes tab.
        com.google.android.material.bottomnavigation.BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation_view);
        tabs.setSelectedItemId(R.id.navigation_recipes);
        ShadowLooper.idleMainLooper();
        // The Recipes tab's fragment is found by its tag; its navigation fragment holds the tab's
        // stack.
        NavigationFragment recipes = ((app.recipe.ui.RecipeRestorationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("recipes_fragment")).getMasterNavigationFragment();
        recipes.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        // The recipe editor is started for a result by the main screen.
        BaseNavigationActivity editor = nextScreen(activity);
        tap(editor, "Ingredients");
        BaseNavigationActivity pasted = nextScreen(editor);
        // The ingredient lines are typed and saved on the screen the Ingredients row opens.
        saveNamed(pasted, lines);
        finishInto(editor, pasted);
        // A further screen the editor started is built and closed with its back arrow, its result
        // handed to the editor.
        back(editor, nextScreen(editor));
        saveNamed(editor, recipe);
        // The saved editor's result goes to the main screen, which shows the recipe at the top of
        // the tab's stack.
        finishInto(activity, editor);
        View add = TestUser.find(((androidx.fragment.app.Fragment) recipes.fragmentStack.get(recipes.fragmentStack.size() - 1)).getView(), "Add All Ingredients");
        // Climbs from the text to the row that is a direct child of the RecyclerView, so the row
        // itself is tapped.
        while (!(add.getParent() instanceof RecyclerView)) {
            add = (View) add.getParent();
        }
        add.performClick();
        // The list picker is started by the main screen; tapping the list finishes it.
        BaseNavigationActivity picker = nextScreen(activity);
        tap(picker, list);
        finishInto(activity, picker);
        // Switching back shows the Lists tab with the list open.
        tabs.setSelectedItemId(R.id.navigation_lists);
        ShadowLooper.idleMainLooper();
    }

    /** The screen the given one has just started for a result, built as Android starts it. */
    private static BaseNavigationActivity nextScreen(android.app.Activity from) {
        ShadowLooper.idleMainLooper();
        // Builds the screen from the intent of the next started-for-result record, which is only
        // peeked at, not removed.
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class,
                shadowOf(from).peekNextStartedActivityForResult().intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }
}
