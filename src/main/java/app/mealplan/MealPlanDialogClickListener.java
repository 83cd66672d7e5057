/*
 * One dialog click handler, whose integer code decides how the three untyped constructor arguments
 * are cast and used. Codes 0 and 1 apply a label picked from a choice list, to a meal plan note or
 * to a recipe event, and the last choice opens the label editor instead. Code 2 saves an account
 * name from two text fields, and any other code opens the about-feature screen for a feature key.
 * Callers must pass arguments in the order and types the chosen branch casts to, or the click
 * fails with ClassCastException.
 */
package app.mealplan;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.google.android.gms.internal.measurement.b5_2;

import app.core.CalendarEvent;
import app.core.CalendarEventBuilder;
import app.core.CalendarEventRecord;
import app.core.CalendarLabelFactory;
import app.core.Label;
import app.core.MealPlanEventTable;
import app.core.RecurringEventEditor;
import app.list.display.UpdateMode;
import app.recipe.ui.RecipeDetailFragment4;
import app.search.FeatureResourceMap;
import app.sync2.ListOperations;
import app.ui.AboutFeatureFragment;
import app.ui.settings.AccountNameViewModel;
import app.ui.settings.NameAlertStatus;
import app.util2.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pcov.proto.Model;

public final class MealPlanDialogClickListener implements DialogInterface.OnClickListener {
    public final int switching_field;
    /**
     * These three mean different things in each branch: a choice list, fragment and label list; a
     * view model and two text fields; or a feature key, title and context.
     */
    public final Object first;
    public final Object second;
    public final Object third;

    public MealPlanDialogClickListener(Object first, Object second, Object third, int switching_field) {
        this.switching_field = switching_field;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String labelId = null;
        switch (this.switching_field) {
            case 0: {
                ArrayList choices = (ArrayList) this.first;
                MealPlanNoteDetailFragment mealPlanNoteDetailFragment =
                        (MealPlanNoteDetailFragment) this.second;
                List labelList = (List) this.third;
                // The last choice opens the editor for a new label
                if (i == choices.size() - 1) {
                    Label newLabel = CalendarLabelFactory.createCalendarLabel();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("com.lorribex.anylist.serialized_label", newLabel.toBytes());
                    Context requireContext = mealPlanNoteDetailFragment.U0();
                    mealPlanNoteDetailFragment.launchActivity(
                            b5_2.b(requireContext, af.s_2.a(EditLabelFragment.class), bundle),
                            mealPlanNoteDetailFragment.dateResultLauncher,
                            null);
                    return;
                }
                // Choices can outnumber labels, and an index past the label list gives null, which
                // clears the label further down. For example, with three labels and five choices,
                // index 3 gives null and index 4 opens the editor.
                Label label = i < labelList.size() ? (Label) labelList.get(i) : null;
                // Live, non-deferred editing writes the change to the stored event through a
                // queued task; every other mode only changes the fragment's own copy and redraws
                // the screen.
                if (!mealPlanNoteDetailFragment.isDeferred
                        && mealPlanNoteDetailFragment.editingBehavior == UpdateMode.Live) {
                    if (label != null) {
                        labelId = label.getId();
                    }
                    Model.PBCalendarEventDescriptor descriptor =
                            mealPlanNoteDetailFragment.getEvent().toDescriptor();
                    CalendarEvent findEventByDescriptor =
                            MealPlanEventTable.getEventForDescriptor(descriptor);
                    // A task is queued only when the stored event exists and its label differs;
                    // with labelId null the equals check is false, so a labelled event has its
                    // label cleared.
                    if (findEventByDescriptor != null
                            && !findEventByDescriptor.getLabelId().equals(labelId)) {
                        CalendarEventBuilder calendarEventEditor;
                        // Recurring records are edited through RecurringEventEditor and all others
                        // through a plain CalendarEventBuilder; both then get the same setLabelId
                        // and buildEvent calls.
                        if (findEventByDescriptor instanceof CalendarEventRecord) {
                            calendarEventEditor =
                                    new RecurringEventEditor(((CalendarEventRecord) findEventByDescriptor).event);
                        } else {
                            calendarEventEditor = new CalendarEventBuilder(findEventByDescriptor.event);
                        }
                        calendarEventEditor.setLabelId(labelId);
                        ListOperations.queueCalendarTask(
                                calendarEventEditor.buildEvent(), "set-event-label", true);
                    }
                } else {
                    Model.PBCalendarEvent pBCalendarEvent = mealPlanNoteDetailFragment.getEvent().event;
                    Model.PBCalendarEvent.Builder builder;
                    // Starts from a builder copied from the current event, or from an empty
                    // builder when there is no event.
                    if (pBCalendarEvent == null
                            || (builder = (Model.PBCalendarEvent.Builder) pBCalendarEvent.toBuilder()) == null) {
                        builder = Model.PBCalendarEvent.newBuilder();
                    }
                    if (label != null) {
                        labelId = label.getId();
                    }
                    if (labelId == null) {
                        builder.clearLabelId();
                    } else {
                        builder.setLabelId(labelId);
                    }
                    // The label sort index is kept only for event types 1 and 3; every other type
                    // loses it when the label changes.
                    if (builder.getEventType() != 1 && builder.getEventType() != 3) {
                        builder.clearLabelSortIndex();
                    }
                    Model.PBCalendarEvent event = ((Model.PBCalendarEvent.Builder) builder.clone()).build();
                    // The new event replaces the fragment's event before refreshUi, so the redrawn
                    // screen shows the chosen label.
                    mealPlanNoteDetailFragment.event = new CalendarEvent(event);
                    mealPlanNoteDetailFragment.refreshUi();
                }
                return;
            }
            case 1: {
                ArrayList choices = (ArrayList) this.first;
                RecipeDetailFragment4 recipeEventDetailFragment =
                        (RecipeDetailFragment4) this.second;
                List labelList = (List) this.third;
                // The last choice opens the editor for a new label
                if (i == choices.size() - 1) {
                    Label newLabel = CalendarLabelFactory.createCalendarLabel();
                    Bundle bundle = new Bundle();
                    bundle.putByteArray("com.lorribex.anylist.serialized_label", newLabel.toBytes());
                    Context requireContext = recipeEventDetailFragment.U0();
                    recipeEventDetailFragment.launchActivity(
                            b5_2.b(requireContext, af.s_2.a(EditLabelFragment.class), bundle),
                            recipeEventDetailFragment.editLauncher,
                            null);
                    return;
                }
                Label label = i < labelList.size() ? (Label) labelList.get(i) : null;
                // For recipe events, the chosen label id goes into the detail state rather than
                // being written out here; it is null for any index past the label list.
                recipeEventDetailFragment.getDetailState().setEventLabel(label != null ? label.getId() : labelId);
                return;
            }
            case 2: {
                AccountNameViewModel accountNameViewModel = (AccountNameViewModel) this.first;
                EditText editText = (EditText) this.second;
                EditText editText2 = (EditText) this.third;
                // When updateName returns false, the alert status becomes INVALID; on success
                // nothing more happens here.
                if (!accountNameViewModel.updateName(
                        editText.getText().toString(),
                        editText2.getText().toString())) {
                    accountNameViewModel.getNameAlertStatus().setValue(NameAlertStatus.INVALID);
                }
                return;
            }
            default: {
                String feature = (String) this.first;
                String title = (String) this.second;
                Context context = (Context) this.third;
                Integer num = (Integer) ((Map) FeatureResourceMap.featureRawIds).get(feature);
                // A feature without an entry in featureRawIds is only logged, and no screen opens.
                if (num == null) {
                    AppLog.logError("no template found for feature: ".concat(feature));
                } else {
                    int intValue = num;
                    Bundle bundle = new Bundle();
                    // The raw resource id and the title travel in the bundle of the Intent started
                    // for AboutFeatureFragment.
                    bundle.putInt("com.lorribex.anylist.resource_path", intValue);
                    bundle.putString("com.lorribex.anylist.title", title);
                    context.startActivity(b5_2.b(context, af.s_2.a(AboutFeatureFragment.class), bundle));
                }
                return;
            }
        }
    }
}
