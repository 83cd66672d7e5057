/*
 * Tests that drive the recipes tab of the app under Robolectric, from sign-up or sign-in through
 * its screens, by finding views by their text and tapping, touching, typing or dragging as a user
 * would. Screens the app starts are not launched by the system. open and show build a
 * BaseNavigationActivity from the intent the starter last started. finish then hands that screen's
 * result back through the starter's ActivityResultRegistry, using the request code open stored in
 * requestCodes. The fields main, activity and recipesNavigation hold the current main screen and
 * the recipes tab's navigation; startRecipes and signInToRecipes set them, and most helpers read
 * them. After each step the main looper is idled, so that work the app posted has run before the
 * next lookup or assertion.
 */
package com.lorribex.anylist;

import static com.lorribex.anylist.TestUser.find;
import static com.lorribex.anylist.TestUser.findView;
import static com.lorribex.anylist.TestUser.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.MainActivity;
import com.lorribex.anylist.ui.recipes.FullRecipeActivity;
import com.lorribex.anylist.ui.recipes.RecipeImportActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import app.core.CalendarEvent;
import app.core.ListItem;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.ShoppingListTable;
import app.core.ShoppingListWrapper;
import app.core.RecipeCollectionModel;
import app.core.RecipeCollectionStore;
import app.recipe.ui.BaseRecipeCollectionsFragment;
import app.list.display.RecipeCollectionType;
import app.recipe.ui.RecipeCollectionFragment;
import app.recipe.ui.RecipeCollectionsFragment;
import app.recipe.ui.RecipeDetailFragment;
import app.recipe.ui.RecipeEditFragment;
import app.recipe.ui.RecipeImportFailedFragment;
import app.recipe.ui.RecipeImportProgressFragment;
import app.recipe.ui.RecipeRestorationFragment;
import app.ui.NavigationFragment;
import app.ui.lists.ListContainerFragment;
import pcov.proto.Model;

/** The recipes tab's jobs, driven through its screens from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class RecipesJobsTest {
    /** The request code each screen was started with, to hand its result back to its starter. */
    private final Map<Activity, Integer> requestCodes = new HashMap<>();
    /**
     * Controller of the MainActivity now shown. It is kept so that a test can pause, stop and
     * destroy that screen before it signs up a second account in the same test.
     */
    private ActivityController<MainActivity> main;
    /**
     * The MainActivity now shown. open, show and finish use it as the starter of the screens that
     * the tabs start.
     */
    private MainActivity activity;
    /**
     * The recipes tab's navigation fragment. Its fragmentStack holds the tab's screens with the
     * top one last, and the actions of the tab's toolbar menu are performed through it.
     */
    private NavigationFragment recipesNavigation;

    /** The screens leave the app's event bus (it outlives the test) as they do when the app goes away. */
    @After
    public void leaveTheApp() {
        // JUnit runs this after every test, whether it passed or failed, so the next test does not
        // start with this test's screens still registered.
        TestUser.leaveApp();
    }

    @Test
    public void aRecipeMadeInTheEditorIsInTheRecipesList() throws Exception {
        // createRecipe pastes the fixed lines "2 cups flour\n3 eggs", which is where the two
        // ingredients asserted below come from.
        String id = createRecipe("recipes-create@example.com", "Pancakes");

        Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(id);
        assertEquals("Pancakes", recipe.getName());
        assertEquals(2, recipe.getIngredients().size());
        // addRecipe types the steps as "Mix everything.\n\nFry in a pan.", so the second stored
        // step, index 1, is the frying one.
        assertEquals("Fry in a pan.", recipe.getPreparationSteps().get(1));
        // After the editor closes, the tab shows the new recipe's detail screen. Going to All
        // Recipes checks that the name also appears in the list and not only on that screen.
        showAllRecipes();
        assertNotNull(find(activity.getWindow().getDecorView(), "Pancakes"));
    }

    @Test
    public void anOpenedRecipeShowsItsIngredientsAndSteps() throws Exception {
        String id = createRecipe("recipes-open@example.com", "Waffles");
        showAllRecipes();

        // Tapping the recipe's row pushes a RecipeDetailFragment onto the tab's stack, and last
        // reads that new top.
        click(find(activity.getWindow().getDecorView(), "Waffles"));
        assertEquals(id, ((RecipeDetailFragment) last(recipesNavigation)).getRecipeId());
        View detail = ((RecipeDetailFragment) last(recipesNavigation)).getView();
        assertNotNull(find(detail, "flour"));
        assertNotNull(find(detail, "eggs"));
        assertNotNull(find(detail, "Mix everything."));
        assertNotNull(find(detail, "Fry in a pan."));
    }

    @Test
    public void addAllIngredientsPutsThemOnThePickedList() throws Exception {
        // createList leaves the recipes tab and comes back to it. The tab keeps its stack
        // meanwhile, so the Crepes detail screen is still on top.
        createRecipe("recipes-add-all@example.com", "Crepes");
        String listId = createList("Groceries");
        View detail = ((RecipeDetailFragment) last(recipesNavigation)).getView();

        // The button starts a list picker for a result. Picking the row makes the picker finish,
        // and finish hands its result to MainActivity, which puts the ingredients on that list.
        click(find(detail, "Add All Ingredients"));
        BaseNavigationActivity picker = open(activity);
        click(find(picker.getWindow().getDecorView(), "Groceries"));
        finish(picker, activity);
        List<?> items = ((ShoppingListWrapper) ShoppingListTable.instance.getById(listId)).getItems();
        assertEquals(2, items.size());
        // The second item is eggs, the second pasted line, so the items keep the recipe's
        // ingredient order.
        assertEquals("eggs", ((ListItem) items.get(1)).getName());
        // After the ingredients are on the list, the detail screen shows the opposite action.
        assertNotNull(find(((RecipeDetailFragment) last(recipesNavigation)).getView(), "Remove All Ingredients"));
    }

    @Test
    public void recipesPickedForACollectionShowInIt() throws Exception {
        startRecipes("recipes-collection@example.com");
        addRecipe("Lentil Soup", "1 cup lentils");
        addRecipe("Apple Pie", "3 apples");
        addRecipe("Fish Tacos", "4 tortillas");
        createCollection("Weeknight");
        // createCollection can leave the tab on its home screen, as
        // aNewCollectionStaysOnTheHome... asserts. In that case the new collection is opened from
        // its row.
        if (!(last(recipesNavigation) instanceof RecipeCollectionFragment)) {
            click(find(activity.getWindow().getDecorView(), "Weeknight"));
        }

        RecipeCollectionFragment collection = (RecipeCollectionFragment) last(recipesNavigation);
        // Unlike most actions, this one starts its picker not for a result, so show is used and
        // the picker is never passed to finish.
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.add_recipes_to_collection_action, 0);
        BaseNavigationActivity picker = show(activity);
        // The picker opens on the collections, and All Recipes opens the recipe list inside the
        // same picker.
        click(find(picker.getWindow().getDecorView(), "All Recipes"));
        click(find(picker.getWindow().getDecorView(), "Lentil Soup"));
        click(find(picker.getWindow().getDecorView(), "Apple Pie"));
        // checkMark returns the drawable's resource id. A picked row shows ic_checkmark and an
        // unpicked row shows ic_checkmark_none, so a hidden mark (0) would fail both checks.
        assertEquals(R.drawable.ic_checkmark, checkMark(find(picker.getWindow().getDecorView(), "Lentil Soup")));
        assertEquals(R.drawable.ic_checkmark, checkMark(find(picker.getWindow().getDecorView(), "Apple Pie")));
        assertEquals(R.drawable.ic_checkmark_none, checkMark(find(picker.getWindow().getDecorView(), "Fish Tacos")));
        // toolbar returns the last shown toolbar, which is the inner screen's. The first back
        // leaves All Recipes and the second leaves the picker itself, which finishes it.
        back(toolbar(picker.getWindow().getDecorView()));
        back(toolbar(picker.getWindow().getDecorView()));
        assertTrue(picker.isFinishing());
        // The collection holds only the two recipes that were tapped, so the picks reach the store
        // without any result being handed back.
        assertEquals(2, ((RecipeCollectionModel) RecipeCollectionStore.INSTANCE.findById(collection.getCollectionId())).getRecipeIds().size());
        assertNotNull(find(collection.getView(), "Lentil Soup"));
        assertNotNull(find(collection.getView(), "Apple Pie"));
        assertNull(find(collection.getView(), "Fish Tacos"));
    }

    @Test
    public void aNoteAndASourceShowOnTheRecipe() throws Exception {
        startRecipes("recipes-note-source@example.com");
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        // The New Recipe action starts the editor for a result. Notes and Source each start their
        // own screen from the editor, and each of those screens is finished back into the editor,
        // not into MainActivity.
        BaseNavigationActivity editor = open(activity);
        click(find(editor.getWindow().getDecorView(), "Notes"));
        BaseNavigationActivity notes = open(editor);
        type(notes, findEditText(notes.getWindow().getDecorView()), "Use very ripe bananas.");
        save(notes);
        finish(notes, editor);
        click(find(editor.getWindow().getDecorView(), "Source"));
        BaseNavigationActivity source = open(editor);
        // findViews lists the fields in tree order: the first is the source's name and the second
        // its web address, as the assertions below confirm.
        List<View> fields = findViews(source.getWindow().getDecorView(), EditText.class);
        type(source, (EditText) fields.get(0), "Grandma's Cookbook");
        type(source, (EditText) fields.get(1), "https://bread.example.org/banana");
        save(source);
        finish(source, editor);
        type(editor, findEditText(editor.getWindow().getDecorView()), "Banana Bread");
        save(editor);
        // The editor's result intent carries the saved recipe's id under this extra; the same key
        // is read after every save in the editor.
        String id = shadowOf(editor).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        finish(editor, activity);

        Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(id);
        assertEquals("Use very ripe bananas.", recipe.getNote());
        assertEquals("Grandma's Cookbook", recipe.getSourceName());
        assertEquals("https://bread.example.org/banana", recipe.getSourceUrl());
        View detail = ((RecipeDetailFragment) last(recipesNavigation)).getView();
        assertNotNull(find(detail, "from bread.example.org"));
        View tab = find(detail, "Notes");
        // The tab's label is not itself clickable, so the loop climbs to the nearest clickable
        // ancestor, the tab. This assumes such an ancestor exists.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        // The tab switch is posted, so the looper is idled before the note is looked up.
        ShadowLooper.idleMainLooper();
        // findContaining only matches shown views, so the note counts only once its tab's page is
        // visible.
        assertNotNull(findContaining(detail, "Use very ripe bananas."));
    }

    @Test
    public void anIngredientRenamedInTheEditorIsStoredAndShown() throws Exception {
        startRecipes("recipes-rename@example.com");
        String id = addRecipe("Flatbread", "2 cups flour\n1 tsp salt");
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.edit_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        // The Ingredients row of a saved recipe opens the ingredient list, and tapping "salt"
        // opens that single ingredient's editor on top of the list.
        click(find(editor.getWindow().getDecorView(), "Ingredients"));
        BaseNavigationActivity ingredients = open(editor);
        click(find(ingredients.getWindow().getDecorView(), "salt"));
        BaseNavigationActivity ingredient = open(ingredients);
        // The second edit text is the one whose text becomes the name. The assertions below show
        // the quantity "1 tsp" stays as it was.
        type(ingredient, (EditText) findViews(ingredient.getWindow().getDecorView(), EditText.class).get(1), "sea salt");
        save(ingredient);
        finish(ingredient, ingredients);
        assertNotNull(find(ingredients.getWindow().getDecorView(), "sea salt"));
        // Leaving the ingredient list with back still gives it a result, which finish passes to
        // the editor before the editor is saved.
        back(ingredients);
        finish(ingredients, editor);
        save(editor);
        finish(editor, activity);

        Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(id);
        // Ingredients are stored as Model.PBIngredient protocol buffer messages; index 1 is the
        // second pasted line, "1 tsp salt".
        assertEquals("sea salt", ((Model.PBIngredient) recipe.getIngredients().get(1)).getName());
        assertEquals("1 tsp", ((Model.PBIngredient) recipe.getIngredients().get(1)).getQuantity());
        assertNotNull(find(((RecipeDetailFragment) last(recipesNavigation)).getView(), "sea salt"));
    }

    @Test
    public void aPaidAccountScalesARecipeToDoubleAndAFreeOneIsOfferedTheFeature() throws Exception {
        // A paid account is needed to open the scale screen. The second half of the test shows
        // that a free account gets a dialog instead.
        startRecipes("recipes-scale@example.com", true);
        addRecipe("Shortbread", "2 cups flour\n3 tbsp sugar");
        View detail = ((RecipeDetailFragment) last(recipesNavigation)).getView();
        // A real down and up touch at the view's middle is sent through the window, so the app's
        // own touch handling runs, unlike performClick.
        touch(find(detail, "Scale: 1x"));
        BaseNavigationActivity scale = open(activity);
        click(find(scale.getWindow().getDecorView(), "Double"));
        // Picking Double can finish the scale screen by itself. Save is tapped only when it has
        // not, and finish then hands the result to MainActivity either way.
        if (!scale.isFinishing()) {
            save(scale);
        }
        finish(scale, activity);

        detail = ((RecipeDetailFragment) last(recipesNavigation)).getView();
        assertNotNull(find(detail, "Scale: 2x"));
        // Scaling by two turns "2 cups flour" into 4 cups. The quantity and the name are separate
        // text views with the same parent.
        assertNotNull(find((View) find(detail, "4 cups").getParent(), "flour"));
        // 3 tbsp of sugar doubled is 6 tbsp; findContaining is used because the amount may share
        // its view with other text.
        assertNotNull(findContaining(detail, "6 tbsp"));
        // The paid account's screen is taken down before a second account is signed up and a new
        // MainActivity is built into main.
        main.pause().stop().destroy();

        startRecipes("recipes-scale-free@example.com");
        addRecipe("Oat Biscuits", "2 cups oats\n1 egg");
        touch(find(((RecipeDetailFragment) last(recipesNavigation)).getView(), "Scale: 1x"));
        // For the free account, tapping Scale shows a dialog describing the feature instead of
        // starting a screen.
        assertNotNull(findContaining(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Scale a recipe up or down"));
        // No screen was started for a result, so the scale screen did not open.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void aRatingGivenOnTheRecipeScreenIsStoredAndShown() throws Exception {
        startRecipes("recipes-rating@example.com");
        String id = addRecipe("Plum Cake", "5 plums\n1 cup flour");
        View detail = ((RecipeDetailFragment) last(recipesNavigation)).getView();
        // Touching the middle of the rating row opens a dialog that holds a RatingBar.
        touch(detail.findViewById(R.id.recipe_detail_rating_container), 0.5f);
        RatingBar stars = (RatingBar) findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), RatingBar.class);
        // The touch lands at 95% of the bar's width, on the last star. For a bar at x=20 that is
        // 200 wide, x = 20 + 200 * 0.95 = 210.
        touch(stars, 0.95f);

        // The rating is stored on the recipe's pbRecipe, and the detail screen's own RatingBar
        // updates to the same 5 stars, compared here with no tolerance.
        assertEquals(5, ((Recipe) RecipeStore.INSTANCE.getById(id)).pbRecipe.getRating());
        assertEquals(5f, ((RatingBar) detail.findViewById(R.id.recipe_detail_rating)).getRating(), 0f);
    }

    @Test
    public void emailingARecipeSharesItsNameAndIngredients() throws Exception {
        startRecipes("recipes-share@example.com");
        addRecipe("Lemon Tart", "4 lemons\n200 g butter");
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.share_recipe_action, 0);
        // The share screen is started not for a result, so show builds it, and the test finishes
        // it itself at the end.
        BaseNavigationActivity share = show(activity);
        click(find(share.getWindow().getDecorView(), "Email Recipe"));
        // The choice is made in a dialog. The looper is then idled so that the share sheet has
        // been started before sharedText reads it.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Attach File").performClick();
        ShadowLooper.idleMainLooper();
        String email = sharedText(share);
        // The shared text begins with the recipe's name on its own line, followed by the
        // ingredient lines.
        assertTrue(email, email.startsWith("Lemon Tart\n"));
        assertTrue(email, email.contains("4 lemons") && email.contains("200 g butter"));
        assertTrue(email, email.contains("Open the attached file"));

        click(find(share.getWindow().getDecorView(), "Send Recipe Link"));
        String sent = sharedText(share);
        // Sending a link shares the same name and ingredients, but without the attached-file
        // wording of the email.
        assertTrue(sent, sent.startsWith("Lemon Tart\n") && sent.contains("4 lemons") && !sent.contains("attached file"));
        click(find(share.getWindow().getDecorView(), "Print Recipe"));
        // Print does not close the share screen.
        assertFalse(share.isFinishing());
        share.finish();
    }

    @Test
    public void theCookingViewShowsTheStepsAndOpensTheTimers() throws Exception {
        startRecipes("recipes-cook@example.com");
        addRecipe("Risotto", "300 g rice\n1 l stock");
        touch(find(((RecipeDetailFragment) last(recipesNavigation)).getView(), "Cook"));
        // Cook starts the cooking view not for a result, so FullRecipeActivity is built from the
        // last intent MainActivity started.
        ActivityController<FullRecipeActivity> cooking = Robolectric.buildActivity(FullRecipeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        View screen = cooking.get().getWindow().getDecorView();
        // The steps addRecipe typed are shown in the cooking view.
        assertNotNull(findContaining(screen, "Mix everything."));
        assertNotNull(findContaining(screen, "Fry in a pan."));

        screen.findViewById(R.id.timer_fab).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The timer button shows a dialog, and the cooking view's navigation fragment holds the
        // fragment tagged timer_creator that owns that dialog.
        assertNotNull(cooking.get().getNavigationFragment().getChildFragmentManager().findFragmentByTag("timer_creator"));
        cooking.pause().stop().destroy();
    }

    @Test
    public void aRecipeSharedAsALinkIsImportedAndSaved() throws Exception {
        HttpServer site = serveRecipePages();
        try {
            startRecipes("recipes-import@example.com", true);
            // The link is sent inside other words, so the import screen has to find it in the
            // shared text. The port is the one the server was given when it started.
            ActivityController<RecipeImportActivity> shared = share("Try this one: http://127.0.0.1:"
                    + site.getAddress().getPort() + "/banana-bread");
            RecipeImportActivity importer = shared.get();
            // The page is fetched from a real socket, off the main looper, so the test has to wait
            // in real time for the answer.
            awaitImport(importer);
            // Once the page has been read, the bottom of the import screen's stack is the recipe
            // editor, already filled in from the page.
            assertTrue(importer.getNavigationFragment().fragmentStack.get(0) instanceof RecipeEditFragment);
            assertNotNull(find(importer.getWindow().getDecorView(), "Banana Bread"));
            save(importer);
            String id = shadowOf(importer).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
            // The import screen hands its result to no other screen, so only its lifecycle is
            // ended here.
            shared.pause().stop().destroy();

            Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(id);
            assertEquals("Banana Bread", recipe.getName());
            assertEquals(2, recipe.getIngredients().size());
            // The page's second HowToStep text becomes the second stored step.
            assertEquals("Bake for an hour.", recipe.getPreparationSteps().get(1));
            showAllRecipes();
            assertNotNull(find(activity.getWindow().getDecorView(), "Banana Bread"));
        } finally {
            // The server is stopped with no delay whether or not the test passed, so its thread
            // does not outlive the test.
            site.stop(0);
        }
    }

    @Test
    public void aPageWithoutARecipeOrTextWithoutALinkShowsTheImportFailure() throws Exception {
        HttpServer site = serveRecipePages();
        try {
            startRecipes("recipes-import-failed@example.com");
            // The /about page has no recipe data, so once it has been fetched the import ends on
            // the failure screen.
            ActivityController<RecipeImportActivity> page = share("http://127.0.0.1:" + site.getAddress().getPort() + "/about");
            awaitImport(page.get());
            assertTrue(page.get().getNavigationFragment().fragmentStack.get(0) instanceof RecipeImportFailedFragment);
            assertNotNull(findContaining(page.get().getWindow().getDecorView(), "The recipe could not be imported."));
            page.pause().stop().destroy();

            // This text has no link, and the failure screen is on the stack right after share
            // returns, with no wait for an import.
            ActivityController<RecipeImportActivity> text = share("Grandma's banana bread, the one with walnuts");
            assertTrue(text.get().getNavigationFragment().fragmentStack.get(0) instanceof RecipeImportFailedFragment);
            text.pause().stop().destroy();
        } finally {
            site.stop(0);
        }
    }

    /** A recipe link shared with the app while nobody is signed in: Sign In Required says why. */
    @Test
    public void aLinkSharedWhileSignedOutExplainsThatSigningInIsNeeded() throws Exception {
        // With nobody signed in, no server is started and the port in the link is never used. The
        // test asserts right after share, without waiting for an import.
        TestUser.signOut();
        ActivityController<RecipeImportActivity> shared = share("Try this one: http://127.0.0.1:8/banana-bread");
        View screen = shared.get().getWindow().getDecorView();
        assertNotNull(find(screen, "Sign In Required"));
        assertNotNull(findContaining(screen, "You need to be signed in to import recipes."));
        shared.pause().stop().destroy();
    }

    /** A web site on this machine: a recipe page (its schema.org data in JSON-LD) and a page with none. */
    private static HttpServer serveRecipePages() throws IOException {
        // Port 0 makes the system choose a free port, which callers read with
        // getAddress().getPort(). A backlog of 0 takes the system default, and binding to loopback
        // keeps the site on this machine.
        HttpServer site = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // The JSON-LD uses an @graph with a WebPage node before the Recipe node, so the importer
        // has to pick the Recipe among the graph's nodes. That node has two ingredients and two
        // HowToStep entries.
        servePage(site, "/banana-bread", "<html><head><title>Banana Bread</title><script type=\"application/ld+json\">"
                + "{\"@context\": \"https://schema.org\", \"@graph\": [{\"@type\": \"WebPage\", \"name\": \"Baking\"},"
                + " {\"@type\": \"Recipe\", \"name\": \"Banana Bread\", \"recipeIngredient\": [\"3 ripe bananas\", \"2 cups flour\"],"
                + " \"recipeInstructions\": [{\"@type\": \"HowToStep\", \"text\": \"Mash the bananas.\"},"
                + " {\"@type\": \"HowToStep\", \"text\": \"Bake for an hour.\"}]}]}</script></head><body>Bread</body></html>");
        servePage(site, "/about", "<html><head><title>About us</title></head><body>We bake.</body></html>");
        // The contexts are added before start, so every request already finds its page.
        site.start();
        return site;
    }

    private static void servePage(HttpServer site, String path, String html) {
        site.createContext(path, exchange -> {
            // The body is encoded once per request, and its byte length, not the string's length,
            // goes into the Content-Length header.
            byte[] page = html.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            // Passing the exact length to sendResponseHeaders sends a fixed-length response, not a
            // chunked one.
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            // Closing the exchange ends the response and frees the connection for the next
            // request.
            exchange.close();
        });
    }

    /** Shares the text with the app (the share sheet's SEND to its import screen). */
    private static ActivityController<RecipeImportActivity> share(String text) {
        // This is the intent a share sheet delivers: ACTION_SEND, type text/plain, with the shared
        // words in EXTRA_TEXT.
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        // setup takes the screen through create, start and resume. Idling afterwards runs what the
        // screen posted while it started.
        ActivityController<RecipeImportActivity> shared = Robolectric.buildActivity(RecipeImportActivity.class, send).setup();
        ShadowLooper.idleMainLooper();
        return shared;
    }

    /** Waits until the server's answer has replaced the import's progress screen. */
    private static void awaitImport(RecipeImportActivity importer) throws InterruptedException {
        // The loop runs at most 200 rounds of 50 ms, about 10 seconds. It ends early once the
        // bottom screen is no longer the progress fragment; if time runs out, the caller's
        // assertion on the stack fails.
        for (int i = 0; i < 200 && importer.getNavigationFragment().fragmentStack.get(0) instanceof RecipeImportProgressFragment; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One more idle runs whatever the answer posted after the last round.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aRecipeIsPutOnTheCalendarAndTheQueueAndDuplicated() throws Exception {
        startRecipes("recipes-detail-menu@example.com", true);
        String id = addRecipe("Paella", "400 g rice\n1 pinch saffron");

        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.add_to_calendar_action, 0);
        // The calendar action shows a date picker dialog after posted work runs, so the looper is
        // idled before the dialog is read.
        ShadowLooper.idleMainLooper();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The day button for today is found by its day-of-month number, for example "7". press
        // then climbs to the view that takes taps.
        press(find(picker, String.valueOf(LocalDate.now().getDayOfMonth())));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The date the dialog picked is today, so today's events hold exactly this recipe.
        List<?> today = MealPlanEventTable.getEventsForDate(new Date());
        assertEquals(1, today.size());
        assertEquals(id, ((CalendarEvent) today.get(0)).getRecipeId());

        // Adding to the queue creates a second event that has no date, listed among the queued
        // events.
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.add_to_queue_action, 0);
        ShadowLooper.idleMainLooper();
        List<?> queued = MealPlanEventTable.getQueuedEvents();
        assertEquals(1, queued.size());
        assertEquals(id, ((CalendarEvent) queued.get(0)).getRecipeId());

        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.duplicate_recipe_action, 0);
        // Duplicate opens the editor for a result, with the copy already filled in, so saving
        // without changes stores a new recipe.
        BaseNavigationActivity copy = open(activity);
        save(copy);
        String copyId = shadowOf(copy).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        finish(copy, activity);
        Recipe duplicate = (Recipe) RecipeStore.INSTANCE.getById(copyId);
        assertEquals(2, duplicate.getIngredients().size());
        // The copy's name only has to start with the original's; any suffix the app adds is
        // allowed.
        assertTrue(duplicate.getName(), duplicate.getName().startsWith("Paella"));
        assertNotEquals(id, copyId);
    }

    /** The text of the share sheet that the screen last started. */
    private static String sharedText(Activity screen) {
        // The share was started for a result as a chooser. Each call takes the next such intent
        // off Robolectric's record, so each call matches one share.
        Intent chooser = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT, and that intent's text is
        // what the user would send.
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void theEditorKeepsTheTimesNutritionAndCollectionsPicked() throws Exception {
        startRecipes("recipes-editor-rows@example.com");
        // The collection is made first so that the editor's My Collections picker has a row to
        // tap.
        String collectionId = createCollection("Sunday Lunch");
        home();
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        View rows = editor.getWindow().getDecorView();
        click(find(rows, "Prep Time"));
        // pickDuration takes hours then minutes. The prep time of 0 h 20 min is stored below in
        // seconds: 20 * 60 = 1200.
        pickDuration(0, 20);
        click(find(rows, "Cook Time"));
        // A cook time of 1 h 5 min is 65 minutes, stored as 65 * 60 = 3900 seconds.
        pickDuration(1, 5);
        // The Prep Time row shows the picked duration in minutes.
        assertNotNull(find(rows, "20 min"));

        click(find(rows, "Nutrition"));
        BaseNavigationActivity nutrition = open(editor);
        type(nutrition, findEditText(nutrition.getWindow().getDecorView()), "250 kcal a portion");
        save(nutrition);
        finish(nutrition, editor);
        click(find(rows, "My Collections"));
        BaseNavigationActivity collections = open(editor);
        click(find(collections.getWindow().getDecorView(), "Sunday Lunch"));
        // Leaving the picker with back hands the picked collection back to the editor.
        back(collections);
        finish(collections, editor);
        // The name is typed last, after the other screens have returned, and it is still saved
        // with the rest.
        type(editor, findEditText(rows), "Roast Chicken");
        save(editor);
        String id = shadowOf(editor).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        finish(editor, activity);

        Recipe recipe = (Recipe) RecipeStore.INSTANCE.getById(id);
        assertEquals(20 * 60, recipe.pbRecipe.getPrepTime());
        assertEquals(65 * 60, recipe.pbRecipe.getCookTime());
        assertEquals("250 kcal a portion", recipe.getNutritionalInfo());
        assertTrue(((RecipeCollectionModel) RecipeCollectionStore.INSTANCE.findById(collectionId)).getRecipeIds().contains(id));
    }

    @Test
    public void theRecipesTabsMenusEditCollectionsShareRecipesAndListBySource() throws Exception {
        startRecipes("recipes-home-menu@example.com");
        String desserts = createCollection("Desserts");
        String soups = createCollection("Soups");
        home();
        // Edit mode turns the home screen's collection rows into rows with delete controls, and
        // Done leaves the mode.
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.edit_recipes_collections_action, 0);
        ShadowLooper.idleMainLooper();
        View soupsRow = find(activity.getWindow().getDecorView(), "Soups");
        // The loop climbs from the "Soups" label to the row that is a direct child of the
        // RecyclerView, so that the row's own delete control is found.
        while (!(soupsRow.getParent() instanceof RecyclerView)) {
            soupsRow = (View) soupsRow.getParent();
        }
        soupsRow.findViewById(R.id.delete_control).performClick();
        ShadowLooper.idleMainLooper();
        // Deleting asks for confirmation first, and only the confirmed collection leaves the
        // store.
        confirm();
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.done_menu_item, 0);
        ShadowLooper.idleMainLooper();
        assertNull(RecipeCollectionStore.INSTANCE.findById(soups));
        assertNotNull(RecipeCollectionStore.INSTANCE.findById(desserts));
        assertNull(find(activity.getWindow().getDecorView(), "Soups"));

        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.share_recipes_action, 0);
        // Recipe Sharing is started not for a result, so the test finishes it directly.
        BaseNavigationActivity sharing = show(activity);
        assertNotNull(find(sharing.getWindow().getDecorView(), "Recipe Sharing"));
        sharing.finish();

        // By Source opens a list of the recipes' sources, which is a collections screen of the
        // base type.
        click(find(activity.getWindow().getDecorView(), "By Source"));
        assertTrue(last(recipesNavigation) instanceof BaseRecipeCollectionsFragment);
    }

    @Test
    public void aCollectionsRecipesAreShownAsAGridAndSelectedToDelete() throws Exception {
        startRecipes("recipes-collection-menu@example.com");
        addRecipe("Fudge", "1 can milk\n2 cups sugar");
        addRecipe("Toffee", "1 cup butter\n1 cup sugar");
        showAllRecipes();
        RecipeCollectionFragment all = (RecipeCollectionFragment) last(recipesNavigation);
        // The grid action swaps the list's layout manager for a GridLayoutManager, and the list
        // action swaps it back.
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.recipe_collection_view_as_grid_action, 0);
        ShadowLooper.idleMainLooper();
        assertTrue(all.getRecyclerView().getLayoutManager() instanceof GridLayoutManager);
        assertNotNull(find(all.getView(), "Toffee"));
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.recipe_collection_view_as_list_action, 0);
        ShadowLooper.idleMainLooper();
        assertFalse(all.getRecyclerView().getLayoutManager() instanceof GridLayoutManager);

        // Bulk edit mode makes row taps select recipes, and a separate context toolbar carries the
        // delete action.
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.recipe_collection_bulk_edit_mode, 0);
        ShadowLooper.idleMainLooper();
        click(find(all.getView(), "Fudge"));
        ((Toolbar) recipesNavigation.getView().findViewById(R.id.context_action_toolbar)).getMenu()
                .performIdentifierAction(R.id.recipe_collection_bulk_delete_recipes_action, 0);
        ShadowLooper.idleMainLooper();
        confirm();
        assertNull(find(all.getView(), "Fudge"));
        assertNotNull(find(all.getView(), "Toffee"));
        // countRows with no filter counts every stored recipe, so only Toffee is left.
        assertEquals(1, RecipeStore.INSTANCE.countRows(null, null));
    }

    /** The meal plan's recipe picker lists the recipes' sources By Source; a source shows its recipe, which goes on the day. */
    @Test
    public void theRecipePickersBySourceListsTheSourcesAndPicksASourcesRecipe() throws Exception {
        // This test uses a paid account; the rest of the flow runs on the meal plan tab.
        startRecipes("recipes-picker-sources@example.com", true);
        addRecipeFrom("Apple Cake", "Grandma's notebook");
        String stew = addRecipeFrom("Fish Stew", "Harbor Cafe");
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_meal_plan);
        ShadowLooper.idleMainLooper();
        // The add-entry button starts its screen for a result, and that screen is later the
        // starter of the recipe screen.
        activity.findViewById(R.id.meal_plan_calendar_add_entry_button).performClick();
        BaseNavigationActivity addEntries = open(activity);
        View picker = addEntries.getWindow().getDecorView();
        // The "Recipes" choice is not a list row, so press is used, which climbs to the nearest
        // clickable view, not to a row.
        press(find(picker, "Recipes"));
        click(find(picker, "By Source"));
        assertNotNull(find(picker, "Grandma's notebook"));
        click(find(picker, "Harbor Cafe"));
        // Inside Harbor Cafe only that source's recipe is listed.
        assertNull(find(picker, "Apple Cake"));
        click(find(picker, "Fish Stew"));
        BaseNavigationActivity recipe = open(addEntries);
        // Add to Calendar finishes the recipe screen, and its result, handed to the add-entry
        // screen, puts the recipe on today.
        press(find(recipe.getWindow().getDecorView(), "Add to Calendar"));
        finish(recipe, addEntries);
        List<?> today = MealPlanEventTable.getEventsForDate(new Date());
        assertEquals(1, today.size());
        assertEquals(stew, ((CalendarEvent) today.get(0)).getRecipeId());
    }

    /** Makes a recipe with the editor, its name and its Source's name typed in; returns its id. */
    private String addRecipeFrom(String name, String sourceName) {
        home();
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        click(find(editor.getWindow().getDecorView(), "Source"));
        BaseNavigationActivity source = open(editor);
        // The first edit text of the Source screen is the source's name, and the web address is
        // left empty.
        type(source, (EditText) findViews(source.getWindow().getDecorView(), EditText.class).get(0), sourceName);
        save(source);
        finish(source, editor);
        type(editor, findEditText(editor.getWindow().getDecorView()), name);
        save(editor);
        String id = shadowOf(editor).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        finish(editor, activity);
        return id;
    }

    /** Taps the confirming (positive) button of the dialog shown last. */
    private static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialogs may be built from the AppCompat or from the framework AlertDialog. Both are
        // handled, and any other dialog type fails the cast.
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // Idling runs the work the button's listener posted, such as a deletion, before the caller
        // asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Turns the duration dialog's hour and minute wheels, then taps Save. */
    private static void pickDuration(int hours, int minutes) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The wheels are found in tree order, hours first and minutes second, and their values are
        // set directly without scrolling.
        List<View> wheels = findViews(dialog, NumberPicker.class);
        ((NumberPicker) wheels.get(0)).setValue(hours);
        ((NumberPicker) wheels.get(1)).setValue(minutes);
        find(dialog, "Save").performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Makes a collection with the recipes tab's New Collection action; returns its id. */
    private String createCollection(String name) {
        // New Collection is an action of the tab's first screen, so the tab is taken there first.
        home();
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_collection_action, 0);
        BaseNavigationActivity settings = open(activity);
        type(settings, findEditText(settings.getWindow().getDecorView()), name);
        save(settings);
        // The settings screen's result carries the new collection's id under its own extra key.
        String id = shadowOf(settings).getResultIntent().getStringExtra("com.lorribex.anylist.collection_id");
        finish(settings, activity);
        return id;
    }

    /** Makes a list with the lists tab's New List action and comes back to the recipes tab. */
    private String createList(String name) {
        BottomNavigationView tabs = activity.findViewById(R.id.bottom_navigation_view);
        tabs.setSelectedItemId(R.id.navigation_lists);
        ShadowLooper.idleMainLooper();
        ((ListContainerFragment) activity.getSupportFragmentManager().findFragmentByTag("lists_fragment"))
                .getMasterNavigationFragment().getToolbar().getMenu().performIdentifierAction(R.id.create_list, 0);
        BaseNavigationActivity screen = open(activity);
        type(screen, findEditText(screen.getWindow().getDecorView()), name);
        save(screen);
        // The list screen's result carries the new list's id under this extra key.
        String id = shadowOf(screen).getResultIntent().getStringExtra("com.lorribex.anylist.new_list_id");
        finish(screen, activity);
        // Selecting the recipes tab again brings back its stack as it was before the switch.
        tabs.setSelectedItemId(R.id.navigation_recipes);
        ShadowLooper.idleMainLooper();
        return id;
    }

    /**
     * Signs up, opens the recipes tab and makes a recipe with the editor its New Recipe action
     * opens: the name typed in, the ingredients pasted as lines, the steps typed, then Save.
     * Returns the id the editor hands back (the tab shows that recipe then).
     */
    private String createRecipe(String email, String name) throws Exception {
        startRecipes(email);
        return addRecipe(name, "2 cups flour\n3 eggs");
    }

    /** Signs up and opens the recipes tab. */
    private void startRecipes(String email) throws Exception {
        startRecipes(email, false);
    }

    /** Signs up (a paid account if asked: the app has read its subscription then) and opens the recipes tab. */
    private void startRecipes(String email, boolean paid) throws Exception {
        // The account is signed up before MainActivity is built, so the app starts already signed
        // in.
        TestUser.signUp(email, paid);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        if (paid) {
            // For a paid account the test waits until the app knows of the subscription, before
            // any screen checks for it.
            TestUser.awaitPaid();
        }
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_recipes);
        ShadowLooper.idleMainLooper();
        // The recipes tab's fragment is found by its tag, and its master navigation is the stack
        // the helpers work on.
        recipesNavigation = ((RecipeRestorationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("recipes_fragment")).getMasterNavigationFragment();
    }

    private String addRecipe(String name, String ingredientLines) throws Exception {
        home();
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        // The first edit text in the editor is the recipe's name.
        type(editor, findEditText(editor.getWindow().getDecorView()), name);

        click(find(editor.getWindow().getDecorView(), "Ingredients"));
        BaseNavigationActivity lines = open(editor);
        // The Ingredients row of a new recipe first opens a screen where lines are pasted, one
        // ingredient per line.
        type(lines, findEditText(lines.getWindow().getDecorView()), ingredientLines);
        save(lines);
        finish(lines, editor);
        // Once the pasted lines are handed back, the editor starts a second screen, the ingredient
        // list, which is left with back so the ingredients are kept as they are.
        BaseNavigationActivity ingredients = open(editor);
        back(ingredients);
        finish(ingredients, editor);

        click(find(editor.getWindow().getDecorView(), "Steps"));
        BaseNavigationActivity steps = open(editor);
        // A blank line separates the two steps.
        type(steps, findEditText(steps.getWindow().getDecorView()), "Mix everything.\n\nFry in a pan.");
        // The steps screen is left with back, not Save, and the typed steps still reach the editor
        // through its result.
        back(steps);
        finish(steps, editor);

        save(editor);
        String id = shadowOf(editor).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        finish(editor, activity);
        // After a recipe is saved, the tab shows its detail screen, which the tests read with
        // last.
        assertTrue(last(recipesNavigation) instanceof RecipeDetailFragment);
        return id;
    }

    /** Goes back to the tab's first screen (the tab reopens the collection last shown) and opens All Recipes. */
    private void showAllRecipes() {
        // The tab's first screen may show a collection last seen, so going home first puts All
        // Recipes on top of the home screen.
        home();
        click(find(activity.getWindow().getDecorView(), "All Recipes"));
    }

    /** Goes back to the tab's first screen. */
    private void home() {
        // Each back is expected to pop one screen from the tab's stack until only the first screen
        // is left.
        while (recipesNavigation.fragmentStack.size() > 1) {
            back(recipesNavigation.getToolbar());
        }
    }

    /** Starts the screen that the activity last started, not for a result. */
    private static BaseNavigationActivity show(Activity from) {
        // The first idle lets a start posted by the last tap happen. No request code is recorded,
        // so a screen built here must not be passed to finish.
        ShadowLooper.idleMainLooper();
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** Starts the screen that the activity last asked for (a BaseNavigationActivity). */
    private BaseNavigationActivity open(Activity from) {
        ShadowLooper.idleMainLooper();
        // This takes the next intent the starter started for a result, together with the request
        // code it asked with.
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        BaseNavigationActivity screen = Robolectric.buildActivity(BaseNavigationActivity.class, started.intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The code is kept under the new screen, and finish later looks it up there.
        requestCodes.put(screen, started.requestCode);
        return screen;
    }

    /** Hands a finished screen's result to its starter (by request code: all these intents look alike). */
    private void finish(Activity screen, Activity starter) {
        // The screen must have finished itself, through Save, back or a pick, before its result is
        // handed on.
        assertTrue(screen.isFinishing());
        ((ComponentActivity) starter).getActivityResultRegistry().dispatchResult(requestCodes.get(screen),
                shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Types into the field as a user does once it has the focus. (The host answers
     * Activity.getCurrentFocus() only with the view it was told of; the editors end the editing of
     * the focused field before they save.)
     */
    private static void type(Activity screen, EditText field, String text) {
        // The field gets focus and is reported as the current focus before the text is set, so the
        // screen's end-of-editing step reads this field.
        field.requestFocus();
        shadowOf(screen).setCurrentFocus(field);
        field.setText(text);
    }

    /** Taps Save; the host answers Activity.getCurrentFocus() with the window's focused field, as the system does. */
    private static void save(BaseNavigationActivity screen) {
        // findFocus can return null when no field in the window has focus, and that is what the
        // host is then given.
        shadowOf(screen).setCurrentFocus(screen.getWindow().getDecorView().findFocus());
        screen.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.save_menu_item, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Taps the toolbar's back (navigation) button. */
    private static void back(BaseNavigationActivity screen) {
        back(screen.navigationFragment.getToolbar());
    }

    private static void back(Toolbar toolbar) {
        // The loop looks through the toolbar's children for the ImageButton that draws the
        // navigation icon, found by identity, and taps each match.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
        ShadowLooper.idleMainLooper();
    }

    /** Touches the screen where the view is shown (down and up at its middle). */
    private static void touch(View view) {
        touch(view, 0.5f);
    }

    /** Touches the view at the given fraction of its width, halfway down. */
    private static void touch(View view, float across) {
        int[] at = new int[2];
        // getLocationInWindow fills at with the view's left and top in window pixels.
        view.getLocationInWindow(at);
        // For a view at x=40 that is 200 wide, an across of 0.5 touches x = 40 + 200 * 0.5 = 140.
        float x = at[0] + view.getWidth() * across;
        float y = at[1] + view.getHeight() / 2f;
        // The events are sent to the root view, so the window's hit testing picks the view that is
        // under the point.
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which makes it a tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view, or the nearest view around it that takes taps. */
    private static void press(View view) {
        // Some view around the given one must be clickable, or the climb runs past the root.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the list row that holds the view. */
    private static void click(View view) {
        // A row is a direct child of a RecyclerView, so the loop climbs from the text to that row.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Object last(NavigationFragment navigation) {
        // The top screen is the last one in the stack, so the stack must not be empty.
        return navigation.fragmentStack.get(navigation.fragmentStack.size() - 1);
    }

    /** The last toolbar shown under the view (an inner screen's toolbar comes after its host's). */
    private static Toolbar toolbar(View view) {
        // The view counts only while it is shown.
        Toolbar found = view instanceof Toolbar && view.isShown() ? (Toolbar) view : null;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            Toolbar inner = toolbar(((ViewGroup) view).getChildAt(i));
            // Children are searched in order and a later match replaces an earlier one, so the
            // deepest, last shown toolbar in tree order wins.
            found = inner != null ? inner : found;
        }
        return found;
    }

    private static EditText findEditText(View view) {
        return (EditText) findView(view, EditText.class);
    }

    /** The shown text view whose text holds the given text. */
    private static TextView findContaining(View view, String text) {
        for (View found : findViews(view, TextView.class)) {
            // Views that are hidden, such as another tab's page, are skipped, and the first shown
            // match in tree order is returned.
            if (found.isShown() && ((TextView) found).getText().toString().contains(text)) {
                return (TextView) found;
            }
        }
        return null;
    }

    private static List<View> findViews(View view, Class<?> type) {
        List<View> found = new ArrayList<>();
        // The view comes before its children, and children come in order, so indexes into the list
        // follow the order of the screen's tree.
        if (type.isInstance(view)) {
            found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found.addAll(findViews(((ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    @Test
    public void aRecipeSwipedInACollectionLeavesItButStaysAmongAllRecipes() throws Exception {
        startRecipes("recipes-swipe@example.com");
        String soup = addRecipe("Pea Soup", "2 cups peas");
        addRecipe("Corn Bread", "1 cup cornmeal");
        String weekend = createCollection("Weekend");
        if (!(last(recipesNavigation) instanceof RecipeCollectionFragment)) {
            click(find(activity.getWindow().getDecorView(), "Weekend"));
        }
        RecipeCollectionFragment collection = (RecipeCollectionFragment) last(recipesNavigation);
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.add_recipes_to_collection_action, 0);
        // The picker is started not for a result. Picking and backing out twice puts both recipes
        // into the collection.
        BaseNavigationActivity picker = show(activity);
        click(find(picker.getWindow().getDecorView(), "All Recipes"));
        click(find(picker.getWindow().getDecorView(), "Pea Soup"));
        click(find(picker.getWindow().getDecorView(), "Corn Bread"));
        back(toolbar(picker.getWindow().getDecorView()));
        back(toolbar(picker.getWindow().getDecorView()));

        // Swiping a row offers a choice in a dialog. The neutral button takes the recipe out of
        // this collection only.
        swipe(find(collection.getView(), "Pea Soup"));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        List<String> left = ((RecipeCollectionModel) RecipeCollectionStore.INSTANCE.findById(weekend)).getRecipeIds();
        assertEquals(1, left.size());
        // The one remaining id belongs to Corn Bread, not to the swiped soup.
        assertNotEquals(soup, left.get(0));
        assertNull(find(collection.getView(), "Pea Soup"));
        assertNotNull(find(collection.getView(), "Corn Bread"));
        // The recipe itself is still stored and still shows among All Recipes.
        assertNotNull(RecipeStore.INSTANCE.getById(soup));
        showAllRecipes();
        assertNotNull(find(activity.getWindow().getDecorView(), "Pea Soup"));
    }

    /** The check mark (its drawable, 0 for none) shown beside the list row that holds the view. */
    private static int checkMark(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        // The mark is the row's leading accessory image.
        ImageView mark = view.findViewById(R.id.leading_accessory_image);
        // A hidden mark gives 0. Otherwise the shadow's getCreatedFromResId gives the drawable's
        // resource id, for example R.drawable.ic_checkmark.
        return mark.isShown() ? shadowOf(mark.getDrawable()).getCreatedFromResId() : 0;
    }

    @Test
    public void aNameTypedBeforeTheStepsOrRightBeforeSaveIsKept() throws Exception {
        startRecipes("recipes-name-kept@example.com");
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        // The name is typed first, then the steps are opened, so the name must survive a round
        // trip to another screen.
        type(editor, findEditText(editor.getWindow().getDecorView()), "Tomato Soup");
        click(find(editor.getWindow().getDecorView(), "Steps"));
        BaseNavigationActivity steps = open(editor);
        type(steps, findEditText(steps.getWindow().getDecorView()), "Chop the tomatoes.\n\nSimmer.");
        back(steps);
        finish(steps, editor);
        // The user taps Save once back on the editor, later than its rows restore the focus (100 ms).
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        // When Save is tapped, the focus has already returned to the editor's rows.
        save(editor);
        String soup = shadowOf(editor).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        finish(editor, activity);

        // The second recipe checks the other case: the name is typed and Save comes right after,
        // with nothing in between.
        home();
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        editor = open(activity);
        type(editor, findEditText(editor.getWindow().getDecorView()), "Onion Tart");
        save(editor);
        String tart = shadowOf(editor).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        finish(editor, activity);
        assertEquals("Tomato Soup", ((Recipe) RecipeStore.INSTANCE.getById(soup)).getName());
        assertEquals("Simmer.", ((Recipe) RecipeStore.INSTANCE.getById(soup)).getPreparationSteps().get(1));
        assertEquals("Onion Tart", ((Recipe) RecipeStore.INSTANCE.getById(tart)).getName());
    }

    /**
     * This test's screen is only 300dp tall, not the class's 1600dp, so the editor's rows do not
     * all fit and can scroll.
     */
    @Test
    @Config(qualifiers = "w360dp-h300dp")
    public void aNameFieldScrolledAwayWhileTypingKeepsItsName() throws Exception {
        startRecipes("recipes-name-scrolled@example.com");
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        type(editor, findEditText(editor.getWindow().getDecorView()), "Leek Pie");
        View rows = findView(editor.getWindow().getDecorView(), RecyclerView.class);
        // Dragging up 600 pixels scrolls the name row out of view, and its view goes back to the
        // RecyclerView's pool.
        drag(rows, -600);
        assertNull(find(rows, "Leek Pie"));
        drag(rows, 600);
        // Dragging back shows the row again with the typed name, which is then saved.
        assertNotNull(find(rows, "Leek Pie"));
        save(editor);
        String id = shadowOf(editor).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        finish(editor, activity);
        assertEquals("Leek Pie", ((Recipe) RecipeStore.INSTANCE.getById(id)).getName());
    }

    /** Drags a finger up (negative) or down the view by the distance, slowly, so that it doesn't fling. */
    private static void drag(View view, float dy) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        // A drag up starts 10 pixels above the bottom edge and a drag down 10 pixels below the
        // top, so the whole distance stays inside the view.
        float y = at[1] + (dy < 0 ? view.getHeight() - 10 : 10);
        View window = view.getRootView();
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // There are 20 moves, 20 ms apart, each covering a twentieth of the distance: for dy =
            // -600 each step is -30 pixels.
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
            // Idling after each move lets the list lay out as it scrolls.
            ShadowLooper.idleMainLooper();
        }
        // The finger lifts much later than the last move, at the final point, so the list comes to
        // rest instead of flinging.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, x, y + dy, 0));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aNewCollectionStaysOnTheHomeAndANewRecipeOpensOverAllRecipes() throws Exception {
        startRecipes("recipes-new-results@example.com");
        createCollection("Weeknight Meals");
        // Saving a new collection keeps the tab on its home screen, unlike a new recipe.
        assertTrue(last(recipesNavigation) instanceof RecipeCollectionsFragment);
        assertNotNull(find(activity.getWindow().getDecorView(), "Weeknight Meals"));

        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        type(editor, findEditText(editor.getWindow().getDecorView()), "Pancakes");
        save(editor);
        finish(editor, activity);
        assertNotNull(find(((RecipeDetailFragment) last(recipesNavigation)).getView(), "Pancakes"));
        // The recipe's detail screen opens with All Recipes under it, at index 1, above the home
        // screen.
        RecipeCollectionFragment under = (RecipeCollectionFragment) recipesNavigation.fragmentStack.get(1);
        assertEquals(RecipeCollectionType.AllRecipes, under.getCollectionType());
    }

    @Test
    public void aCollectionRowsMenuRenamesOneAndDeletesAnother() throws Exception {
        startRecipes("recipes-row-menu@example.com");
        String desserts = createCollection("Desserts");
        String soups = createCollection("Soups");
        View home = activity.getWindow().getDecorView();
        // Each collection row has a more button that opens a popup menu in its own window.
        press(moreButton(find(home, "Desserts")));
        choose("Name and Icon");
        BaseNavigationActivity settings = open(activity);
        type(settings, findEditText(settings.getWindow().getDecorView()), "Sweets");
        save(settings);
        finish(settings, activity);
        assertEquals("Sweets", ((RecipeCollectionModel) RecipeCollectionStore.INSTANCE.findById(desserts)).getName());
        // The rename shows on the home screen as well as in the store.
        assertNotNull(find(home, "Sweets"));

        press(moreButton(find(home, "Soups")));
        choose("Delete");
        confirm();
        assertNull(RecipeCollectionStore.INSTANCE.findById(soups));
        assertNull(find(home, "Soups"));
        assertNotNull(find(home, "Sweets"));
    }

    @Test
    public void aRecipeMadeFromASearchShowsWhenSaved() throws Exception {
        startRecipes("recipes-search-new@example.com");
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.search_recipes_action, 0);
        ShadowLooper.idleMainLooper();
        // The search field is an edit text inside the toolbar, and it is typed into with
        // MainActivity as the screen.
        type(activity, findEditText(recipesNavigation.getToolbar()), "soup");
        // New Recipe is performed while a search is under way, and the saved recipe still opens on
        // top afterwards.
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        type(editor, findEditText(editor.getWindow().getDecorView()), "Lentil soup");
        save(editor);
        String id = shadowOf(editor).getResultIntent().getStringExtra("com.lorribex.anylist.recipe_id");
        finish(editor, activity);
        RecipeDetailFragment detail = (RecipeDetailFragment) last(recipesNavigation);
        assertEquals(id, detail.getRecipeId());
        assertNotNull(find(detail.getView(), "Lentil soup"));
    }

    @Test
    public void theCollectionPickerSaysSoWhenASearchFindsNone() throws Exception {
        startRecipes("recipes-picker-search@example.com");
        createCollection("Sunday Lunch");
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        click(find(editor.getWindow().getDecorView(), "My Collections"));
        BaseNavigationActivity picker = open(editor);
        View screen = picker.getWindow().getDecorView();
        // The collection picker opened from the editor has no Create Collection row.
        assertNull(find(screen, "Create Collection"));
        toolbar(screen).getMenu().performIdentifierAction(R.id.search_recipe_sources_action, 0);
        ShadowLooper.idleMainLooper();
        type(picker, findEditText(toolbar(screen)), "Brunch");
        // The search's result shows later, so waitFor polls until the empty-search message
        // appears.
        assertTrue(TestUser.waitFor(() -> find(screen, "No matching recipes") != null));
        assertNull(find(screen, "Sunday Lunch"));
    }

    /** The shown button (the more button) of the list row that holds the view. */
    private static View moreButton(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        // The first shown ImageButton in tree order is taken as the row's more button.
        for (View button : findViews(view, ImageButton.class)) {
            if (button.isShown()) {
                return button;
            }
        }
        return null;
    }

    /** Taps the entry with this text in the popup menu shown last (its own window). */
    private static void choose(String text) {
        // A popup menu is not under the activity's window, so this reads, through reflection, the
        // list of every root view the app has attached to the window manager.
        List<View> windows = ReflectionHelpers.getField(ReflectionHelpers.callStaticMethod(
                ReflectionHelpers.loadClass(RecipesJobsTest.class.getClassLoader(), "android.view.WindowManagerGlobal"), "getInstance"), "mViews");
        View item = null;
        // Windows are searched from the newest back, and the search stops at the first one that
        // holds the text, so the popup shown last wins.
        for (int i = windows.size() - 1; item == null && i >= 0; i--) {
            item = find(windows.get(i), text);
        }
        // The entry is climbed up to the view that is a direct child of the menu's AdapterView,
        // whose position the menu knows.
        while (!(item.getParent() instanceof AdapterView)) {
            item = (View) item.getParent();
        }
        AdapterView<?> menu = (AdapterView<?>) item.getParent();
        int position = menu.getPositionForView(item);
        // performItemClick with the entry's position and id runs the menu's item listener as a tap
        // would.
        menu.performItemClick(item, position, menu.getItemIdAtPosition(position));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theImportPromosActionOpensItsArticleAndItsDismissHidesItForGood() throws Exception {
        startRecipes("recipes-import-promo@example.com");
        View home = activity.getWindow().getDecorView();
        press(find(home, "Import a Recipe"));
        // The promotion's action starts an article screen not for a result, so show is used and
        // the test finishes the screen itself.
        BaseNavigationActivity article = show(activity);
        assertNotNull(find(article.getWindow().getDecorView(), "About Recipe Web Import"));
        article.finish();
        View promo = find(home, "Import Recipes from the Web");
        while (!(promo.getParent() instanceof RecyclerView)) {
            promo = (View) promo.getParent();
        }
        // The dismiss button is found inside the promotion's own row.
        press(promo.findViewById(R.id.feature_promotion_dismiss_button));
        assertNull(find(home, "Import Recipes from the Web"));
        // Dismissing stores this flag in the app's user defaults, and that stored flag keeps the
        // promotion hidden.
        assertTrue(app.core.UserDefaults.INSTANCE.getBoolean("ALDidHideRecipeWebImportPromotionKey"));
        showAllRecipes();
        // Leaving home and coming back rebuilds the list, and the promotion stays hidden.
        home();
        assertNotNull(find(home, "All Recipes"));
        assertNull(find(home, "Import Recipes from the Web"));
    }

    @Test
    public void recipesAreSharedOnceARequestIsAcceptedAndStopSharingEndsItForBoth() throws Exception {
        // The second account is only created here, with the password signInToRecipes types, while
        // the first account signs up and opens the tab.
        TestUser.createAccount("recipelink-2@example.com", "secret");
        startRecipes("recipelink-1@example.com");
        askToShareRecipesWith("recipelink-2@example.com");
        String asked = "recipelink-1@example.com wants to share recipes";

        signInToRecipes("recipelink-2@example.com");
        BaseNavigationActivity declining = openRecipeSharing();
        press(sharingRow(declining, asked).findViewById(R.id.recipe_sharing_request_to_confirm_decline_button));
        // Declining takes effect through the server, so the test waits until the request's row is
        // gone.
        assertTrue(TestUser.waitFor(() -> find(declining.getWindow().getDecorView(), asked) == null));
        declining.finish();

        // The declined request is gone on the asking account too: it can ask again.
        signInToRecipes("recipelink-1@example.com");
        // The first account can ask again, since its declined request was removed.
        askToShareRecipesWith("recipelink-2@example.com");

        signInToRecipes("recipelink-2@example.com");
        BaseNavigationActivity accepting = openRecipeSharing();
        // Accepting turns the request into a sharing row with the asking account's address.
        press(sharingRow(accepting, asked).findViewById(R.id.recipe_sharing_request_to_confirm_accept_button));
        assertNotNull(sharingRow(accepting, "recipelink-1@example.com"));
        accepting.finish();
        addRecipe("Shakshuka", "4 eggs\n1 can tomatoes");
        // The test waits until no sync operations are queued, so the recipe has been sent before
        // the accounts are switched.
        assertTrue(TestUser.waitFor(() -> app.core.SyncOperationTable.instance.countRows(null, null) == 0));

        signInToRecipes("recipelink-1@example.com");
        showAllRecipes();
        // The first account sees the recipe the second account made.
        assertNotNull(find(activity.getWindow().getDecorView(), "Shakshuka"));
        BaseNavigationActivity stopping = openRecipeSharing();
        press(find(sharingRow(stopping, "recipelink-2@example.com"), "Stop Sharing"));
        // Stop Sharing asks for confirmation before it takes effect.
        confirm();
        assertTrue(TestUser.waitFor(() -> find(stopping.getWindow().getDecorView(), "recipelink-2@example.com") == null));
        stopping.finish();

        signInToRecipes("recipelink-2@example.com");
        BaseNavigationActivity stopped = openRecipeSharing();
        // After the first account stops sharing, the second account is back to only the row that
        // offers sharing.
        assertNotNull(sharingRow(stopped, "Share Recipes and Meal Plan"));
        assertNull(find(stopped.getWindow().getDecorView(), "recipelink-1@example.com"));
    }

    /** Opens Recipe Sharing from the recipes tab's menu. */
    private BaseNavigationActivity openRecipeSharing() {
        // The sharing action is performed from the tab's first screen, so the tab is taken home
        // first.
        home();
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.share_recipes_action, 0);
        return show(activity);
    }

    /** On Recipe Sharing: Share Recipes and Meal Plan, the address typed in the person picker, the confirmation; the request then waits. */
    private void askToShareRecipesWith(String email) throws Exception {
        BaseNavigationActivity sharing = openRecipeSharing();
        click(sharingRow(sharing, "Share Recipes and Meal Plan"));
        // Sharing Recipes and Meal Plan starts a person picker for a result.
        BaseNavigationActivity picker = open(sharing);
        type(picker, findEditText(picker.getWindow().getDecorView()), email);
        // The DONE editor action on the picker's center view stands for the keyboard's Done key,
        // and it submits the typed address.
        picker.navigationFragment.getCenterView().onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        finish(picker, sharing);
        // Once the picker's result has been handed back, Recipe Sharing asks for confirmation
        // before it sends the request.
        confirm();
        assertNotNull(sharingRow(sharing, "Waiting for confirmation"));
        sharing.finish();
    }

    /** The sharing screen's row that shows the text, once it shows (null if it does not in time). */
    private static View sharingRow(Activity sharing, String text) throws InterruptedException {
        // waitFor's answer is ignored on purpose: a text that never shows makes the lookup below
        // return null.
        TestUser.waitFor(() -> find(sharing.getWindow().getDecorView(), text) != null);
        View row = find(sharing.getWindow().getDecorView(), text);
        // The loop climbs to the direct child of the RecyclerView, and a null lookup is passed
        // through as null.
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Leaves the app, signs in to the account on the first-launch screen's Sign In tab as a user
     * does (its data loaded from the server) and opens the recipes tab.
     */
    private void signInToRecipes(String email) throws Exception {
        // The current app's screens are left before another account is used.
        TestUser.leaveApp();
        Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With nobody signed in, MainActivity starts the first-launch screen, which start builds
        // from the intent MainActivity started.
        Activity firstLaunch = start(shadowOf(start).getNextStartedActivity());
        firstLaunch.findViewById(R.id.first_launch_get_started_button).performClick();
        // Get Started starts the sign-in screen for a result, and its intent is taken from the
        // first-launch screen.
        Activity signIn = start(shadowOf(firstLaunch).getNextStartedActivityForResult().intent);
        signIn.findViewById(R.id.sign_in_tab).performClick();
        // The tab switch is posted, so the looper is idled before the fields are filled.
        ShadowLooper.idleMainLooper();
        ((TextView) signIn.findViewById(R.id.sign_in_email_field)).setText(email);
        ((TextView) signIn.findViewById(R.id.sign_in_password_field)).setText("secret");
        signIn.findViewById(R.id.sign_in_button).performClick();
        // The test waits until the sign-in screen has finished and the account's data from the
        // server has loaded.
        assertTrue(TestUser.waitFor(() -> signIn.isFinishing() && app.sync.UserDataManager.instance != null
                && app.sync.UserDataManager.instance.loadState == app.sync.SyncState.Loaded));
        // A new MainActivity is built, now signed in, and the recipes tab fields are set from it
        // as in startRecipes.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        activity = main.get();
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation_view)).setSelectedItemId(R.id.navigation_recipes);
        ShadowLooper.idleMainLooper();
        recipesNavigation = ((RecipeRestorationFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("recipes_fragment")).getMasterNavigationFragment();
    }

    /** Starts the activity the intent names, as Android does. */
    private static Activity start(Intent intent) throws Exception {
        // The component's class name is loaded, asSubclass checks that it is an Activity, and the
        // screen is built with the intent and taken through setup.
        Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The tab chosen in a recipe's cooking view is the one it opens on next time. */
    @Test
    public void theCookingViewReopensOnTheTabChosen() throws Exception {
        startRecipes("recipes-cook-tab@example.com");
        addRecipe("Paella", "400 g rice");
        touch(find(((RecipeDetailFragment) last(recipesNavigation)).getView(), "Cook"));
        ActivityController<FullRecipeActivity> cooking = Robolectric.buildActivity(FullRecipeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        TabLayout tabs = (TabLayout) findView(cooking.get().getWindow().getDecorView(), TabLayout.class);
        touch(find(tabs, "Steps"));
        // The Steps tab is the second tab, at position 1.
        assertEquals(1, tabs.getSelectedTabPosition());
        // Back finishes the cooking view, and the tab chosen is expected to be remembered when it
        // closes.
        cooking.get().onBackPressed();
        assertTrue(cooking.get().isFinishing());
        cooking.pause().stop().destroy();

        touch(find(((RecipeDetailFragment) last(recipesNavigation)).getView(), "Cook"));
        cooking = Robolectric.buildActivity(FullRecipeActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        tabs = (TabLayout) findView(cooking.get().getWindow().getDecorView(), TabLayout.class);
        // The reopened cooking view opens with Steps already selected.
        assertEquals("Steps", tabs.getTabAt(tabs.getSelectedTabPosition()).getText().toString());
        cooking.pause().stop().destroy();
    }

    @Test
    public void anIngredientsPackageTypeComesWithItOntoTheList() throws Exception {
        startRecipes("recipes-package-type@example.com");
        // The line "3 (12 oz) boxes penne" is expected to give the item name penne, with the
        // package size from the parentheses and the unit.
        addRecipe("Pasta Bake", "3 (12 oz) boxes penne");
        String listId = createList("Groceries");

        click(find(((RecipeDetailFragment) last(recipesNavigation)).getView(), "Add All Ingredients"));
        BaseNavigationActivity picker = open(activity);
        click(find(picker.getWindow().getDecorView(), "Groceries"));
        finish(picker, activity);
        ListItem item = (ListItem) ((ShoppingListWrapper) ShoppingListTable.instance.getById(listId)).getItems().get(0);
        assertEquals("penne", item.getName());
        // The package size is kept as the text "12 oz box", built from "12 oz" and the singular of
        // "boxes".
        assertEquals("12 oz box", item.getItemPackageSize().getRawPackageSize());
    }

    @Test
    public void headingMarksTheSelectedStepLinesAndTakesTheMarkOffTheCursorsLine() throws Exception {
        startRecipes("recipes-prep-heading@example.com");
        recipesNavigation.getToolbar().getMenu().performIdentifierAction(R.id.create_recipe_action, 0);
        BaseNavigationActivity editor = open(activity);
        click(find(editor.getWindow().getDecorView(), "Steps"));
        BaseNavigationActivity steps = open(editor);
        EditText field = findEditText(steps.getWindow().getDecorView());
        type(steps, field, "Mix everything.\nFry in a pan.");
        // The whole text is selected, so the heading action applies to both lines.
        field.setSelection(0, field.length());
        steps.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.recipe_prep_steps_heading_action, 0);
        ShadowLooper.idleMainLooper();
        // Each selected line gets "# " in front of it.
        assertEquals("# Mix everything.\n# Fry in a pan.", field.getText().toString());

        // The cursor goes inside the second line's marker: "# Mix everything." has 17 characters
        // and then a newline, so the last "# " is at 18 and the cursor at 19.
        field.setSelection(field.getText().toString().lastIndexOf("# ") + 1);
        steps.navigationFragment.getToolbar().getMenu().performIdentifierAction(R.id.recipe_prep_steps_heading_action, 0);
        ShadowLooper.idleMainLooper();
        // With only a cursor, the action applies to the cursor's line, and the heading mark is
        // taken off that line.
        assertEquals("# Mix everything.\nFry in a pan.", field.getText().toString());
    }

    @Test
    public void aRecipeSwipedAwayInRecentRecipesIsNoLongerBeingCooked() throws Exception {
        startRecipes("recipes-cook-close@example.com");
        addRecipe("Goulash", "1 kg beef");
        touch(find(((RecipeDetailFragment) last(recipesNavigation)).getView(), "Cook"));
        // The first recipe's cooking view is opened and closed at once, so Goulash is left in the
        // recent recipes.
        Robolectric.buildActivity(FullRecipeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        addRecipe("Borscht", "3 beets");
        touch(find(((RecipeDetailFragment) last(recipesNavigation)).getView(), "Cook"));
        ActivityController<FullRecipeActivity> cooking = Robolectric.buildActivity(FullRecipeActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
        ArrayList<View> recent = new ArrayList<>();
        // The Recent Recipes button is found by its content description, since it shows no text.
        cooking.get().getWindow().getDecorView().findViewsWithText(recent, "Recent Recipes", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        press(recent.get(0));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(find(dialog, "Borscht"));

        // Swiping Goulash away in the dialog removes its row and ends its cooking state.
        swipe(find(dialog, "Goulash"));
        assertNull(find(dialog, "Goulash"));
        assertNotNull(find(dialog, "Borscht"));
        // Only the Borscht recipe, still open in the cooking view, has a cooking state left.
        assertEquals(1, app.core.Accounts.getRecipeCookingStates().size());
        cooking.pause().stop().destroy();
    }
}
