package app.anylist.dispatch;

import android.os.Bundle;
import android.view.MenuItem;
import androidx.appcompat.widget.PopupMenu;
import org.json.JSONException;
import org.json.JSONObject;

import app.analytics.GroceryListener;
import app.analytics.GroceryVendorApi;
import app.support.JsonResponse;
import app.core.AddEntriesDescriptor;
import app.core.MealPlanTemplate;
import app.core.RecipeCollectionModel;
import app.mealplan.MealPlanAddEntriesFragment3;
import app.recipe.ui.CollectionEditFragment;
import app.recipe.ui.RecipeCollectionsFragment;
import com.lorribex.anylist.R;
import pcov.proto.Model;

/**
 * A task that one caller hands on with its arguments, by kind. Kind 4 (GroceryVendorApi's
 * fetchPageHtml): the order page's HTML, read from the grocery screen's web view, ends the order
 * request and goes to the screen as the order details ({"html": ...}). Kinds 3 and 5 hear popup
 * menus: the meal plan's template days (3) and a recipe collection row's actions (5).
 */
public final class TransportSendTask implements PopupMenu.OnMenuItemClickListener {
    public final Object target;
    public final Object first;
    public final Object second;
    public final int kind;

    public TransportSendTask(Object target, Object first, Object second, int kind) {
        this.target = target;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /** A script's result (JsCallback kind 2). */
    public final void accept(String value) {
        if (this.kind != 4) {
            return;
        }
        GroceryVendorApi api = (GroceryVendorApi) this.target;
        GroceryListener listener = (GroceryListener) this.second;
        if (api.state.cancelled) {
            return;
        }
        if (api.timeoutTimer != null) {
            api.timeoutTimer.cancel();
            api.timeoutTimer = null;
        }
        api.reset();
        if (listener == null) {
            return;
        }
        if (value == null || value.isEmpty() || value.equals("null")) {
            listener.onFailure();
            return;
        }
        JsonResponse details;
        try {
            details = new JsonResponse(new JSONObject().put("html", value));
        } catch (JSONException e) {
            listener.onFailure();
            return;
        }
        listener.onResponse(details);
    }

    /** Kind 3: the template day picked in the add-entries screen's popup (item id = day number). */
    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        if (this.kind == 5) {
            return onRecipeCollectionAction(item);
        }
        if (this.kind != 3) {
            return false;
        }
        MealPlanTemplate template = (MealPlanTemplate) this.target;
        MealPlanAddEntriesFragment3 fragment = (MealPlanAddEntriesFragment3) this.first;
        String dayId = (String) template.getDayIds().get(item.getItemId() - 1);
        fragment.mAddEntriesDescriptor = new AddEntriesDescriptor(Model.PBCalendarEventType.MealPlanTemplateEvent,
                null, (String) this.second, dayId, 2);
        fragment.refresh();
        return true;
    }

    /**
     * Kind 5: a recipe collection row's more menu (target the collections screen, first the
     * collection): its name and icon in the collection editor, or its deletion once confirmed.
     */
    private boolean onRecipeCollectionAction(MenuItem item) {
        RecipeCollectionsFragment fragment = (RecipeCollectionsFragment) this.target;
        RecipeCollectionModel collection = (RecipeCollectionModel) this.first;
        if (item.getItemId() == R.id.edit_recipe_collection_name_and_icon_action) {
            Bundle bundle = new Bundle();
            bundle.putByteArray("com.lorribex.anylist.serialized_collection_pb", collection.toBytes());
            bundle.putInt("com.lorribex.anylist.collection_settings_style", 1);
            fragment.launchActivity(com.google.android.gms.internal.measurement.b5_2.b(fragment.U0(), af.s_2.a(CollectionEditFragment.class), bundle), fragment.addCollectionLauncher, null);
            return true;
        }
        if (item.getItemId() == R.id.delete_menu_item) {
            fragment.getAdapter().onRemoveCollection.invoke(collection, false);
            return true;
        }
        return false;
    }
}
