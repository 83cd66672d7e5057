/*
 * Shows a calendar in a dialog for picking one date or several, and hands the chosen dates back as
 * a fragment result. onCreate fills mSelectedDates from saved state, then from the arguments, then
 * with today; onCreateDialog inflates the layout, marks those dates, sets the date range, first
 * weekday, selection mode and listeners, and adds Save and Cancel buttons only in multi-select
 * mode. onResume sizes the window by orientation, onSaveInstanceState keeps the dates as
 * milliseconds, and submitSelectedDates sends them sorted under the key read from the arguments
 * before dismissing.
 */
package app.mealplan;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import dialogs.AlertParams;
import app.search.CalendarUtils;
import app.ui.ActionDispatcher;
import app.ui.ActionDispatcher2;
import app.ui.BaseDialogFragment;
import app.ui.ConfirmDialogListener;
import app.ui.MonthYearPickerDialog;
import calendar.CalendarAdapter;
import calendar.CalendarViewBuilder;
import calendar.CalendarDay;
import collections.ArrayUtils;
import collections.CollectionUtils2;
import collections.ListUtils;
import collections.MapUtils;
import com.prolificinteractive.materialcalendarview.ALCalendarView;
import com.lorribex.anylist.R;
import databinding.FilterBarBinding;
import math.CalendarDecorators;
import dialogs.ListDialogBuilder;
import app.search.ErrorReporter;
import app.ui.BaseFragment;
import androidx.core.graphics.Insets;
import lazy.LazyValue;
import checks.Preconditions;
import app.util2.DateConverter;
import helpers.ViewBinder;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

public final class SelectDatesDialogFragment extends BaseDialogFragment {
    /**
     * Dates chosen so far, filled in onCreate; onCreateDialog, onSaveInstanceState and
     * submitSelectedDates throw an uninitialized error if it is still null.
     */
    public Set mSelectedDates;
    /**
     * Set in onCreateDialog and cleared in onDestroyView; refreshHighlightedDates needs it set.
     */
    public FilterBarBinding binding;
    /**
     * Both lazy values are filled on first use by an ArgumentReader, index 0 for the multi-select
     * flag and index 1 for the result key.
     */
    public final LazyValue multiSelectFlag;
    public final LazyValue resultKey;

    public SelectDatesDialogFragment() {
        ArgumentReader multiSelectReader = new ArgumentReader(this, 0);
        multiSelectFlag = new LazyValue(multiSelectReader);
        ArgumentReader resultKeyReader = new ArgumentReader(this, 1);
        resultKey = new LazyValue(resultKeyReader);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Drops the view references once the view is gone.
        binding = null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // The window is first made a square with the shorter side of the visible frame;
                // the setLayout call at the end then replaces both sizes.
                Rect displayRect = new Rect();
                window.getDecorView().getWindowVisibleDisplayFrame(displayRect);
                int minDimension = Math.min(displayRect.width(), displayRect.height());
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = minDimension;
                layoutParams.height = minDimension;
                window.setAttributes(layoutParams);
                Rect decorViewDisplayFrame = new Rect();
                window.getDecorView().getWindowVisibleDisplayFrame(decorViewDisplayFrame);
                View decorView = window.getDecorView();
                WindowInsetsCompat windowInsets = ViewCompat.getRootWindowInsets(decorView);
                Integer positiveValue = null;
                Insets insets;
                if (windowInsets != null) {
                    insets = windowInsets.getInsets(647);
                } else {
                    insets = null;
                }
                // Width available between the left and right insets
                int width = decorViewDisplayFrame.width();
                int safeContentWidth = 0;
                int contentWidth = width - (insets != null ? insets.left : 0) - (insets != null ? insets.right : 0);
                // A negative result is clamped to 0, and 0 then falls back to the full frame
                // width. E.g. a 1080 frame with insets 0 and 48 gives 1032.
                if (contentWidth >= 0) {
                    safeContentWidth = contentWidth;
                }
                decorViewDisplayFrame.height();
                Integer positiveContentWidth = safeContentWidth;
                if (safeContentWidth <= 0) {
                    positiveContentWidth = null;
                }
                int availableWidth;
                if (positiveContentWidth != null) {
                    availableWidth = positiveContentWidth;
                } else {
                    availableWidth = decorViewDisplayFrame.width();
                }
                int orientation = getResources().getConfiguration().orientation;
                int layoutWidth = -2;
                int layoutHeight;
                // Landscape: the width is the smaller of the available width and the landscape
                // maximum when both are positive, else whichever is positive, else wrap content
                // (-2); the height matches the parent (-1).
                if (orientation == 2) {
                    int maxWidth = getResources()
                            .getDimensionPixelSize(R.dimen.meal_plan_select_date_dialog_landscape_max_width);
                    if (availableWidth > 0 && maxWidth > 0) {
                        layoutWidth = Math.min(availableWidth, maxWidth);
                    } else {
                        Integer positiveAvailableWidth = availableWidth;
                        if (availableWidth <= 0) {
                            positiveAvailableWidth = null;
                        }
                        if (positiveAvailableWidth != null) {
                            layoutWidth = positiveAvailableWidth;
                        } else {
                            Integer boxedMaxWidth = maxWidth;
                            if (maxWidth > 0) {
                                positiveValue = boxedMaxWidth;
                            }
                            if (positiveValue != null) {
                                layoutWidth = positiveValue;
                            }
                        }
                    }
                    layoutHeight = -1;
                } else {
                    // Portrait: the dimension acts as a lower bound, e.g. available 1080 and
                    // minimum 900 give 1080; a non-positive result falls back to wrap content, and
                    // the height wraps.
                    int minWidth = getResources()
                            .getDimensionPixelSize(R.dimen.meal_plan_select_date_dialog_portrait_min_width);
                    if (availableWidth > 0) {
                        minWidth = Math.max(availableWidth, minWidth);
                    }
                    Integer boxedMinWidth = minWidth;
                    if (minWidth > 0) {
                        positiveValue = boxedMinWidth;
                    }
                    layoutWidth = positiveValue != null ? positiveValue.intValue() : -2;
                    layoutHeight = -2;
                }
                window.setLayout(layoutWidth, layoutHeight);
            }
            return;
        }
        // Without a dialog no sizing happens and the problem is reported instead.
        ErrorReporter.report("DialogFragment ", this, " does not have a Dialog.");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Dates are saved as epoch milliseconds under the same key that onCreate reads first.
        Iterable selectedDates = mSelectedDates;
        if (selectedDates == null) {
            Preconditions.throwUninitialized("mSelectedDates");
            throw null;
        }
        ArrayList times = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(selectedDates, 10));
        for (Date date : (Iterable<Date>) selectedDates) {
            times.add(Long.valueOf(date.getTime()));
        }
        outState.putLongArray("com.lorribex.anylist.selected_date", ListUtils.toLongArray(times));
    }

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // Attaches a MealPlanViewAction for the decor view through the same helper and
                    // code used on the content root in onCreateDialog.
                    com.google.android.gms.internal.play_billing.m1_2.h(decorView, 527, new MealPlanViewAction(decorView, 0));
                }
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_select_date, null, false);
        // missingId always names the view looked up next, so the error at the end names the first
        // one not found.
        int missingId = R.id.meal_plan_select_dates_calendar_view;
        ALCalendarView calendarView = (ALCalendarView) ViewBinder.findChildViewById(view, R.id.meal_plan_select_dates_calendar_view);
        if (calendarView != null) {
            missingId = R.id.meal_plan_select_dates_scroll_view;
            NestedScrollView scrollView = (NestedScrollView) ViewBinder.findChildViewById(view, R.id.meal_plan_select_dates_scroll_view);
            if (scrollView != null) {
                missingId = R.id.meal_plan_select_dates_title_view;
                TextView titleView = (TextView) ViewBinder.findChildViewById(view, R.id.meal_plan_select_dates_title_view);
                if (titleView != null) {
                    this.binding = new FilterBarBinding((RelativeLayout) view, calendarView, scrollView, titleView);
                    titleView.setText(isMultiSelect() ? getString(R.string.meal_plan_multiple_dates_picker_title)
                            : getString(R.string.meal_plan_date_picker_title));
                    ALCalendarView mealPlanCalendarView = (ALCalendarView) binding.calendarView;
                    NestedScrollView mealPlanScrollView = (NestedScrollView) binding.scrollView;
                    RelativeLayout dialogContentRoot = (RelativeLayout) binding.root;
                    com.google.android.gms.internal.play_billing.m1_2.h(dialogContentRoot, 527,
                            new ActionDispatcher2(11, mealPlanCalendarView, mealPlanScrollView));
                    // Limits the calendar to the selectable date range and sets the first day of
                    // the week, then build() applies these settings.
                    CalendarViewBuilder config = mealPlanCalendarView.state.edit();
                    Locale locale = CalendarUtils.locale;
                    config.minimumDate = CalendarDay.from(DateConverter.toLocalDate2(CalendarUtils.minimumSelectableDate()));
                    config.maximumDate = CalendarDay.from(DateConverter.toLocalDate2(CalendarUtils.maximumSelectableDate()));
                    // A firstDayOfWeek() value of 1 gives SUNDAY, 2 gives MONDAY, and so on.
                    config.firstDayOfWeek = java.time.DayOfWeek.SUNDAY.plus(CalendarUtils.firstDayOfWeek() - 1);
                    config.build();
                    mealPlanCalendarView.setSelectionMode(isMultiSelect() ? 2 : 1);
                    Set selectedDates = mSelectedDates;
                    if (selectedDates == null) {
                        Preconditions.throwUninitialized("mSelectedDates");
                        throw null;
                    }
                    for (Date date : (Set<Date>) selectedDates) {
                        CalendarDay day = CalendarDay.from(DateConverter.toLocalDate2(date));
                        // Dates that give no calendar day are skipped.
                        if (day == null) {
                            continue;
                        }
                        mealPlanCalendarView.adapter.setDateSelected(day, true);
                    }
                    Set currentSelection = mSelectedDates;
                    if (currentSelection == null) {
                        Preconditions.throwUninitialized("mSelectedDates");
                        throw null;
                    }
                    // The calendar opens on the first date in the set, or on today when the set is
                    // empty.
                    Date date = (Date) ListUtils.firstOrNull(currentSelection);
                    if (date == null) {
                        Locale todayLocale = CalendarUtils.locale;
                        date = CalendarUtils.today();
                    }
                    mealPlanCalendarView.setCurrentDate(CalendarDay.from(DateConverter.toLocalDate2(date)));
                    mealPlanCalendarView.setOnDateChangedListener(new CalendarSelectionListener(this));
                    mealPlanCalendarView.setOnMonthChangedListener(new CalendarSelectionListener(this));
                    // Runs only after binding is set above, since it reads the calendar view from
                    // it.
                    refreshHighlightedDates();
                    mealPlanCalendarView.setOnTodayClickListener(new CalendarDayClickListener(this, 0));
                    mealPlanCalendarView.setOnTitleClickListener(new CalendarDayClickListener(this, 1));
                    ListDialogBuilder builder = new ListDialogBuilder(context);
                    AlertParams params = builder.params;
                    params.view = (RelativeLayout) binding.root;
                    // Only multi-select gets buttons: Save goes through a ConfirmDialogListener
                    // and Cancel has no listener; single-select adds none here.
                    if (isMultiSelect()) {
                        builder.setPositiveButton(R.string.save, new ConfirmDialogListener(this, 6));
                        params.negativeButtonText = params.context.getText(R.string.cancel);
                        params.negativeButtonListener = null;
                    }
                    Dialog dialog = builder.create();
                    // A tap outside the dialog cancels it.
                    dialog.setCanceledOnTouchOutside(true);
                    return dialog;
                }
            }
        }
        // Reports which view is missing and returns null, so no dialog is built.
        com.google.protobuf.a_2.k("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }

    public final void submitSelectedDates() {
        Set selectedDates = mSelectedDates;
        Bundle contextBundle = null;
        if (selectedDates == null) {
            Preconditions.throwUninitialized("mSelectedDates");
            throw null;
        }
        // Dates are sent in the order ListUtils.sorted gives, as epoch milliseconds.
        Iterable sortedDates = ListUtils.sorted(selectedDates);
        // The context bundle from the arguments in n0, if any, is passed back in the result as it
        // is.
        Bundle arguments = this.n0;
        if (arguments != null) {
            contextBundle = arguments.getBundle("com.lorribex.anylist.context_bundle");
        }
        Bundle result = new Bundle();
        ArrayList times = new ArrayList<>(CollectionUtils2.collectionSizeOrDefault(sortedDates, 10));
        for (Date date : (Iterable<Date>) sortedDates) {
            times.add(Long.valueOf(date.getTime()));
        }
        result.putLongArray("com.lorribex.anylist.result_selected_dates", ListUtils.toLongArray(times));
        if (contextBundle != null) {
            result.putBundle("com.lorribex.anylist.context_bundle", contextBundle);
        }
        // The result goes to the parent fragment manager under resultKey, and only then does the
        // dialog close.
        getParentFragmentManager().setFragmentResult((String) resultKey.getValue(), result);
        dismiss();
    }

    public final boolean isMultiSelect() {
        return (Boolean) multiSelectFlag.getValue();
    }

    /**
     * Clears the decorators, adds highlights for the dates highlightedDatesForMonth gives for the
     * shown month, then adds a TodayDecorator last; after each change the list is handed to the
     * adapter again and invalidated.
     */
    public final void refreshHighlightedDates() {
        ALCalendarView calendarView = (ALCalendarView) binding.calendarView;
        ArrayList decorators = calendarView.decorators;
        decorators.clear();
        CalendarAdapter adapter = calendarView.adapter;
        adapter.decorators = decorators;
        adapter.invalidateDecorators();
        Locale locale = CalendarUtils.locale;
        LocalDate date = calendarView.getCurrentDate().date;
        decorators.addAll(CalendarDecorators.forDates(CalendarUtils.highlightedDatesForMonth(date)));
        CalendarAdapter highlightAdapter = calendarView.adapter;
        highlightAdapter.decorators = decorators;
        highlightAdapter.invalidateDecorators();
        decorators.add(new TodayDecorator(true));
        CalendarAdapter todayAdapter = calendarView.adapter;
        todayAdapter.decorators = decorators;
        todayAdapter.invalidateDecorators();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int index = 0;
        long[] savedTimes;
        Set selectedDates;
        // Saved state wins over the arguments, which win over a set holding only today; the first
        // two are read under the same key.
        if (savedInstanceState != null
                && (savedTimes = savedInstanceState.getLongArray("com.lorribex.anylist.selected_date")) != null) {
            ArrayList dates = new ArrayList<>(savedTimes.length);
            int length = savedTimes.length;
            for (; index < length; index++) {
                long time = savedTimes[index];
                dates.add(new Date(time));
            }
            // Repeated times collapse into one entry in the set.
            selectedDates = ListUtils.toMutableSet(dates);
        } else {
            BaseBundle arguments = this.n0;
            long[] argumentTimes;
            if (arguments != null && (argumentTimes = arguments.getLongArray("com.lorribex.anylist.selected_date")) != null) {
                ArrayList dates = new ArrayList<>(argumentTimes.length);
                int length = argumentTimes.length;
                for (; index < length; index++) {
                    long time = argumentTimes[index];
                    dates.add(new Date(time));
                }
                selectedDates = ListUtils.toMutableSet(dates);
            } else {
                Locale locale = CalendarUtils.locale;
                Date[] dates = {CalendarUtils.today()};
                LinkedHashSet todaySet = new LinkedHashSet<>(MapUtils.mapCapacity(1));
                ArrayUtils.toCollection(dates, todaySet);
                selectedDates = todaySet;
            }
        }
        mSelectedDates = selectedDates;
        // A month-year picker restored under this tag gets a fresh yearPickerState pointing at
        // this fragment's goToMonthYear.
        Fragment monthYearPicker = getChildFragmentManager().findFragmentByTag("month_year_picker_fragment");
        if (monthYearPicker instanceof MonthYearPickerDialog) {
            ((MonthYearPickerDialog) monthYearPicker).yearPickerState = new ActionDispatcher(2, this,
                    SelectDatesDialogFragment.class, "goToMonthYear", "goToMonthYear(II)V", 0, 0, 25);
        }
    }
}
