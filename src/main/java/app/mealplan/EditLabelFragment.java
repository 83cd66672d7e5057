/*
 * Screen for editing a meal-plan label's name and color through a mode-0 DetailRowsAdapter.
 * onViewCreated wires the adapter's name and color callbacks, onViewStateRestored decodes
 * originalLabel from bytes stored under the serialized-label key and the working label from saved
 * state when present, and onResume binds the working label into the adapter. onSaveInstanceState
 * writes the working label under that same key, so a recreated screen keeps its edits while
 * originalLabel is still decoded from the initial bytes. Cancelling compares name and hex color
 * against the original before either leaving or asking to discard.
 */
package app.mealplan;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import app.ui.lists.ActionDispatcher;
import app.ui.lists.CalendarAction;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;
import app.core.BaseItem;
import app.core.Label;
import app.list.display.ExecutorHolder;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import checks.Preconditions;
import views.SignatureEncoder;
import a2.DelayedRunnable;
import a2.ToolbarMenuListener;
import logging.Logger2;
import app.ui.BaseFragment;
import app.ui.ValueSupplier;
import app.ui.RecyclerViewFragment;
import app.ui.ToolbarConfig;
import app.ui.ViewActionListener;

import pcov.proto.Model;

public final class EditLabelFragment extends RecyclerViewFragment implements ToolbarConfig {
    public final DetailRowsAdapter adapter = new DetailRowsAdapter(0);
    /**
     * Working copy that is shown and edited; without saved state it is the same object as
     * originalLabel, which is kept to detect unsaved changes on cancel.
     */
    public Label label;
    public Label originalLabel;

    @Override
    public final void onToolbarSet(Toolbar toolbar) {
        BaseFragment.setCloseNavigationWithLabel(toolbar, R.string.cancel, new ViewActionListener(this, 27));
        toolbar.inflateMenu(R.menu.save_menu_item);
        toolbar.setOnMenuItemClickListener(new ToolbarMenuListener(this, 28));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is bound again on each resume so its rows reflect the current label.
        bindLabelToAdapter();
        Label label = this.label;
        if (label != null) {
            if (label.getName().length() == 0) {
                // For a label with no name yet, DelayedRunnable is posted to
                // ExecutorHolder.monitor to run 100 ms later rather than at once.
                ExecutorHolder.monitor.postDelayed(new DelayedRunnable(this, 26), 100L);
                return;
            }
            return;
        }
        Preconditions.fail("mLabel");
        throw null;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        FragmentUtils.hideKeyboard(this, true);
        BaseItem label = this.label;
        if (label != null) {
            // Same key as the initial bytes, so onViewStateRestored prefers these edits for label
            // while originalLabel stays as first decoded.
            outState.putByteArray("com.lorribex.anylist.serialized_label", label.toBytes());
        } else {
            Preconditions.fail("mLabel");
            throw null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ALRecyclerView recyclerView = getRecyclerView();
        SignatureEncoder.configure(1, recyclerView);
        DetailRowsAdapter rowsAdapter = this.adapter;
        recyclerView.setAdapter(rowsAdapter);
        view.setFocusableInTouchMode(true);
        // Listeners are attached here, before onResume binds the label; name edits call
        // saveLabelName with the new String, and a tap on the color row calls
        // onShowChooseLabelColorUI.
        CalendarAction onLabelNameChangedListener = new CalendarAction(1, this, EditLabelFragment.class, "saveLabelName", "saveLabelName(Ljava/lang/String;)V", 0, 0, 21);
        rowsAdapter.changeListener = onLabelNameChangedListener;
        rowsAdapter.secondaryListener = new ActionDispatcher(0, this, EditLabelFragment.class, "onShowChooseLabelColorUI", "onShowChooseLabelColorUI()V", 0, 0, 28);
    }

    @Override
    public final boolean popBackStack() {
        // Back navigation goes through the same change check as cancel, and true is returned
        // whichever way handleCancel ends.
        handleCancel();
        return true;
    }

    @Override
    public final void onViewStateRestored(Bundle savedInstanceState) {
        byte[] bytes;
        byte[] bytes2;
        super.onViewStateRestored(savedInstanceState);
        Bundle args = this.n0;
        // Without the serialized bytes the method logs and returns, leaving both labels null, so
        // the later mLabel checks fail.
        if (args == null || (bytes = args.getByteArray("com.lorribex.anylist.serialized_label")) == null) {
            Logger2.error("SERIALIZED_LABEL_KEY must not be null");
            return;
        }
        try {
            // Bytes that are not a valid PBCalendarLabel surface as an IllegalStateException.
            this.originalLabel = new Label(Model.PBCalendarLabel.parseFrom(bytes));
            if (savedInstanceState != null && (bytes2 = savedInstanceState.getByteArray("com.lorribex.anylist.serialized_label")) != null) {
                this.label = new Label(Model.PBCalendarLabel.parseFrom(bytes2));
            } else {
                Label label = this.originalLabel;
                if (label != null) {
                    this.label = label;
                } else {
                    Preconditions.fail("mOriginalLabel");
                    throw null;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw new IllegalStateException(e);
        }
        this.title = getString(R.string.meal_plan_edit_label_title);
    }

    public final void handleCancel() {
        FragmentUtils.hideKeyboard(this, true);
        Label originalLabel = this.originalLabel;
        if (originalLabel != null) {
            String originalName = originalLabel.getName();
            Label label = this.label;
            if (label == null) {
                Preconditions.fail("mLabel");
                throw null;
            }
            if (originalName.equals(label.getName())) {
                Label originalLabel2 = this.originalLabel;
                if (originalLabel2 != null) {
                    String originalColor = originalLabel2.getHexColor();
                    Label label2 = this.label;
                    if (label2 == null) {
                        Preconditions.fail("mLabel");
                        throw null;
                    }
                    if (originalColor.equals(label2.getHexColor())) {
                        // Name and hex color both match the original, so result 0
                        // (Activity.RESULT_CANCELED) is set and the activity finishes without a
                        // prompt.
                        requireActivity().setResult(0);
                        FragmentUtils.finishActivity(this);
                        return;
                    }
                } else {
                    Preconditions.fail("mOriginalLabel");
                    throw null;
                }
            }
            // Any difference, for example the same name with a new hex color, shows a discard
            // confirmation; with no Context attached nothing happens and the screen stays open.
            String message = getString(R.string.confirm_discard_meal_plan_label_changes_message);
            Context context = getContext();
            if (context != null) {
                String string = getString(R.string.discard);
                DialogHelper.showConfirmation(context, null, message, string, new ValueSupplier(this, 14), 16);
                return;
            }
            return;
        }
        Preconditions.fail("mOriginalLabel");
        throw null;
    }

    public final void bindLabelToAdapter() {
        Label label = this.label;
        if (label != null) {
            DetailRowsAdapter rowsAdapter = this.adapter;
            rowsAdapter.item = label;
            // item must be set before updateItems(true), since buildRows reads the label from it.
            rowsAdapter.updateItems(true);
            return;
        }
        Preconditions.fail("mLabel");
        throw null;
    }
}
