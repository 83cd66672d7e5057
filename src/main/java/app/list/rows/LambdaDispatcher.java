/*
 * Packs many unrelated one-argument callbacks into one ze.l_2 implementation. The constructor
 * stores a target object and a case number. f switches on that number, casts target to the type
 * that branch expects, and acts on it. Most branches run a side effect and return me.l_2.a; cases
 * 1, 4, 8 and the default return a computed value instead. The case number and the target type
 * must agree, because a mismatch only shows up as a ClassCastException when f runs. Case numbers 3
 * and 12 have no case of their own, so like any other unlisted value they go to the default
 * branch.
 */
package app.list.rows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.google.protobuf.GeneratedMessageLite;
import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.FirstLaunchActivity;

import accessory.SliderSetting;
import app.ui.ValueSupplier2;
import helpers.DialogHelper;
import app.util2.UuidStrings;
import h3.FeatureExplanationRowController;
import app.core.CalendarEvent;
import app.core.MealPlanEventTable;
import app.ui.pickers.ContactPickerFragment;
import app.ui.pickers.FeatureExplanationData;
import app.ui.settings.EditableSettingsFragment;
import app.sync2.ListOperations;
import app.recipe.ui.DispatchTask;
import app.recipe.ui.MultiActionHandler;
import app.timers.editor.TimerListDialog;
import app.timers.editor.TimerCompletedFragment;
import timers.AlertSelectionListener;
import app.timers.editor.TimerAlertItem;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import pcov.proto.Model;

// Single callback class that runs one of several captured actions, chosen by caseId.
public final class LambdaDispatcher implements ze.l_2 {
    /**
     * Fixed at construction; it picks the branch f runs on every call.
     */
    public final int caseId;
    /**
     * Declared as Object, and each branch casts it, so its runtime type must match the chosen
     * case.
     */
    public final Object target;

    public LambdaDispatcher(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    /**
     * Fixes the case at 13, so f calls job.f(null) on this target.
     */
    public LambdaDispatcher(tf.b_2 target, tf.a_2 source) {
        this.caseId = 13;
        this.target = target;
    }

    @Override
    public final Object f(Object obj) {
        switch (this.caseId) {
            case 0: {
                ItemDetailsAdapter section = (ItemDetailsAdapter) this.target;
                // XOR with true flips the flag, so false becomes true and turns back on the next
                // call.
                section.isFavorite ^= true;
                return me.l_2.a;
            }
            case 1: {
                ValueSupplier2 valueSupplier2 = (ValueSupplier2) this.target;
                return valueSupplier2.a();
            }
            case 2: {
                CalendarEvent calendarEvent = (CalendarEvent) this.target;
                GeneratedMessageLite message = (GeneratedMessageLite) calendarEvent.proto;
                Model.PBCalendarEvent.Builder builder;
                // Starts from a builder copy of the existing proto when there is one, otherwise
                // from an empty builder. This keeps the original event's other fields in the new
                // one.
                if (message == null || (builder = (Model.PBCalendarEvent.Builder) message.toBuilder()) == null) {
                    builder = Model.PBCalendarEvent.newBuilder();
                }

                // A fresh random identifier replaces the copied one, so the result has its own
                // identity.
                UUID randomUUID = UUID.randomUUID();
                builder.setIdentifier(UuidStrings.toUnhyphenatedString(randomUUID));
                GeneratedMessageLite built = ((Model.PBCalendarEvent.Builder) builder.clone()).build();
                Model.PBCalendarEvent calendarEventB = (Model.PBCalendarEvent) built;
                CalendarEvent newCalendarEvent = new CalendarEvent(calendarEventB);
                // The change type depends only on whether buildCalendarDescriptor returns null for
                // the new event: null gives "new-event" and anything else gives "update-event".
                String changeType = ListOperations.buildCalendarDescriptor(newCalendarEvent, MealPlanEventTable.INSTANCE) == null
                        ? "new-event"
                        : "update-event";
                ListOperations.queueCalendarTask(newCalendarEvent, changeType, true);
                return me.l_2.a;
            }
            case 4:
                // obj must be a boxed Integer; a null would fail on unboxing.
                return ((jf.g_2) this.target).d(((Integer) obj).intValue());
            case 5: {
                ContactPickerFragment contactPickerFragment = (ContactPickerFragment) this.target;
                // The text goes through jf.l_2.Q before being stored. The contact list is filtered
                // right after, so the view follows each change.
                contactPickerFragment.searchText = jf.l_2.Q(String.valueOf((CharSequence) obj)).toString();
                contactPickerFragment.filterContacts();
                return me.l_2.a;
            }
            case 6: {
                Object[] objArr = new Object[1];
                FeatureExplanationRowController featureExplanationRowController = (FeatureExplanationRowController) this.target;
                Context context = (Context) featureExplanationRowController.context;
                FeatureExplanationData featureExplanationData = (FeatureExplanationData) featureExplanationRowController.explanation;
                objArr[0] = featureExplanationData.featureTitle;
                // The feature title fills the title string's placeholder. The alert is given a
                // DispatchTask of kind 14 built on the same controller.
                String string = context.getString(R.string.hide_feature_help_title, objArr);
                String string2 = context.getString(R.string.hide_feature_help_message);
                String string3 = context.getString(R.string.hide_help_button);
                DialogHelper.showAlert(context, string, string2, string3, new DispatchTask(featureExplanationRowController, 14), null, null, 112);
                return me.l_2.a;
            }
            case 7: {
                SliderSetting optionSelector = (SliderSetting) this.target;
                // Passes the received value on unchanged to the setting's own callback.
                optionSelector.onValueSelected.f(obj);
                return me.l_2.a;
            }
            case 8:
                // Compares by reference: only the target itself gets the placeholder text, and
                // equal but separate objects are formatted normally.
                return obj == ((ne.a_2) this.target) ? "(this Collection)" : String.valueOf(obj);
            case 9: {
                EditableSettingsFragment settingsFragment = (EditableSettingsFragment) this.target;
                // A false value does nothing, and a null would fail on unboxing.
                if ((Boolean) obj) {
                    Activity activity = settingsFragment.d0();
                    Intent intent = new Intent(activity, FirstLaunchActivity.class);
                    intent.addFlags(268468224);
                    settingsFragment.a1(intent, null);
                    // The current activity is finished only after the new intent is started, and
                    // only when the fragment still has one.
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return me.l_2.a;
            }
            case 10: {
                TimerListDialog alertPickerDialog = (TimerListDialog) this.target;
                TimerAlertItem timerAlertItem = (TimerAlertItem) obj;
                // Items for which jf.l_2.y returns true on the display name are ignored, and the
                // dialog stays open.
                if (!jf.l_2.y(timerAlertItem.displayName)) {
                    h.k_2 activity = alertPickerDialog.d0();
                    AlertSelectionListener listener = null;
                    // The host activity is told only if it implements AlertSelectionListener;
                    // otherwise the choice is dropped but the dialog still closes.
                    if (activity instanceof AlertSelectionListener) {
                        listener = (AlertSelectionListener) activity;
                    }

                    if (listener != null) {
                        listener.onAlertSelected(timerAlertItem);
                    }

                    // i1 and then c1(false, false) are called on the dialog after the listener has
                    // run.
                    alertPickerDialog.i1();
                    alertPickerDialog.c1(false, false);
                }
                return me.l_2.a;
            }
            case 11: {
                TimerCompletedFragment alertPicker = (TimerCompletedFragment) this.target;
                TimerAlertItem timerAlertItem2 = (TimerAlertItem) obj;
                if (!jf.l_2.y(timerAlertItem2.displayName)) {
                    h.k_2 activity2 = alertPicker.d0();
                    AlertSelectionListener listener2 = null;
                    if (activity2 instanceof AlertSelectionListener) {
                        listener2 = (AlertSelectionListener) activity2;
                    }

                    if (listener2 != null) {
                        listener2.onAlertSelected(timerAlertItem2);
                    }

                    // Unlike case 10, this branch closes through FragmentUtils.closeFragment
                    // instead of the dialog's own calls.
                    helpers.FragmentUtils.closeFragment(alertPicker);
                }
                return me.l_2.a;
            }
            case 13: {
                tf.b_2 job = (tf.b_2) this.target;
                job.f(null);
                return me.l_2.a;
            }
            case 14: {
                MultiActionHandler multiActionHandler2 = (MultiActionHandler) this.target;
                multiActionHandler2.a();
                return me.l_2.a;
            }
            case 15: {
                DispatchTask dispatchTask = (DispatchTask) this.target;
                dispatchTask.a();
                return me.l_2.a;
            }
            default: {
                zf.m_2 descriptor = (zf.m_2) this.target;
                int iIntValue = ((Integer) obj).intValue();
                // Joins descriptor.e at the index to descriptor.i(index).a() with ": ". For
                // example, index 2 gives e[2] + ": " + i(2).a(). An index outside e throws
                // ArrayIndexOutOfBoundsException.
                return descriptor.e[iIntValue] + ": " + descriptor.i(iIntValue).a();
            }
        }
    }
}
