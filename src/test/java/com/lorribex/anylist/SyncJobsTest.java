/*
 * Runs the app under Robolectric as one account on two devices, checking that what the first
 * device makes comes back after a local sign-out and a fresh sign-in. Each test signs up a paid
 * account, builds content through the app's own screens and waits until the sync operation table
 * is empty. It then leaves the app and signs in again through the first-launch, account and
 * loading screens. Screens are built from the intents the shadows recorded, and results go back to
 * their starters by the request code kept in requestCodes, so a screen passed to finish must first
 * have come from open.
 */
package com.lorribex.anylist;

import static com.lorribex.anylist.TestUser.findView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.FirstLaunchActivity;
import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.UserDataLoadingActivity;
import com.lorribex.anylist.ui.widgets.ALAutocompleteField;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import account.CurrentUser;
import app.core.ListCategoryGroup;
import app.core.ListCategoryGroupTable;
import app.core.ListCategoryTable;
import app.core.ListCategoryWrapper;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.SyncOperationTable;
import app.recipe.ui.RecipeRestorationFragment;
import app.sync.UserDataManager;
import app.ui.NavigationFragment;
import app.ui.lists.ListContainerFragment;
import app.ui.lists.ShoppingListFragment;

/** Sync across devices: what one device makes is kept by the server and comes back on another one that signs in. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h1000dp")
public class SyncJobsTest {
    /** The request code each screen was started with, to hand its result back to its starter. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /**
     * The main screen now in use; tab and the create helpers read it, and signIn's new
     * MainActivity replaces it.
     */
    private MainActivity activity;

    @After
    public void leaveTheApp() {
        // Destroys the screens left open and signs out, so the next test starts with nobody signed
        // in; the first test also calls this halfway, and it runs again here for the second
        // sign-in.
        TestUser.leaveApp();
    }

    @Test
    public void listsRecipeAndNoteMadeOnOneDeviceComeBackAfterSigningInOnAnother() throws Exception {
        // A paid sign-up starts the process lifecycle, so the MainActivity started next brings the
        // app to the foreground, where it reads the subscription that awaitPaid waits for.
        TestUser.signUp("sync-devices@example.com", true);
        activity = start(MainActivity.class, null);
        TestUser.awaitPaid();
        addNote("Pasta night");
        NavigationFragment lists = tab(R.id.navigation_lists);
        ShoppingListFragment groceries = createList(lists, "Groceries");
        addItem(groceries, "Milk");
        addItem(groceries, "Bread");
        // The id is taken while the list is open, so that the same list's categories can be
        // compared after the second sign-in.
        String groceriesId = groceries.getShoppingList().getIdentifier();
        List<String> categories = categories(groceriesId);
        // Pops the Groceries list, so the next createList finds its new list at stack index 1
        // again.
        back(lists.getToolbar());
        addItem(createList(lists, "Hardware"), "Nails");
        createRecipe("Pancakes");
        // As a user waits for the app to say it is in sync, the test waits until the queued edits are sent.
        waitFor(() -> SyncOperationTable.instance.countRows(null, null) == 0);

        // The app's own sign-out (the server is not told, as on a second device that starts empty),
        // then a sign-in from the first-launch screen with the address and password.
        leaveTheApp();
        // signIn hands back a new MainActivity; tab and find read activity, so it must be
        // reassigned here.
        activity = signIn("sync-devices@example.com", "secret");

        lists = tab(R.id.navigation_lists);
        assertNotNull(find(lists.getView(), "Groceries"));
        assertNotNull(find(lists.getView(), "Hardware"));
        click(find(lists.getView(), "Groceries"));
        // Clicking the row pushes that list onto the lists tab's stack at index 1, above the
        // master list.
        View items = ((ShoppingListFragment) lists.fragmentStack.get(1)).getView();
        assertNotNull(find(items, "Milk"));
        assertNotNull(find(items, "Bread"));
        // The list's categories (made with it) come back too, not new ones made on this device.
        assertEquals(categories, categories(groceriesId));
        tab(R.id.navigation_recipes);
        click(find(activity.getWindow().getDecorView(), "All Recipes"));
        assertNotNull(find(activity.getWindow().getDecorView(), "Pancakes"));
        tab(R.id.navigation_meal_plan);
        // find lays out the calendar's RecyclerView first, so today's row with the note is bound
        // before it is searched.
        assertNotNull(find(activity.findViewById(R.id.meal_plan_calendar_recycler_view), "Pasta night"));
    }

    /** The ids of the list's categories. */
    private static List<String> categories(String listId) {
        List<String> ids = new ArrayList<>();
        // Walks each group of the list, then each category of that group; a list with no groups
        // gives an empty list.
        for (Object group : ListCategoryGroupTable.groupsByListId.find(listId)) {
            for (Object category : ListCategoryTable.categoriesByGroupId.find(((ListCategoryGroup) group).getIdentifier())) {
                ids.add(((ListCategoryWrapper) category).getIdentifier());
            }
        }
        // Sorting makes the comparison independent of the order in which either device stored the
        // categories.
        java.util.Collections.sort(ids);
        return ids;
    }

    /** Selects the tab and gives its navigation (for the lists and recipes tabs). */
    private NavigationFragment tab(int id) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(id);
        // Runs the fragment transaction the selection posted, so the tab's fragment can be found
        // by its tag.
        ShadowLooper.idleMainLooper();
        if (id == R.id.navigation_lists) {
            return ((ListContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("lists_fragment")).getMasterNavigationFragment();
        }
        // Any other tab, such as the meal plan, gives null; its callers ignore the result.
        return id == R.id.navigation_recipes ? ((RecipeRestorationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("recipes_fragment")).getMasterNavigationFragment() : null;
    }

    /** New List in the lists tab's menu, the name typed and saved; the app opens the new list. */
    private ShoppingListFragment createList(NavigationFragment lists, String name) {
        // The menu action starts the name screen for a result, which open then picks up from the
        // shadow.
        lists.getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        BaseNavigationActivity screen = open(activity);
        type(screen, name);
        save(screen);
        finish(screen, activity);
        // Lets the main looper's clock run 500 ms, so the delayed work that opens the new list
        // runs before the stack is read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        return (ShoppingListFragment) lists.fragmentStack.get(1);
    }

    private static void addItem(ShoppingListFragment list, String name) {
        ALAutocompleteField field = list.getAddItemField();
        field.requestFocus();
        field.setText(name);
        ShadowLooper.idleMainLooper();
        // Sends the keyboard's Done action after the text is set and its posted work has run, the
        // way a user adds an item.
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowLooper.idleMainLooper();
    }

    /** New Recipe in the recipes tab's menu, the name typed and saved. */
    private void createRecipe(String name) {
        tab(R.id.navigation_recipes).getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        type(editor, name);
        save(editor);
        finish(editor, activity);
    }

    /** The selected day's (today's) add button, Create Note, the title typed and Add to Calendar. */
    private void addNote(String title) throws Exception {
        tab(R.id.navigation_meal_plan);
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        ShadowLooper.idleMainLooper();
        // The add-entries screen is built from the intent MainActivity started; peek reads it
        // without taking it off the shadow's queue.
        BaseNavigationActivity addEntries = start(BaseNavigationActivity.class, shadowOf(activity).peekNextStartedActivity());
        tap(find(addEntries.getWindow().getDecorView(), "Create Note"));
        ShadowActivity.IntentForResult started = shadowOf(addEntries).getNextStartedActivityForResult();
        BaseNavigationActivity editor = start(BaseNavigationActivity.class, started.intent);
        ViewGroup rows = editor.findViewById(R.id.recycler_view);
        // Waits for the editor's rows to be bound; it needs at least a title row and a second row
        // to move focus to.
        waitFor(() -> rows.getChildCount() > 1);
        EditText field = rows.getChildAt(0).findViewById(R.id.edit_text_field);
        field.requestFocus();
        field.setText(title);
        // Focus leaves the title field for the next row, as it does when a user moves on, before
        // Add to Calendar is tapped.
        rows.getChildAt(1).findViewById(R.id.edit_text_field).requestFocus();
        tap(find(editor.getWindow().getDecorView(), "Add to Calendar"));
        // The editor's result code and data go back to the add-entries screen under the intent it
        // was started with.
        shadowOf(addEntries).receiveResult(started.intent, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** From the app's start with nobody signed in: the first-launch screen, its account screen's Sign In tab, the address and password, then the loading screen. */
    private MainActivity signIn(String email, String password) throws Exception {
        // With nobody signed in, MainActivity starts the first-launch screen, which is built next
        // from the intent it started.
        MainActivity first = start(MainActivity.class, null);
        FirstLaunchActivity firstLaunch = start(FirstLaunchActivity.class, shadowOf(first).getNextStartedActivity());
        firstLaunch.findViewById(R.id.first_launch_get_started_button).performClick();
        Intent accountIntent = shadowOf(firstLaunch).getNextStartedActivityForResult().intent;
        BaseNavigationActivity account = start(BaseNavigationActivity.class, accountIntent);
        account.findViewById(R.id.sign_in_tab).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) account.findViewById(R.id.sign_in_email_field)).setText(email);
        ((TextView) account.findViewById(R.id.sign_in_password_field)).setText(password);
        account.findViewById(R.id.sign_in_button).performClick();
        // Sign-in answers on another thread; the account screen finishing shows it succeeded.
        waitFor(account::isFinishing);
        // The first-launch screen gets RESULT_OK with no data, as the finished account screen
        // would return, and then starts the loading screen.
        shadowOf(firstLaunch).receiveResult(accountIntent, Activity.RESULT_OK, null);
        UserDataLoadingActivity loading = start(UserDataLoadingActivity.class, shadowOf(firstLaunch).getNextStartedActivity());
        waitFor(loading::isFinishing);
        assertEquals(email, CurrentUser.currentUser.email);
        // The loading screen starts MainActivity once the user's data has loaded.
        return start(MainActivity.class, shadowOf(loading).getNextStartedActivity());
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup creates, starts and resumes the screen; idling then runs what it posted while
        // starting.
        T screen = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    private BaseNavigationActivity open(Activity from) {
        // Idling first lets the posted start for a result be recorded before the shadow is asked
        // for it.
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        BaseNavigationActivity screen = start(BaseNavigationActivity.class, started.intent);
        // Keeps the request code by screen; finish reads it to send the result to the starter's
        // registered callback.
        requestCodes.put(screen, started.requestCode);
        return screen;
    }

    /** Hands a finished screen's result back to its starter, by the request code it was started with. */
    private void finish(Activity screen, Activity starter) {
        // The save action is expected to have finished the screen; this fails the test if it did
        // not.
        assertTrue(screen.isFinishing());
        ((ComponentActivity) starter).getActivityResultRegistry().dispatchResult(requestCodes.get(screen),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    private static void type(Activity screen, String text) {
        // Takes the first EditText in a depth-first walk of the screen, which on the name and
        // recipe screens is the name field.
        EditText field = (EditText) findView(screen.getWindow().getDecorView(), EditText.class);
        field.requestFocus();
        // The shadow then reports this field as the screen's focused view, as requestFocus alone
        // may not show.
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    private static void save(BaseNavigationActivity screen) {
        screen.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the toolbar's back (navigation) button. */
    private static void back(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            // The navigation button is the ImageButton child whose drawable is the toolbar's
            // navigation icon itself.
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** Taps the view, or the one around it that takes the tap. */
    private static void tap(View view) {
        // Climbs from the view to the nearest ancestor with a click listener, such as a row around
        // its label.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the list row that holds the view. */
    private static void click(View view) {
        // Climbs to the RecyclerView's direct child, the row whose click opens what it shows.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    /** The shown text view with this text, after laying out the lists that hold it. */
    private static View find(View view, String text) {
        if (view instanceof RecyclerView) {
            // A RecyclerView that has not been laid out has no row views, so it is measured and
            // laid out at 1080 by 2400 px before its children are searched.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1080, 2400);
        }
        // The match is exact: searching for "Milk" does not find a view showing "Milk 2", and
        // hidden views are skipped.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Depth-first, returning the first match; null when no view under it matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 25 ms, so about ten seconds, idling the main looper in each round.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(25);
        }
        // Checks once more after the last round and fails the test if the condition still does not
        // hold.
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void aRecipesPickedPhotoComesBackOnAFreshInstall() throws Exception {
        TestUser.signUp("photoserver-1@example.com", true);
        activity = start(MainActivity.class, null);
        TestUser.awaitPaid();
        tab(R.id.navigation_recipes).getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        // The editor's photo row, Choose Photo, and the picked image as a gallery hands it back.
        click(find(editor.getWindow().getDecorView(), "Photo"));
        // Clicking the Photo row opens a dialog; its Choose Photo label sits inside an item of the
        // dialog's AdapterView.
        View choice = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose Photo");
        while (!(choice.getParent() instanceof AdapterView)) {
            choice = (View) choice.getParent();
        }
        AdapterView<?> choices = (AdapterView<?>) choice.getParent();
        // The click goes through the AdapterView with the item's position, as a tap on that choice
        // does.
        choices.performItemClick(choice, choices.getPositionForView(choice), 0);
        ShadowLooper.idleMainLooper();
        ShadowActivity.IntentForResult gallery = shadowOf(editor).getNextStartedActivityForResult();
        // Choosing a photo starts a GET_CONTENT request for a result, which the test answers in
        // place of a gallery.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A 64 by 48 JPEG of one colour is registered under the content URI, so the app reading
        // that URI gets these bytes.
        Bitmap image = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.rgb(200, 150, 60));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picked = Uri.parse("content://media/external/images/media/34");
        shadowOf(editor.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg.toByteArray()));
        // The gallery's answer is sent to the editor's own registry with the picked URI as the
        // intent's data.
        editor.getActivityResultRegistry().dispatchResult(gallery.requestCode, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowLooper.idleMainLooper();
        // The name is typed after the photo is chosen; type fills the first EditText on the
        // screen.
        type(editor, "Focaccia");
        save(editor);
        // The saved recipe's id comes from the editor's result intent, read before finish hands
        // that result on.
        String recipeId = shadowOf(editor).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        finish(editor, activity);
        String photoId = ((Recipe) RecipeStore.INSTANCE.getById(recipeId)).getPhotoId();
        assertNotNull(photoId);
        // As a user waits for the app to say it is in sync: the edits are sent and the photo uploaded.
        waitFor(() -> SyncOperationTable.instance.countRows(null, null) == 0
                && UserDataManager.instance.cacheManager.pendingUploadIds.isEmpty());

        // A fresh install: the app's files are gone with the sign-out; the same account signs in.
        File photo = UserDataManager.instance.cacheManager.getPhotoFile(photoId);
        leaveTheApp();
        // Signing out deletes the cached photo file, so it can exist afterwards only by being
        // fetched again.
        assertFalse(photo.exists());
        activity = signIn("photoserver-1@example.com", "secret");
        NavigationFragment recipes = tab(R.id.navigation_recipes);
        click(find(activity.getWindow().getDecorView(), "All Recipes"));
        click(find(activity.getWindow().getDecorView(), "Focaccia"));
        // The recipe just clicked is the top of the recipes stack, the last fragment in it.
        View detail = ((Fragment) recipes.fragmentStack.get(recipes.fragmentStack.size() - 1)).getView();
        // The detail view is ready only once the image view holds a bitmap, which needs the photo
        // fetched from the server.
        waitFor(() -> find(detail, "Focaccia") != null && detail.findViewById(R.id.recipe_detail_recipe_image_view) != null
                && ((ImageView) detail.findViewById(R.id.recipe_detail_recipe_image_view)).getDrawable() instanceof BitmapDrawable);
        // The fetched photo is cached again under the same id.
        assertTrue(UserDataManager.instance.cacheManager.getPhotoFile(photoId).exists());
    }
}
