/*
 * Shows a dialog listing actions for placing a calendar event, built from the fragment's
 * arguments. onCreateDialog inflates a recycler view and reads the entry mode, the source and
 * existing events (as serialized protobuf bytes) and an add-entries descriptor. It hands all of
 * them to the EventActionRows adapter and attaches six RowActionListener callbacks, indexed 0 to
 * 5, before the rows are built. The arguments must be set before the dialog is created, because a
 * missing mode or descriptor ends in a NullPointerException.
 */
package app.mealplan;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import dialogs.AlertParams;

import app.core.AddEntriesDescriptor;
import app.core.CalendarEvent;
import app.core.CalendarEventRecord;
import app.ui.ActionDispatcher;
import app.ui.BaseDialogFragment;

import app.ui.lists.CalendarAction;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.ALRecyclerView;

import databinding.FragmentDialogRecyclerViewBinding;

import dialogs.ListDialogBuilder;

import pcov.proto.Model;

import app.util.BundleUtil;

import views.SignatureEncoder;

public final class EventDialogFragment extends BaseDialogFragment {

    public final EventActionRows adapter = new EventActionRows();
    public ActionDispatcher addDuplicateEntryListener;
    public CalendarAction removeExistingEntryListener;
    public ActionDispatcher editNewEntryListener;
    public CalendarAction editExistingEntryListener;
    public CalendarAction moveToTopOfQueueListener;

    public EventDialogFragment() {
        // Default mode, used until onCreateDialog replaces it with the mode from the arguments.
        adapter.mode = EntryMode.AddingEntry;
    }

    /**
     * Parses the source-event bytes. A proto with a non-empty template id becomes a
     * CalendarEventRecord, and any other becomes a plain CalendarEvent. getExistingEvent does the
     * same for the existing-event entry.
     */
    public final CalendarEvent getSourceEvent() {
        byte[] bytes = getArguments() != null
                ? getArguments().getByteArray("com.lorribex.anylist.source_event_key")
                : null;
        Model.PBCalendarEvent proto = EventIntents.parseEventProto(bytes);
        proto.getClass();
        CharSequence templateId = proto.getTemplateId();
        return templateId.length() > 0 ? new CalendarEventRecord(proto) : new CalendarEvent(proto);
    }

    public final CalendarEvent getExistingEvent() {
        byte[] bytes = getArguments() != null
                ? getArguments().getByteArray("com.lorribex.anylist.existing_event_key")
                : null;
        Model.PBCalendarEvent proto = EventIntents.parseEventProto(bytes);
        proto.getClass();
        CharSequence templateId = proto.getTemplateId();
        return templateId.length() > 0 ? new CalendarEventRecord(proto) : new CalendarEvent(proto);
    }

    public final AddEntriesDescriptor getAddEntriesDescriptor() {
        AddEntriesDescriptor descriptor = getArguments() != null
                ? (AddEntriesDescriptor) BundleUtil.getParcelable(getArguments(), "com.lorribex.anylist.add_entries_descriptor_key", AddEntriesDescriptor.class)
                : null;
        // getClass() works as a null check here: with no arguments or no descriptor entry, it
        // throws NullPointerException.
        descriptor.getClass();
        return descriptor;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        ListDialogBuilder builder = new ListDialogBuilder(context);
        View view = View.inflate(context, R.layout.fragment_dialog_recycler_view, null);
        builder.params.view = view;
        ALRecyclerView recyclerView =
                (ALRecyclerView) FragmentDialogRecyclerViewBinding.bind(view).recyclerView;
        SignatureEncoder.applyDefaults(1, recyclerView);
        recyclerView.setAdapter(this.adapter);

        EntryMode mode = getArguments() != null
                ? (EntryMode) BundleUtil.getSerializable(
                getArguments(),
                "com.lorribex.anylist.dialog_options_type_key",
                EntryMode.class
        )
                : null;
        // Same null check for the entry mode, done before the adapter takes the mode.
        mode.getClass();
        this.adapter.mode = mode;
        this.adapter.sourceEvent = getSourceEvent();
        this.adapter.existingEvent = getExistingEvent();
        this.adapter.addEntriesDescriptor = getAddEntriesDescriptor();
        // The listeners differ only by index, 0 to 5, in the order of the adapter fields they are
        // stored in: move to top of queue, add duplicate, remove existing, edit new, edit
        // existing, cancel.
        this.adapter.onMoveToTopOfQueueListener = new RowActionListener(this, 0);
        this.adapter.onAddDuplicateEntryListener = new RowActionListener(this, 1);
        this.adapter.onRemoveExistingEntryListener = new RowActionListener(this, 2);
        this.adapter.onEditNewEntryListener = new RowActionListener(this, 3);
        this.adapter.onEditExistingEntryListener = new RowActionListener(this, 4);
        this.adapter.onCancelListener = new RowActionListener(this, 5);

        // Runs only after every adapter input and listener is assigned, so the rows are built from
        // this dialog's arguments rather than from the constructor's default.
        this.adapter.updateItems(false);
        Dialog dialog = builder.create();
        // Tapping outside the dialog dismisses it.
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
}
