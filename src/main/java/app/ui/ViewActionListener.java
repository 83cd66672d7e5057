/*
 * Routes a click to one of many screen actions, chosen by an integer code fixed at construction.
 * The stored target is cast to the type that code's branch expects, so a code paired with the
 * wrong target fails with a ClassCastException on click. Most codes delegate to one method of a
 * fragment. Others build a confirmation dialog, walk up the view tree, or launch an activity. The
 * largest branch applies a meal plan template to the queue, a date, the pinned entries or another
 * template inside a transaction, then shows a message and closes the screen.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.view.ViewParent;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import views.SignatureEncoder;
import app.core.AddEntriesDescriptor;
import app.core.BaseTable;
import app.core.ListFolderRegistry;
import app.core.MealPlanEventTable;
import app.core.MealPlanTemplate;
import app.core.MealPlanTemplatesSyncable;
import app.core.TagSearchHelper;
import android.app.Dialog;
import app.lang.ClassHandle;
import runtime.ClassMappings;
import runtime.IntHolder;
import checks.Preconditions;
import runtime.ResultHolder;
import app.mealplan.AddEntriesFragment;
import app.mealplan.EditLabelFragment;
import app.mealplan.MealPlanAddIngredientsFragment;
import app.mealplan.MealPlanEventsFragment;
import app.mealplan.MealPlanNotesPromoFragment;
import app.mealplan.EditCalendarEventItemFragment;
import app.mealplan.SyncEventsCallback;
import ranges.IntStepIterator;
import app.search.ResourceStrings;
import app.search.SearchUtils;
import app.sync2.OperationTask;
import app.tasks.IntentFactory;
import text.StringJoiner;
import app.ui.lists.ArchiveImportTask;
import app.ui.lists.BulkStorePickerFragment;
import app.ui.lists.CategoryEditFragment;
import app.ui.lists.CategoryGroupEditFragment;
import app.ui.lists.CustomThemeFragment;
import app.ui.lists.EditFilterFragment;
import app.ui.lists.EditListItemFragment;
import app.ui.lists.EditProductUpcFragment;
import app.ui.lists.FolderEditorFragment;
import app.ui.lists.ListSearchFragment;
import app.ui.lists.ListSettingsFragment;
import app.ui.lists.ListSettingsFragment2;
import app.ui.lists.NewItemFragment;
import app.ui.lists.StoreEditFragment;
import app.ui.lists.UpcFieldOrFinishAction;
import app.search.CalendarUtils;
import helpers.DialogHelper;
import helpers.FragmentUtils;
import app.util2.KeyboardHelper;
import app.util2.UuidStrings;
import app.widget.FlagBuilder;

import com.lorribex.anylist.R;
import com.lorribex.anylist.ui.BaseNavigationActivity;
import com.lorribex.anylist.ui.FirstLaunchActivity;

import math.IntMath;
import app.shopping.EntryMessages;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

public final class ViewActionListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick: values 0 to 27 have their own cases, and every other value
     * falls to the default.
     */
    public final int action;
    /**
     * Object the chosen branch acts on; its runtime type must match the cast in that branch.
     */
    public final Object target;

    public ViewActionListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ViewParent parent;
        int i = this.action;
        ViewPager2 viewPager2 = null;
        Object obj = this.target;
        switch (i) {
            // Starts the navigation activity with CreateAccountFragment2's class name as the root
            // fragment and an empty argument Bundle, using the activity's launcher with no
            // options.
            case 0:
                FirstLaunchActivity firstLaunchActivity = (FirstLaunchActivity) obj;
                ClassHandle fragmentClass = ClassMappings.classOf(CreateAccountFragment2.class);
                ClassHandle activityClass = ClassMappings.classOf(BaseNavigationActivity.class);
                Class cls = fragmentClass.jClass;
                cls.getClass();
                String name = cls.getName();
                Intent intent = new Intent(firstLaunchActivity, Objects.requireNonNull(activityClass.jClass));
                intent.putExtra("com.lorribex.anylist.root_fragment_class_name", name);
                intent.putExtra("com.lorribex.anylist.fragment_args", new Bundle());
                firstLaunchActivity.activityLauncher.launch(intent, null);
                return;
            // Advances the ViewPager target one page with smooth scrolling.
            case 1:
                ViewPager viewPager = (ViewPager) obj;
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                return;
            // Result code 0 is Activity.RESULT_CANCELED, so the caller sees this screen as
            // cancelled when it finishes.
            case 2:
                Activity activity = ((ForgotPasswordFragment) obj).requireActivity();
                activity.setResult(0);
                activity.finish();
                return;
            case 3:
                KeyboardHelper.showKeyboard((EditText) obj);
                return;
            case 4:
                ((FullScreenEditTextFragment) obj).finishWithDiscardCheck();
                return;
            // Asks before removing a photo, and the confirm action calls the fragment's
            // removePhoto. Without a custom message in the arguments, the dialog has no title and
            // shows the default alert text as its message.
            case 5:
                FullScreenImageFragment fullScreenImageFragment = (FullScreenImageFragment) obj;
                String message = fullScreenImageFragment.getString(R.string.remove_photo_alert_title);
                Bundle bundle = fullScreenImageFragment.getArguments();
                String string = bundle != null ? bundle.getString("com.lorribex.anylist.confirm_remove_photo_message") : null;
                String title = null;
                // With a custom message the default text becomes the title
                if (string != null) {
                    title = message;
                    message = string;
                }
                Context context = fullScreenImageFragment.requireContext();
                String buttonTitle = fullScreenImageFragment.getString(R.string.remove_button_title);
                buttonTitle.getClass();
                DialogHelper.showConfirmation(context, title, message, buttonTitle, new NavigationAction(0, fullScreenImageFragment, FullScreenImageFragment.class, "removePhoto", "removePhoto()V", 0, 0, 0), 16);
                return;
            case 6:
                ((NavigationFragment) obj).popFragment(true);
                return;
            // Finishes the action mode read from the target if one is set; otherwise the click
            // does nothing.
            case 7:
                ContextualActionMode contextualActionMode = (ContextualActionMode) ((com.google.android.gms.internal.measurement.f4_2) obj).Y;
                if (contextualActionMode != null) {
                    contextualActionMode.finish();
                    return;
                }
                return;
            case 8:
                ((Dialog) obj).cancel();
                return;
            case 9:
                ((StatusBezelFragment) obj).c1(false, false);
                return;
            // Walks up from the row's root view to the nearest ViewPager2 ancestor and advances it
            // one page. If no ancestor is a ViewPager2, nothing happens.
            case 10:
                for (parent = ((ClickAction) obj).rootView.getParent(); parent != null; parent = parent.getParent()) {
                    if (parent instanceof ViewPager2) {
                        viewPager2 = (ViewPager2) parent;
                        break;
                    }
                }
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1, true);
                    return;
                }
                return;
            // Cases 11 to 20 each pass a close, discard or finish request to the target fragment's
            // own method.
            case 11:
                ((BulkStorePickerFragment) obj).confirmDismiss();
                return;
            // The keyboard is hidden before navigating back, so it isn't left open over the
            // previous screen.
            case 12:
                ListSettingsFragment listSettingsFragment = (ListSettingsFragment) obj;
                FragmentUtils.hideKeyboard(listSettingsFragment, true);
                listSettingsFragment.navigateBack();
                return;
            case 13:
                ((NewItemFragment) obj).confirmDiscardNewItem();
                return;
            case 14:
                ((CustomThemeFragment) obj).confirmDiscard();
                return;
            case 15:
                ((EditFilterFragment) obj).handleCloseRequest();
                return;
            case 16:
                ((EditListItemFragment) obj).finishWithResult();
                return;
            case 17:
                ((CategoryEditFragment) obj).confirmDiscardChanges();
                return;
            case 18:
                ((CategoryGroupEditFragment) obj).confirmDiscardChanges();
                return;
            case 19:
                ((FolderEditorFragment) obj).confirmDiscardAndClose();
                return;
            case 20:
                ((StoreEditFragment) obj).discardChangesOrExit();
                return;
            case 21:
                // Pops the enclosing navigation fragment found from the search fragment, passing
                // false where cases 6 and 24 pass true.
                NavigationFragment navigationFragment = FragmentUtils.findNavigationFragment((ListSearchFragment) obj);
                navigationFragment.getClass();
                navigationFragment.popFragment(false);
                return;
            case 22:
                // Uses the same keyboard-first order as case 12, but dismisses the fragment
                // instead of navigating back.
                ListSettingsFragment2 listSettingsFragment2 = (ListSettingsFragment2) obj;
                FragmentUtils.hideKeyboard(listSettingsFragment2, true);
                FragmentUtils.dismiss(listSettingsFragment2);
                return;
            case 23:
                // isSaving is true only while this check runs. An unchanged UPC dismisses at once,
                // and a changed one asks whether to discard, skipping the dialog if the fragment
                // has no context. Both UPC fields must be set, or an exception is thrown.
                EditProductUpcFragment editProductUpcFragment = (EditProductUpcFragment) obj;
                editProductUpcFragment.isSaving = true;
                FragmentUtils.hideKeyboard(editProductUpcFragment, true);
                String str = editProductUpcFragment.originalUpc;
                if (str == null) {
                    Preconditions.throwUninitialized("mOriginalProductUPC");
                    throw null;
                }
                String str2 = editProductUpcFragment.editedUpc;
                if (str2 == null) {
                    Preconditions.throwUninitialized("mEditedProductUPC");
                    throw null;
                }
                if (Preconditions.areEqual(str, str2)) {
                    FragmentUtils.dismiss(editProductUpcFragment);
                } else {
                    String discardMessage = editProductUpcFragment.getString(R.string.confirm_discard_changes_message);
                    discardMessage.getClass();
                    Context upcContext = editProductUpcFragment.getContext();
                    if (upcContext != null) {
                        String discardTitle = editProductUpcFragment.getString(R.string.discard);
                        discardTitle.getClass();
                        DialogHelper.showConfirmation(upcContext, null, discardMessage, discardTitle, new UpcFieldOrFinishAction(editProductUpcFragment, 1), 16);
                    }
                }
                editProductUpcFragment.isSaving = false;
                return;
            case 24:
                // Applies the fragment's template in the first way the descriptor allows, checked
                // in this order: queue, date, pinned entries, another template. Each path that
                // writes data runs inside runInTransaction and then shows a message on the events
                // fragment's view. Every path, including a missing template, ends by popping the
                // fragment.
                AddEntriesFragment addEntriesFragment = (AddEntriesFragment) obj;
                AddEntriesDescriptor descriptor = FragmentUtils.requireHost(addEntriesFragment).getDescriptor();
                MealPlanEventsFragment eventsFragment = FragmentUtils.requireHost(addEntriesFragment).getMealPlanActionsFragment();
                String str3 = (String) addEntriesFragment.templateIdLazy.getValue();
                str3.getClass();
                BaseTable baseTable = MealPlanTemplatesSyncable.INSTANCE;
                MealPlanTemplate mealPlanTemplate = (MealPlanTemplate) baseTable.getById(str3);
                // A template id that no longer resolves skips every branch and just closes the
                // screen.
                if (mealPlanTemplate != null) {
                    if (descriptor.addsToQueue()) {
                        MealPlanEventTable.INSTANCE.getClass();
                        // The queue holds at most 1000 events. At 1000 or more the limit alert is
                        // shown and nothing is added.
                        if (MealPlanEventTable.cache.getQueuedEvents().size() >= 1000) {
                            EntryMessages.showMealPlanQueueLimitAlert(eventsFragment);
                        } else {
                            TagSearchHelper.runInTransaction(true, new SyncEventsCallback(mealPlanTemplate, 0));
                            String stripPrimaryPattern = SearchUtils.stripPrimaryPattern(mealPlanTemplate.getName(), "");
                            Spanned formattedHtml = ResourceStrings.getFormattedHtml(new Object[]{stripPrimaryPattern}, R.string.added_template_to_queue_toast_message);
                            FlagBuilder.make(eventsFragment.getView(), formattedHtml, null, false, null, null, null, 252).show();
                        }
                    } else if (descriptor.addsToDate()) {
                        Date date = descriptor.date;
                        date.getClass();
                        TagSearchHelper.runInTransaction(true, new UiActionLambda(10, date, mealPlanTemplate));
                        String stripPrimaryPattern2 = SearchUtils.stripPrimaryPattern(mealPlanTemplate.getName(), "");
                        // When the template spans several days the message shows a range whose end
                        // is start plus size - 1 days: 3 event ids starting on day D give D to D +
                        // 2.
                        int size = mealPlanTemplate.getEventIds().size();
                        String dateRange;
                        if (size > 1) {
                            Date endDate = CalendarUtils.addDays(date, size - 1);
                            dateRange = StringJoiner.concat(EntryMessages.formatDayLabel(date), " - ", EntryMessages.formatDayLabel(endDate));
                        } else {
                            dateRange = EntryMessages.formatDayLabel(date);
                        }
                        Spanned formattedHtml2 = ResourceStrings.getFormattedHtml(new Object[]{stripPrimaryPattern2, dateRange}, R.string.applied_template_to_date);
                        FlagBuilder.make(eventsFragment.getView(), formattedHtml2, null, false, null, null, null, 252).show();
                    } else if (descriptor.addsToPinned()) {
                        MealPlanEventTable.INSTANCE.getClass();
                        // Pinned entries are capped at 250, checked the same way as the queue
                        // limit.
                        if (MealPlanEventTable.cache.getPinnedEvents().size() >= 250) {
                            EntryMessages.showPinnedLimitAlert(eventsFragment);
                        } else {
                            TagSearchHelper.runInTransaction(true, new SyncEventsCallback(mealPlanTemplate, 1));
                            String stripPrimaryPattern3 = SearchUtils.stripPrimaryPattern(mealPlanTemplate.getName(), "");
                            Spanned formattedHtml3 = ResourceStrings.getFormattedHtml(new Object[]{stripPrimaryPattern3}, R.string.added_template_to_pinned_entries_toast_message);
                            FlagBuilder.make(eventsFragment.getView(), formattedHtml3, null, false, null, null, null, 252).show();
                        }
                    } else if (descriptor.addsToTemplate()) {
                        // Copies into another template at the position of the descriptor's event.
                        // The event id goes into a holder from SignatureEncoder, and the id list
                        // and index go into fresh holders, so the transaction task gets them as
                        // mutable references.
                        String str4 = descriptor.templateId;
                        ResultHolder eventIdHolder = SignatureEncoder.holderFor(str4);
                        String str5 = descriptor.eventId;
                        str5.getClass();
                        eventIdHolder.value = str5;
                        MealPlanTemplate mealPlanTemplate2 = (MealPlanTemplate) baseTable.getById(str4);
                        if (mealPlanTemplate2 != null) {
                            ResultHolder eventIdsHolder = new ResultHolder();
                            List eventIds = mealPlanTemplate2.getEventIds();
                            eventIdsHolder.value = eventIds;
                            IntHolder indexHolder = new IntHolder();
                            int indexOf = eventIds.indexOf(eventIdHolder.value);
                            indexHolder.value = indexOf;
                            // If the event id is not in the target template, the copy is skipped
                            // but the screen still closes.
                            if (indexOf != -1) {
                                int size2 = ((Collection) eventIdsHolder.value).size();
                                // missingCount is how far the copied days overrun the target: a
                                // target with 5 ids, the event at index 3 and a source with 4 ids
                                // gives 3 + 4 - 5 = 2 new days.
                                int size3 = mealPlanTemplate.getEventIds().size() + indexHolder.value;
                                int missingCount = size3 - size2;
                                // The target template needs extra days to hold all copied entries
                                if (missingCount > 0) {
                                    // Each new day gets a random UUID written without hyphens, and
                                    // OperationTask adds them to the target template inside a
                                    // transaction.
                                    ArrayList arrayList = new ArrayList();
                                    Iterator it = IntMath.range(0, missingCount).iterator();
                                    while (((IntStepIterator) it).hasMore) {
                                        ((IntStepIterator) it).nextInt();
                                        UUID randomUUID = UUID.randomUUID();
                                        randomUUID.getClass();
                                        arrayList.add(UuidStrings.toUnhyphenatedString(randomUUID));
                                    }
                                    TagSearchHelper.runInTransaction(true, new OperationTask(str4, arrayList, 3));
                                    // The template and the event's index are read again because
                                    // adding days changed the stored list. If either is gone, the
                                    // screen closes without copying.
                                    mealPlanTemplate2 = (MealPlanTemplate) MealPlanTemplatesSyncable.INSTANCE.getById(str4);
                                    if (mealPlanTemplate2 == null) {
                                        NavigationFragment missingTemplateNavigation = FragmentUtils.findNavigationFragment(addEntriesFragment);
                                        missingTemplateNavigation.getClass();
                                        missingTemplateNavigation.popFragment(true);
                                        return;
                                    }
                                    List refreshedIds = mealPlanTemplate2.getEventIds();
                                    eventIdsHolder.value = refreshedIds;
                                    int indexOf2 = refreshedIds.indexOf(eventIdHolder.value);
                                    indexHolder.value = indexOf2;
                                    if (indexOf2 == -1) {
                                        NavigationFragment missingEventNavigation = FragmentUtils.findNavigationFragment(addEntriesFragment);
                                        missingEventNavigation.getClass();
                                        missingEventNavigation.popFragment(true);
                                        return;
                                    }
                                }
                                // By this point the holders carry the current event id, its index
                                // and the id list that the copy task uses.
                                TagSearchHelper.runInTransaction(true, new ArchiveImportTask(mealPlanTemplate, str4, eventIdHolder, indexHolder, eventIdsHolder, 2));
                                String stripPrimaryPattern4 = SearchUtils.stripPrimaryPattern(mealPlanTemplate.getName(), "");
                                String stripPrimaryPattern5 = SearchUtils.stripPrimaryPattern(mealPlanTemplate2.getName(), "");
                                Spanned formattedHtml4 = ResourceStrings.getFormattedHtml(new Object[]{stripPrimaryPattern4, stripPrimaryPattern5}, R.string.added_template_to_template_toast_message);
                                FlagBuilder.make(eventsFragment.getView(), formattedHtml4, null, false, null, null, null, 252).show();
                            }
                        }
                    }
                }
                // Reached after every finished or skipped branch of this case that did not already
                // return.
                NavigationFragment hostNavigation = FragmentUtils.findNavigationFragment(addEntriesFragment);
                hostNavigation.getClass();
                hostNavigation.popFragment(true);
                return;
            case 25:
                FragmentUtils.dismiss((EditCalendarEventItemFragment) obj);
                return;
            case 26:
                MealPlanAddIngredientsFragment mealPlanAddIngredientsFragment = (MealPlanAddIngredientsFragment) obj;
                ListFolderRegistry.INSTANCE.getClass();
                // Opens a list picker over all lists, titled for recipe ingredients; the result
                // comes back through the fragment's dateLauncher.
                Bundle pickerArgs = IntentFactory.createPickerArgs(ListFolderRegistry.getLists(), null, mealPlanAddIngredientsFragment.getString(R.string.list_for_recipe_ingredients), null, null, 26);
                mealPlanAddIngredientsFragment.launchActivity(IntentFactory.createPickerIntent(mealPlanAddIngredientsFragment.requireContext(), pickerArgs), mealPlanAddIngredientsFragment.dateLauncher, null);
                return;
            case 27:
                ((EditLabelFragment) obj).handleCancel();
                return;
            // Every action value not matched above lands here, so the target must be a
            // MealPlanNotesPromoFragment.
            default:
                ((MealPlanNotesPromoFragment) obj).exitSearch();
                return;
        }
    }
}
