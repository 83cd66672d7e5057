/*
 * Handles activity results for the recipe ingredients screen, and kind, set at construction, picks
 * the behaviour. Kind 0 records the list id that comes back through MobileSettingsSync and passes
 * it once to the host's ingredientCallback. Every other kind applies a returned scale factor: to
 * the host's calendar event if there is one, and otherwise to its recipe. In live mode, event
 * changes are queued as calendar tasks and pushed for the user; outside live mode they are stored
 * on the view state and announced on the event bus. Recipe changes are saved in a transaction and
 * then pushed.
 */
package app.recipe.ui;

import android.content.Intent;

import com.google.protobuf.GeneratedMessageLite;

import pcov.proto.Model;

import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.TagSearchHelper;
import app.events.EventBusHolder;
import app.list.display.UpdateMode;
import app.sync2.ListOperations;
import app.sync2.MobileSettingsSync;
import app.sync2.ShoppingListActions;

/**
 * kind never changes after construction and selects the branch of l: 0 is the list branch and
 * every other value is the scale-factor branch.
 */
public final class ActivityResultHandler2 implements e.b_2 {
    public final int kind;
    public final RecipeIngredientsFragment2 host;

    public ActivityResultHandler2(RecipeIngredientsFragment2 host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void l(Object o) {
        switch (kind) {
            case 0: {
                e.a_2 result = (e.a_2) o;
                Intent data = result.X;
                // Any result whose C is not -1, or whose X holds no intent, is ignored, and
                // neither settings nor the callback are touched.
                if (result.C == -1 && data != null) {
                    String destinationListId = data.getStringExtra("com.lorribex.anylist.list_id");
                    MobileSettingsSync.setRecipeIngredientListId(destinationListId);

                    // Call the callback with the selected list
                    functions.Callback callback = host.ingredientCallback;
                    if (callback != null) {
                        callback.invoke(destinationListId);
                        // Cleared after one use, so a later result cannot invoke the same callback
                        // again; when no callback is set, the id is still recorded above.
                        host.ingredientCallback = null;
                    }
                }

                return;
            }
            default: {
                e.a_2 result = (e.a_2) o;

                Intent data = result.X;

                if (result.C == -1 && data != null) {
                    // An intent without this extra writes 1.0 as the scale factor.
                    double scaleFactor = data.getDoubleExtra("com.lorribex.anylist.scale_factor", 1.0);
                    CalendarEventViewModel listState = host.getListState();
                    String currentUserId = Accounts.getUserId();

                    CalendarEvent existingEvent = listState.calendarEvent;
                    // An existing event takes priority; the recipe is changed only when the view
                    // state holds no event.
                    if (existingEvent != null) {
                        CalendarEventBuilder eventEditor = listState.createEventEditor();
                        // If no editor can be created, the returned factor is dropped without any
                        // effect.
                        if (eventEditor != null) {
                            eventEditor.builder.setRecipeScaleFactor(scaleFactor);
                            CalendarEvent updatedEvent = eventEditor.buildEvent();

                            if (listState.saveMode == UpdateMode.Live) {
                                // A null descriptor for the updated event queues it as
                                // "new-event"; any non-null descriptor queues it as
                                // "update-event".
                                final String actionType = ListOperations.buildCalendarDescriptor(updatedEvent,
                                        MealPlanEventTable.INSTANCE) == null ? "new-event" : "update-event";
                                ListOperations.queueCalendarTask(updatedEvent, actionType, true);

                                // With no user id, the task is still queued locally but no changes
                                // are pushed.
                                if (currentUserId != null) {
                                    ShoppingListActions.pushListChanges(updatedEvent, existingEvent,
                                            listState.recipe, currentUserId);
                                }
                            } else {
                                // Outside live mode, nothing is queued or pushed; the event is
                                // only replaced on the view state, and the post lets observers
                                // refresh.
                                listState.calendarEvent = updatedEvent;
                                // Emit update
                                EventBusHolder.bus.post(UnitValue.INSTANCE);
                            }
                        }
                    } else {
                        Recipe recipe = listState.recipe;
                        GeneratedMessageLite proto = recipe.recipe;
                        Model.PBRecipe.Builder builder;
                        // A missing proto or a null builder falls back to an empty builder, so the
                        // saved recipe then carries only the scale factor.
                        if (proto == null || (builder = (Model.PBRecipe.Builder) proto.toBuilder()) == null) {
                            builder = Model.PBRecipe.newBuilder();
                        }

                        builder.setScaleFactor(scaleFactor);
                        // Builds from a clone, so the builder itself stays unchanged.
                        GeneratedMessageLite lite = ((Model.PBRecipe.Builder) builder.clone()).build();
                        Model.PBRecipe proto2 = (Model.PBRecipe) lite;

                        final Recipe updatedRecipe = new Recipe(proto2);

                        final boolean saveInDatabase = true;
                        TagSearchHelper.runInTransaction(saveInDatabase, new RecipeActions(2, updatedRecipe, false));
                        if (currentUserId != null) {
                            // Receives both the new recipe and the original one taken from the
                            // view state.
                            ShoppingListActions.pushRecipeChanges(updatedRecipe, recipe, currentUserId);
                        }
                    }
                }

                return;
            }
        }
    }
}
