/*
 * Holds the recipe and calendar event shown on an event detail screen and keeps both current while
 * the repositories change. The constructor decides whether the event is new, derives the save mode
 * from that, normalizes the recipe through reloadRecipe and then registers on the shared event
 * bus; onCleared unregisters it. The @Subscribe handlers send repository changes to refreshRecipe
 * or refreshCalendarEvent, which re-read the stores and post update or navigation markers on the
 * bus. Label edits are queued against the stored event in Live mode and change only the in-memory
 * copy in Deferred mode.
 */
package app.recipe.ui;

import androidx.lifecycle.ViewModel;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;

import runtime.ClassLookup;
import app.runtime.KClassRef;
import transforms.JoinTransform;
import com.google.protobuf.StateErrors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import helpers.ClassNames;
import app.events.EventBusHolder;
import pcov.proto.Model;
import app.core.BaseTable;
import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventRecord;
import app.core.CalendarEventKey;
import app.core.DefaultEventSettings;
import app.core.DefaultInstance;
import app.core.ListSortOrder;
import app.core.MealPlanEventTable;
import app.core.Recipe;
import app.core.RecipeCollectionsChangedEvent;
import app.core.RecipeStore;
import app.core.RecurringEventEditor;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.InitializerViewModelFactory;
import androidx.lifecycle.viewmodel.ViewModelInitializer;
import app.list.display.UpdateMode;
import app.sync2.ListOperations;
import app.sync2.RecipeOperations2;

public final class CalendarEventViewModel extends ViewModel
{
    /**
     * Built once in the static block, it wraps an InitializerViewModelFactory that holds a single
     * initializer for this class.
     */
    public static final v2.d_2 initializers;
    /** The creation extras under which the detail screen hands over the recipe and the event, serialized. */
    public static final CreationExtras.Key RECIPE_KEY = new CreationExtras.Key() { };
    public static final CreationExtras.Key EVENT_KEY = new CreationExtras.Key() { };
    public static final RecipeNavigation emptyState = new RecipeNavigation();
    public static final RecipeNavigation loadingState = new RecipeNavigation();
    /**
     * Set in the constructor and never changed afterwards; it also decides saveMode.
     */
    public final boolean isNewEvent;
    public Recipe recipe;
    public CalendarEvent calendarEvent;
    /**
     * True only while reloadRecipe writes ingredients back, and refreshRecipe returns at once
     * while it is set.
     */
    public boolean updatingRecipe;

    /**
     * Deferred for a new event and Live for an existing one; setEventLabel and
     * refreshCalendarEvent branch on it.
     */
    public final UpdateMode saveMode;
    /**
     * Set when the stored event can no longer be found by its descriptor;
     * RecipeNavigation.instance is posted at the same moment.
     */
    public boolean eventMissing;
    /**
     * Set when the recipe id no longer resolves in RecipeStore; RecipeNavigation.secondInstance is
     * posted alongside.
     */
    public boolean recipeMissing;


    static
    {
        // The map is created fresh here, so the containsKey check passes and the put runs on the
        // first and only pass.
        LinkedHashMap map = new LinkedHashMap<>();
        JoinTransform transform = new JoinTransform(8);

        KClassRef k = ClassLookup.forClass(CalendarEventViewModel.class);
        v2.d_2 factory = null;
        if(!map.containsKey(k))
        {
            map.put(k, new ViewModelInitializer(CalendarEventViewModel.class, transform));
            Collection collection = map.values();
            collection.getClass();
            ViewModelInitializer[] initializerArray;
            // The map values are copied into an array for the factory, which here has length 1.
            factory = new v2.d_2(new InitializerViewModelFactory(Arrays.copyOf(initializerArray = (ViewModelInitializer[]) collection.toArray(new ViewModelInitializer[0]), initializerArray.length)));
        }
        else
        {
            StateErrors.fail("A `initializer` with the same `clazz` has already been added: ", ClassNames.qualifiedName(k), 46);
        }
        initializers = factory;
    }

    public CalendarEventViewModel(Recipe recipe, CalendarEvent calendarEvent)
    {
        this.recipe = recipe;
        this.calendarEvent = calendarEvent;
        boolean isNewEvent;
        // An event counts as existing only if a calendar descriptor can be built for it, so a null
        // event and one with no descriptor are both treated as new.
        if(calendarEvent == null || ListOperations.buildCalendarDescriptor(calendarEvent, MealPlanEventTable.INSTANCE) == null)
            isNewEvent = true;
        else
            isNewEvent = false;
        this.isNewEvent = isNewEvent;
        this.saveMode = (isNewEvent ? UpdateMode.Deferred : UpdateMode.Live);
        this.recipe.getClass();
        // This runs before register, so this instance does not receive the marker that
        // reloadRecipe posts here.
        reloadRecipe();
        EventBus bus = EventBusHolder.bus;
        bus.register(this);
    }

    @Override
    public final void onCleared()
    {
        // Pairs with the register call in the constructor, so the bus stops delivering to, and
        // stops referencing, a cleared view model.
        EventBusHolder.bus.unregister(this);
    }

    /**
     * Stops at the first ingredient with an empty identifier; for identifiers "a", "", "c" it
     * picks the second. If there is such an ingredient, it saves the ingredients, reads the recipe
     * back by id and passes it to setRecipe, which calls this method again on the reloaded recipe.
     * Every pass ends by posting SingletonHolder.INSTANCE.
     */
    public final void reloadRecipe()
    {
        recipe.getClass();
        // An ingredient without an identifier makes the recipe get saved and reloaded.
        Iterator iterator = recipe.getIngredients().iterator();
        Object ingredientWithoutId = null;
        while(iterator.hasNext())
        {
            Object candidate = iterator.next();
            String identifier = ((Model.PBIngredient) candidate).getIdentifier();
            identifier.getClass();
            if(identifier.length() == 0)
            {
                ingredientWithoutId = candidate;
                break;
            }
        }
        if(ingredientWithoutId != null)
        {
            // The flag covers only the save call, so refreshRecipe skips any reload that is
            // triggered during that write.
            updatingRecipe = true;
            RecipeOperations2.saveRecipeIngredients(recipe);
            updatingRecipe = false;
            BaseTable basetable = RecipeStore.INSTANCE;
            String s = recipe.getId();
            basetable.getClass();
            Recipe recipe1 = (Recipe)basetable.getById(s);
            // Throws NullPointerException if the store no longer holds the recipe that was just
            // saved.
            recipe1.getClass();
            setRecipe(recipe1);
        }
        EventBus bus = EventBusHolder.bus;
        bus.post(SingletonHolder.INSTANCE);
    }

    /**
     * Re-reads the recipe by its current id. If the recipe is gone, the field keeps the old
     * recipe, recipeMissing is set and the missing-recipe marker is posted.
     */
    public final void refreshRecipe()
    {
        if(updatingRecipe)
            return;
        BaseTable basetable = RecipeStore.INSTANCE;
        String s = recipe.getId();
        basetable.getClass();
        Recipe recipe1 = (Recipe)basetable.getById(s);
        if(recipe1 != null)
            setRecipe(recipe1);
        else
        {
            recipeMissing = true;
            EventBus bus = EventBusHolder.bus;
            bus.post(RecipeNavigation.secondInstance);
        }
    }

    /**
     * Returns null when there is no event. A CalendarEventRecord gets a RecurringEventEditor and
     * any other event gets a plain CalendarEventBuilder; setEventLabel makes the same choice for
     * the stored event.
     */
    public final CalendarEventBuilder createEventEditor()
    {
        CalendarEvent calendarevent = calendarEvent;
        if(calendarevent == null)
            return null;
        if(calendarevent instanceof CalendarEventRecord)
        {
            return new RecurringEventEditor(((CalendarEventRecord)calendarevent).event);
        } else
        {
            return new CalendarEventBuilder(calendarevent.event);
        }
    }

    public final void refreshCalendarEvent()
    {
        // A new event has nothing stored to reload from, so listeners are only told to redraw.
        if(isNewEvent)
        {
            EventBus bus1 = EventBusHolder.bus;
            bus1.post(UnitValue.INSTANCE);

        } else {

            Model.PBCalendarEventDescriptor descriptor;

            if(calendarEvent != null)
                descriptor = calendarEvent.toDescriptor();
            else
                descriptor = null;
            // Without a descriptor there is nothing to look up, so nothing is posted.
            if(descriptor == null)
                return;
            MealPlanEventTable.INSTANCE.getClass();
            CalendarEvent instance = MealPlanEventTable.findEventByDescriptor(descriptor);
            // If the stored event is found, it replaces the field, and an update is posted before
            // the recipe is checked.
            if (instance == null) {
                eventMissing = true;
                EventBus bus13 = EventBusHolder.bus;
                bus13.post(RecipeNavigation.instance);
            } else if (saveMode != UpdateMode.Deferred) {
                calendarEvent = instance;
                EventBus bus12 = EventBusHolder.bus;
                bus12.post(UnitValue.INSTANCE);
                // If the stored event now points at another recipe, for example "r2" while "r1" is
                // shown, that recipe is loaded and shown, or recipeMissing is set if it does not
                // exist.
                if (!recipe.getId().equals(instance.getRecipeId())) {
                    Recipe recipe1 = (Recipe) RecipeStore.INSTANCE.getById(instance.getRecipeId());
                    if (recipe1 == null) {
                        recipeMissing = true;
                        bus12.post(RecipeNavigation.secondInstance);
                    } else {
                        setRecipe(recipe1);
                    }
                }
            }
        }

    }

    /**
     * False when there is no event, otherwise the event's isNoteEvent result.
     */
    public final boolean isEventLinked()
    {
        CalendarEvent calendarevent = calendarEvent;
        return calendarevent != null && calendarevent.isNoteEvent();
    }

    /** Whether the entry is a pinned entry (a note event), as the remove-entry prompt asks. */
    public final boolean isPinned() {
        return isEventLinked();
    }

    /**
     * True only for a recipe event whose parseDate returns null.
     */
    public final boolean hasNoLink()
    {
        CalendarEvent calendarevent = calendarEvent;
        return calendarevent != null && calendarevent.isRecipeEvent() && calendarevent.parseDate() == null;
    }

    /**
     * In Live mode it re-finds the stored event, builds a copy with the new label id and queues
     * that copy as a "set-event-label" calendar task; calendarEvent itself is left unchanged. In
     * Deferred mode it rebuilds only the in-memory event and posts an update.
     */
    public final void setEventLabel(String s)
    {
        if(saveMode == UpdateMode.Live)
        {
            CalendarEvent calendarevent = calendarEvent;
            Model.PBCalendarEventDescriptor descriptor;
            if(calendarevent != null)
                descriptor = calendarevent.toDescriptor();
            else
                descriptor = null;
            if(descriptor != null)
            {
                MealPlanEventTable.INSTANCE.getClass();
                CalendarEvent calendarevent1 = MealPlanEventTable.findEventByDescriptor(descriptor);
                // A stored event that already has this label id queues no task.
                if(calendarevent1 != null && !calendarevent1.getLabelId().equals(s))
                {
                    CalendarEventBuilder eventeditor;
                    if(calendarevent1 instanceof CalendarEventRecord)
                        eventeditor = new RecurringEventEditor(((CalendarEventRecord)calendarevent1).event);
                    else
                        eventeditor = new CalendarEventBuilder(calendarevent1.event);
                    eventeditor.setLabelId(s);
                    CalendarEvent calendarevent2 = eventeditor.buildEvent();
                    int i = BaseTable.counter;
                    ListOperations.queueCalendarTask(calendarevent2, "set-event-label", true);
                }
            }
        } else
        {
            CalendarEventBuilder eventeditor1 = createEventEditor();
            if(eventeditor1 != null)
            {
                eventeditor1.setLabelId(s);
                calendarEvent = eventeditor1.buildEvent();
                EventBus bus = EventBusHolder.bus;
                bus.post(UnitValue.INSTANCE);
            }
        }
    }


    /**
     * Every recipe swap goes through reloadRecipe, so the new recipe is scanned for empty
     * ingredient ids and a bus update is posted.
     */
    public final void setRecipe(Recipe newRecipe) {
        recipe = newRecipe;
        reloadRecipe();
    }

    @Subscribe
    public final void onCalendarEventRepositoryDidChange(DefaultInstance repoChangeEvent) {
        repoChangeEvent.getClass();
        // Plain calendar-event changes refresh only when the event is not a CalendarEventRecord;
        // the template handler below covers records.
        if(!(calendarEvent instanceof CalendarEventRecord))
            refreshCalendarEvent();
    }

    @Subscribe
    public final void onEventLabelsRepositoryDidChange(DefaultEventSettings repoChangeEvent) {
        repoChangeEvent.getClass();

        // Label changes refresh whatever the event's kind.
        refreshCalendarEvent();
    }

    @Subscribe
    public final void onRecipeCollectionRepositoryDidChange(RecipeCollectionsChangedEvent repoChangeEvent) {
        repoChangeEvent.getClass();

        // Both recipe-side changes take the same path, a re-read of the recipe by id.
        refreshRecipe();
    }

    @Subscribe
    public final void onRecipeRepositoryChange(ListSortOrder repoChangeEvent) {
        repoChangeEvent.getClass();

        refreshRecipe();
    }

    @Subscribe
    public final void onTemplateEventRepositoryDidChange(CalendarEventKey repoChangeEvent) {
        repoChangeEvent.getClass();
        // Template repository changes refresh only when the held event is a CalendarEventRecord.
        if(calendarEvent instanceof CalendarEventRecord)
            refreshCalendarEvent();
    }
}
