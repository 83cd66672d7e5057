/*
 * Opens a detail screen for a tapped ingredient of a list item, acting on the ListItemEditor held
 * in the superclass field. An ingredient tied to a meal plan event resolves that event, and one
 * without an event must point at a stored recipe. Events that have a recipe, and plain recipes,
 * open the recipe detail screen, while an event without a recipe opens the meal plan note screen.
 * If the event or recipe no longer exists, nothing opens and the same value is returned.
 */
package app.ui.lists;

import android.content.Context;
import android.os.Bundle;

import com.lorribex.anylist.ui.BaseNavigationActivity;

import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.core.RecipeStore;
import app.mealplan.MealPlanNoteDetailFragment;
import app.recipe.ui.RecipeDetailFragment;

import pcov.proto.Model;

public final class IngredientTapHandler extends af.j_2 implements ze.l_2 {
    public IngredientTapHandler(int i, Object obj, Class cls, String str, String str2, int i2, int i3) {
        super(i, obj, cls, str, str2, i2, i3);
    }

    @Override
    public final Object f(Object p0) {
        Context contextU0;
        Model.PBItemIngredient p02 = (Model.PBItemIngredient) p0;
        p02.getClass();
        ListItemEditor listItemEditor = (ListItemEditor) this.X;
        CalendarEvent calendarEvent = null;
        String eventId = p02.getEventId();
        eventId.getClass();
        // A non-empty event id takes priority over the recipe id, and the recipe's existence is
        // checked only when there is no event id. For example, a found event with recipe id "r1"
        // opens r1's detail even if RecipeStore has no r1.
        if (eventId.length() > 0) {
            BaseTable baseTable = MealPlanEventTable.INSTANCE;
            String eventId1 = p02.getEventId();
            eventId1.getClass();
            calendarEvent = (CalendarEvent) baseTable.getById(eventId1);
            if (calendarEvent == null) {
                return me.l_2.a;
            }
        } else {
            BaseTable recipeTable = RecipeStore.INSTANCE;
            String recipeId = p02.getRecipeId();
            recipeId.getClass();
            if (recipeTable.getById(recipeId) == null) {
                return me.l_2.a;
            }
        }
        if (calendarEvent == null || calendarEvent.getRecipeId().length() != 0) {
            String recipeId = p02.getRecipeId();
            Bundle bundleJ = views.SignatureEncoder.bundleOf(recipeId, "com.lorribex.anylist.recipe_id", recipeId);
            if (calendarEvent != null) {
                bundleJ.putByteArray("com.lorribex.anylist.serialized_event", calendarEvent.toBytes());
            }
            // The recipe screen opens with duplication turned off; when it is reached through an
            // event, the serialized event is passed alongside the recipe id.
            bundleJ.putBoolean("com.lorribex.anylist.can_duplicate_recipe", false);
            contextU0 = listItemEditor.U0();
            int i = BaseNavigationActivity.launchFlags;
            listItemEditor.a1(com.google.android.gms.internal.measurement.b5_2.b(contextU0, af.s_2.a(RecipeDetailFragment.class), bundleJ), null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putByteArray("com.lorribex.anylist.serialized_event", calendarEvent.toBytes());
            contextU0 = listItemEditor.U0();
            int i2 = BaseNavigationActivity.launchFlags;
            listItemEditor.a1(com.google.android.gms.internal.measurement.b5_2.b(contextU0, af.s_2.a(MealPlanNoteDetailFragment.class), bundle), null);
        }
        return me.l_2.a;
    }
}
