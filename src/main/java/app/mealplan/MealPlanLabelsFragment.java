/*
 * Shows the meal plan labels in a recycler view with swipe handling. Each row action opens the
 * label editor or a removal dialog. J0 registers with the event bus and loads the labels from
 * LabelStore, and H0 unregisters, so onCalendarLabelDidChange refreshes the list only between
 * those two calls. New and existing labels both reach EditLabelFragment as serialized bytes under
 * the same argument key. All adapter access goes through getLabelsAdapter.
 */
package app.mealplan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseFragment;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ValueSupplier2;

import app.core.Label;
import app.core.DefaultEventSettings;
import app.core.LabelStore;

import helpers.DialogHelper;

import swipe.ItemSwipeCallback;

import com.google.android.gms.internal.measurement.b5_2;
import com.lorribex.anylist.R;

import java.util.List;

import app.events.EventBusHolder;

public final class MealPlanLabelsFragment extends RecyclerViewFragment implements ToolbarConfig {
    @Override
    public final void onToolbarSet(@NonNull Toolbar toolbar) {
        BaseFragment.setCloseNavigation(this, toolbar);
    }

    @Override
    public final void J0() {
        super.J0();
        // This registration must be matched by the unregister in H0. While registered, every label
        // change event reloads the list.
        EventBusHolder.bus.i(this);

        LabelListFragment labelListFragment = getLabelsAdapter();
        List labels = LabelStore.getLabels();
        // The adapter's labels are replaced by whatever LabelStore.getLabels returns, and
        // updateItems(true) then rebuilds the rows from that list.
        labelListFragment.labels = labels;
        getLabelsAdapter().updateItems(true);
    }

    @Override
    public final void H0() {
        super.H0();
        EventBusHolder.bus.k(this);
    }

    @dh.j_2
    public final void onCalendarLabelDidChange(DefaultEventSettings event) {
        // Repeats the reload done in J0, so label changes appear while the screen stays visible.
        LabelListFragment labelListFragment = getLabelsAdapter();

        List labels = LabelStore.getLabels();
        labelListFragment.labels = labels;
        getLabelsAdapter().updateItems(true);
    }

    @Override
    public final void N0(@NonNull View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);

        RecyclerView recyclerView = getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(U0()));
        recyclerView.setAdapter(getLabelsAdapter());

        // Set up the swipe handler.
        LabelListFragment labelListFragment = getLabelsAdapter();
        ItemSwipeCallback swipeCallback = new ItemSwipeCallback(labelListFragment,
                recyclerView);
        // The swipe callback is wrapped in g3.z_2, attached to the recycler view, and stored on
        // the adapter as its itemTouchHelper.
        g3.z_2 subscription = new g3.z_2(swipeCallback);
        subscription.i(recyclerView);
        getLabelsAdapter().itemTouchHelper = subscription;

        // Set up row item delegates.
        LabelListFragment labels = getLabelsAdapter();
        // Each delegate binds a private method of this fragment by its name and signature string.
        // The first argument equals that signature's parameter count: 1, 1, 0 and 2 here. These
        // strings must change whenever those methods are renamed or their signatures change.
        labels.onDidClickLabelListener = new app.ui.lists.CalendarAction(1, this, MealPlanLabelsFragment.class, "showEditLabelUI", "showEditLabelUI(Ljava/lang/String;)V", 0, 0, 22);
        labels.onRemoveLabelListener = new app.ui.lists.CalendarAction(1, this, MealPlanLabelsFragment.class, "confirmRemoveLabel", "confirmRemoveLabel(Ljava/lang/String;)V", 0, 0, 23);
        labels.onCreateLabelListener = new app.ui.lists.ActionDispatcher(0, this, MealPlanLabelsFragment.class, "showCreateLabelUI", "showCreateLabelUI()V", 0, 0, 29);
        labels.onMoveLabelListener = new app.ui.ActionDispatcher(2, this, MealPlanLabelsFragment.class, "moveLabelID", "moveLabelID(Ljava/lang/String;I)Z", 0, 0, 15);
    }

    private void showEditLabelUI(@NonNull String labelID) {
        Bundle arguments = new Bundle();
        // The label is looked up by id and cast without a null check, so the id must exist in
        // LabelStore when a row is clicked.
        arguments.putByteArray("com.lorribex.anylist.serialized_label", ((Label) LabelStore.INSTANCE.getById(labelID)).toBytes());

        Intent intent = b5_2.b(U0(),
                af.s_2.a(EditLabelFragment.class), arguments);
        a1(intent, null);
    }

    private void confirmRemoveLabel(@NonNull String labelID) {
        LabelStore labelStore = LabelStore.INSTANCE;
        Label label = (Label) labelStore.getById(labelID);

        String title = l0(R.string.label_browse_remove_dialog_title);
        // The label's name fills the format argument of the message string.
        String message = m0(R.string.label_browse_remove_dialog_msg, label.getName());
        String buttonTitle = l0(R.string.label_browse_remove_dialog_confirm_btn);
        // The removal work is held in IdTask(labelID, 0), which the dialog receives as its confirm
        // action; 112 is passed through unchanged.
        DialogHelper.showConfirmationDialog(U0(), title, message, buttonTitle,
                new IdTask(labelID, 0), null, null, 112);
    }

    private void showCreateLabelUI() {
        Bundle emptyBundle = new Bundle();
        // The editor edits a serialized label; a new one gets a fresh id and an unused colour.
        emptyBundle.putByteArray("com.lorribex.anylist.serialized_label", app.core.CalendarLabelFactory.createCalendarLabel().toBytes());
        Context context = U0();
        Class labelEditorClass = EditLabelFragment.class;

        Intent intent = b5_2.b(context,
                af.s_2.a(labelEditorClass), emptyBundle);
        a1(intent, null);
    }

    private boolean moveLabelID(@NonNull String labelID, int targetDay) {
        return false;
    }

    @Override
    public final void y0(Bundle savedInstanceState) {
        super.y0(savedInstanceState);
        // The screen title is set from a string resource in y0.
        title = l0(R.string.meal_plan_labels_title);
    }

    /**
     * Every adapter use goes through getLabelsAdapter, which reads this holder's value and casts
     * it to LabelListFragment.
     */
    public final me.i labelsAdapterLazy = new me.i(new ValueSupplier2(9));

    public final LabelListFragment getLabelsAdapter() {
        return (LabelListFragment) this.labelsAdapterLazy.getValue();
    }
}
