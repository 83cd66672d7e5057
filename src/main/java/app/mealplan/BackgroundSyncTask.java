/*
 * Runnable that performs one of two list actions for a meal-plan fragment, chosen by mode. Mode 0
 * matches the ingredients of recipes scheduled on the fragment's selected dates against existing
 * items on the recipe-ingredients list, then submits the unchecked matches in transactions. Any
 * other mode pauses the shopping-list sync queue, runs UI action 12 on the host inside a
 * transaction, and resumes the queue. Both branches do nothing when Accounts returns no list id.
 */
package app.mealplan;

import java.util.ArrayList;
import java.util.List;

import pcov.proto.Model;

import app.core.IngredientFormatter2;
import app.core.Recipe;
import app.core.RecipeStore;

import app.core.Accounts;
import app.core.CalendarEvent;
import app.core.ListItem;
import app.core.IngredientItemFactory;
import app.core.TagSearchHelper;
import logging.Logger2;
import app.sync.UserDataManager;
import app.sync.ShoppingListManager;
import app.sync2.ListItemsTask;
import app.ui.UiActionLambda;

public final class BackgroundSyncTask implements Runnable
{
	// Selects which action run() performs
	public final int mode;
	public final MealPlanAddIngredientsFragment host;

	public BackgroundSyncTask(MealPlanAddIngredientsFragment host, int mode)
	{
		this.mode = mode;
		this.host = host;
	}

	@Override public final void run()
	{
		switch (mode)
		{
			// Gathers ingredients of recipes on the selected dates that already have unchecked
			// items on the destination list (the list for recipe ingredients, under the name
			// username).
			case 0:
			{
				String username = Accounts.getListIdForRecipeIngredients2();
				if (username!=null)
				{
					ArrayList<String> listItemIds = new ArrayList<>();
					ArrayList nonURLIngredients = new ArrayList<>();
					List<CalendarEvent> calendarEvents = host.getEventsForSelectedDates();
					for (CalendarEvent calendarEvent: calendarEvents)
					{
						// Events whose recipe id is not found in the store are skipped.
						Recipe recipe = (Recipe) RecipeStore.INSTANCE.findById(calendarEvent.getRecipeId());
						if (recipe==null)
							continue;
						List<Model.PBIngredient> ingredients = recipe.getIngredients();
						for (Model.PBIngredient ingredient: ingredients)
						{
							// Heading rows are skipped because they are not real ingredients.
							if (ingredient.getIsHeading())
								continue;
							ListItem existingItem = IngredientItemFactory.INSTANCE.match(ingredient, recipe, calendarEvent, username);
							if (existingItem!=null)
							{
								// Ingredients with no matching item, or whose match is already
								// checked, are left out.
								if (!((pcov.proto.Model.ListItem) existingItem.proto).getChecked())
								{
									// Matches with a non-empty list id are passed on by
									// identifier; those with an empty one are rebuilt as
									// ingredients and added through ListItemsTask.
									if (existingItem.getListId().length()>0)
										listItemIds.add(existingItem.getIdentifier());
									else
										nonURLIngredients.add(IngredientFormatter2.toItemIngredient(ingredient, recipe, calendarEvent));
								}
							}
						}
					}

					// Each batch gets its own transaction, and only when it has at least one
					// entry.
					if (!listItemIds.isEmpty() && listItemIds.size()>=1)
						TagSearchHelper.runInTransaction(true, new ListOperationTask(3, listItemIds, username, false));
					if (!nonURLIngredients.isEmpty() && !nonURLIngredients.isEmpty())
						TagSearchHelper.runInTransaction(true, new ListItemsTask(nonURLIngredients, username, true));
				}
			}
				break;

			default:
			{
				String username = Accounts.getListIdForRecipeIngredients2();
				if (username != null)
				{
					UserDataManager user = UserDataManager.instance;
					if (user != null)
					{
						ShoppingListManager listsManager = user.shoppingListManager;
						// The queue stays paused for the whole transaction below.
						listsManager.setQueuePaused(true);
						
						TagSearchHelper.runInTransaction(true, new UiActionLambda(12, host, username));

						// The instance is read again after the transaction; if it is gone, the
						// resume is skipped, an error is logged and the queue stays paused.
						UserDataManager user1 = UserDataManager.instance;
						if (user1 != null)
						{
							ShoppingListManager listsManager1 = user1.shoppingListManager;
							listsManager1.setQueuePaused(false);
						}
						else
							Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
					}
					else
						Logger2.reportError("called currentSyncManager when no SyncManager is loaded");
				}
			}
				break;
		}
	}
}
