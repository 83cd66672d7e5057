/*
 * Handles a tap on a calendar event, with actionType choosing the response. Codes 0 and 2 start a
 * detail activity for the event's recipe or for its note, passing the event serialized to bytes.
 * Codes 1 and any code above 4 hand the event to MainActivity.openEvent. Code 3 opens
 * MealPlanFragment2 for note events and openEvent for label or recipe events, and code 4 opens
 * label and recipe events only. Every path returns UnitResult.INSTANCE.
 */
package app.mealplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.grocery.ui.GroceryHelpers;

import runtime.ClassMappings;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.ui.MainActivity;

import app.core.CalendarEvent;

import app.inject.Supplier;

import app.recipe.ui.RecipeDetailFragment;

import unit.UnitResult;

public final class EventClickAction implements Supplier {

    public final int actionType;
    public final Context context;
    public final CalendarEvent event;

    public EventClickAction(CalendarEvent calendarEvent, Context context, int i) {
        actionType = i;
        this.event = calendarEvent;
        this.context = context;
    }

    /**
     * Same as the other constructor with the arguments in a different order; both leave identical
     * state.
     */
    public EventClickAction(Context context, CalendarEvent calendarEvent, int i) {
        actionType = i;
        this.context = context;
        this.event = calendarEvent;
    }

    @Override
    public final Object invoke() {
        int type = actionType;
        UnitResult result = UnitResult.INSTANCE;
        CalendarEvent event = this.event;
        Context context = this.context;
        switch (type) {
            case 0:
                // A recipe event's bundle holds the recipe id, the serialized event and
                // can_duplicate_recipe set to true; startActivity receives the Intent that b5_2.b
                // builds from the context, the RecipeDetailFragment class and that bundle.
                if (event.hasRecipe()) {
                    Bundle bundle = GroceryHelpers.bundleOf("com.lorribex.anylist.recipe_id", event.getRecipeId());
                    bundle.putByteArray("com.lorribex.anylist.serialized_event", event.toBytes());
                    bundle.putBoolean("com.lorribex.anylist.can_duplicate_recipe", true);
                    context.startActivity(b5_2.b(context, ClassMappings.getKotlinClass(RecipeDetailFragment.class), bundle));
                } else {
                    // An event without a recipe carries only its serialized bytes and is opened
                    // with MealPlanNoteDetailFragment.
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("com.lorribex.anylist.serialized_event", event.toBytes());
                    context.startActivity(b5_2.b(context, ClassMappings.getKotlinClass(MealPlanNoteDetailFragment.class), bundle));
                }
                return result;
            // The context must be a MainActivity; any other context type throws ClassCastException
            // in this case and in cases 3, 4 and the default.
            case 1:
                ((MainActivity) context).openEvent(event);
                return result;
            case 2:
                // Code 2 does exactly what code 0 does.
                if (event.hasRecipe()) {
                    Bundle bundle = GroceryHelpers.bundleOf("com.lorribex.anylist.recipe_id", event.getRecipeId());
                    bundle.putByteArray("com.lorribex.anylist.serialized_event", event.toBytes());
                    bundle.putBoolean("com.lorribex.anylist.can_duplicate_recipe", true);
                    context.startActivity(b5_2.b(context, ClassMappings.getKotlinClass(RecipeDetailFragment.class), bundle));
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("com.lorribex.anylist.serialized_event", event.toBytes());
                    context.startActivity(b5_2.b(context, ClassMappings.getKotlinClass(MealPlanNoteDetailFragment.class), bundle));
                }
                return result;
            case 3:
                // Note events open MealPlanFragment2 with no extras; label and recipe events go to
                // openEvent; any other kind of event does nothing.
                if (event.isNoteEvent()) {
                    Intent intent = b5_2.b(context, ClassMappings.getKotlinClass(MealPlanFragment2.class), null);
                    ((MainActivity) context).startActivity(intent);
                } else if (event.isLabelEvent() || event.isRecipeEvent()) {
                    ((MainActivity) context).openEvent(event);
                }
                return result;
            case 4:
                // Note events do nothing under this code.
                if (event.isLabelEvent() || event.isRecipeEvent()) {
                    ((MainActivity) context).openEvent(event);
                }
                return result;
            default:
                ((MainActivity) context).openEvent(event);
                return result;
        }
    }
}
