/*
 * Builds a dialog whose recycler view lists the meal-plan events for one recipe, split into
 * upcoming and past. Events are queried by the recipe id argument, sorted, split against today's
 * date and handed to a RowBuilder together with an ActionHandler.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import dialogs.AlertParams;
import views.SignatureEncoder;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import dialogs.ListDialogBuilder;
import app.search.CalendarUtils;
import app.ui.ActionHandler;
import app.ui.BaseDialogFragment;
import app.ui.lists.RowBuilder;
import databinding.FragmentDialogRecyclerViewBinding;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class RecipeCollectionPickerDialog extends BaseDialogFragment {
    /**
     * Created with the fragment and filled in onCreateDialog; this same instance is attached to
     * the recycler view.
     */
    public final RowBuilder listAdapter = new RowBuilder();

    public EditMarker collectionAdapterHolder;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = this.requireContext();
        ListDialogBuilder alertDialogBuilder = new ListDialogBuilder(context);
        View contentView = View.inflate(context, R.layout.fragment_dialog_recycler_view, null);
        AlertParams alertController = (AlertParams) alertDialogBuilder.params;
        alertController.view = contentView;
        ALRecyclerView recyclerView = (ALRecyclerView) FragmentDialogRecyclerViewBinding.bind(contentView).recyclerView;
        SignatureEncoder.setLinearLayoutManager(1, recyclerView);

        RowBuilder adapter = this.listAdapter;
        recyclerView.setAdapter(adapter);

        ArrayList upcoming = new ArrayList();
        ArrayList past = new ArrayList();
        String recipeId = this.requireArguments().getString("com.lorribex.anylist.recipe_id");
        // The recipe id argument is required: requireArguments throws without arguments, and
        // getClass throws if the key is missing.
        recipeId.getClass();
        List list = MealPlanEventTable.INSTANCE.queryObjects("recipeId = ?", new String[]{recipeId}, false);
        // Sorting happens before the split, so both lists keep the comparator's order.
        List<CalendarEvent> sortedEvents = CollectionsKt.sortedWith(list, new RecipeComparator(4));
        Locale locale = CalendarUtils.locale;
        Date today = CalendarUtils.today();
        for (CalendarEvent event : sortedEvents) {
            Date eventDate = event.parseDate();
            // Events whose date cannot be parsed are left out of both lists.
            if (eventDate == null) {
                continue;
            }
            // Only events strictly after today count as upcoming; an event whose date equals
            // today's value goes to past.
            if (today.compareTo(eventDate) < 0) {
                upcoming.add(event);
            } else {
                past.add(event);
            }
        }
        RowBuilder adapter_2 = this.listAdapter;
        adapter_2.getClass();
        adapter_2.firstValue = upcoming;
        adapter_2.secondValue = past;
        adapter_2.thirdValue = new ActionHandler(this, 22);
        adapter_2.updateItems(false);

        Dialog dialog = alertDialogBuilder.create();
        // A touch outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

}
