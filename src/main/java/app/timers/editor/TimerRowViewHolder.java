/*
 * View holder for a timer row, used for two row models. A running timer (TimerItemData) is shown
 * read-only with swipe-to-cancel labels. A completed timer (CompletedTimerRow) gets quick buttons
 * that add 30 seconds, 1 minute or 5 minutes. bind dispatches on the model type and either resets
 * or reuses the per-row state in boundTimer, timerState and timerOperation. extendTimer changes
 * that state when a quick button is pressed: it extends a timer this row already restarted, or
 * creates a new one in TimerManager. unbind clears listeners, the photo and the state so a
 * recycled holder starts empty.
 */
package app.timers.editor;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.ActiveTimer;
import app.core.BaseTable;
import app.core.TagSearchHelper;
import app.core.Recipe;
import app.core.RecipeStore;
import app.core.TimeComponents;
import app.core.TimerManager;
import app.events.AnalyticsTracker;
import app.events.EventBusHolder;
import app.melnomex.BaseRowViewHolder;
import app.melnomex.ImageLoadable;
import app.mealplan.ClickHandler;
import app.recycler.ListItem;
import app.search.ErrorReporter;
import app.search.ResourceStrings;
import app.shopping.TimerRowViews;
import app.sync.KeyHolder;
import app.ui.ActionDispatcher2;
import app.util2.AppLog;
import databinding.FullRecipeBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import regex.StringUtils;
import runtime.ClassMappings;
import swipe.SwipeDragCallbacks;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.lorribex.anylist.R;

public final class TimerRowViewHolder extends BaseRowViewHolder
        implements ImageLoadable, SwipeDragCallbacks {

    /**
     * Inflated without attaching to the parent, because the RecyclerView adds the item view
     * itself.
     */
    private static View inflateRow(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_timer_row, parent, false);
    }

    /**
     * Rows never take part in drag reordering. Swiping depends on swipeEnabled, which each bind
     * sets.
     */
    @Override
    public boolean isDragEnabled() {
        return false;
    }

    /**
     * Set from the row's clickable flag for running timers. Completed-timer rows always set it to
     * false.
     */
    public boolean swipeEnabled;

    @Override
    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    // ---------------------------------------------------------------------------------------------
    // Appearance

    public final MaterialButton add30SecondsButton;
    public final MaterialButton add1MinuteButton;
    public final MaterialButton add5MinutesButton;
    public final MaterialButton viewRecipeButton;
    public final ShapeableImageView recipeImage;
    public final ShapeableImageView timerIcon;
    public final TextView timerNameText;
    public final TextView remainingTimeText;
    public final TextView recipeInfoText;
    public final LinearLayout quickTimeButtons;
    public final View disclosureChevron;
    public final View bottomDivider;
    public final View rowContentView;
    public final FullRecipeBinding deleteBackground;
    /**
     * Returned through getPlaceholderId to the image loading base while a recipe photo loads.
     */
    public final int placeholderResId;
    /**
     * Photo id of the bound recipe, or null. It is read through getPhotoFileName and cleared on
     * unbind.
     */
    public String photoFileName;

    /**
     * Read once from the theme attribute timerRowShowRecipeButton, defaulting to false. Completed
     * rows with a recipe get the view-recipe button when it is true and only a chevron when it is
     * false.
     */
    public final boolean showRecipeButton;

    // ---------------------------------------------------------------------------------------------
    // State

    @Nullable
    public TimerOperation timerOperation;
    /**
     * boundTimer and timerOperation describe the completed timer this holder shows. Both are null
     * for running-timer rows and after unbind. With a null operation, quick-button presses do
     * nothing, and onBind compares boundTimer's id to spot a rebind of the same timer.
     */
    @Nullable
    public TimerAlertItem boundTimer;
    /**
     * State drawn by showRemainingState. Running-timer binds and unbind reset it to
     * TimerStateIdle.
     */
    public TimerState timerState;

    // ---------------------------------------------------------------------------------------------
    // Construction

    public TimerRowViewHolder(ViewGroup parent) {
        super(inflateRow(parent));

        View view = itemView;
        this.recipeImage = view.findViewById(R.id.recipe_image);
        this.timerIcon = view.findViewById(R.id.timer_icon);
        this.remainingTimeText =  view.findViewById(R.id.remaining_time_text);
        this.timerNameText =  view.findViewById(R.id.timer_name_text);
        this.recipeInfoText = view.findViewById(R.id.recipe_info_text);
        this.bottomDivider = view.findViewById(R.id.bottom_divider);
        this.rowContentView = view.findViewById(R.id.row_content_view);
        this.viewRecipeButton = view.findViewById(R.id.view_recipe_button);
        this.deleteBackground = FullRecipeBinding.bind(view.findViewById(R.id.delete_row_background_binding));
        this.disclosureChevron = view.findViewById(R.id.disclosure_chevron);
        this.quickTimeButtons = view.findViewById(R.id.quick_time_buttons_container);
        this.add30SecondsButton = view.findViewById(R.id.add_30_seconds_button);
        this.add1MinuteButton = view.findViewById(R.id.add_1_minute_button);
        this.add5MinutesButton = view.findViewById(R.id.add_5_minutes_button);

        // Use the same placeholder as recipe rows.
        this.placeholderResId = R.drawable.recipe_placeholder;

        // TimerStateIdle.INSTANCE is the idle state, which showRemainingState renders as
        // 00:00.
        this.timerState = TimerStateIdle.INSTANCE;

        final Context context = view.getContext();
        final int attrResIds[] = new int[] {R.attr.timerRowShowRecipeButton};

        // With a single attribute the value sits at index 0. The TypedArray must be recycled once
        // read.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrResIds);
        this.showRecipeButton = a.getBoolean(0, false);
        a.recycle();
    }

    // ---------------------------------------------------------------------------------------------
    // Base Class Overrides.

    @Override
    public ImageView getImageView2() {
        return recipeImage;
    }

    @Override
    public String getPhotoFileName() {
        return photoFileName;
    }

    @Override
    public Integer getPlaceholderId() {
        return placeholderResId;
    }

    // ---------------------------------------------------------------------------------------------
    // Base Class Overrides. Binding

    @Override
    public void bind(ListItem item) {
        super.bind(item);

        // Any other ListItem type is a programming error and fails at once, naming its class.
        if (item instanceof TimerItemData) {
            onBind((TimerItemData) item);
        } else if (item instanceof CompletedTimerRow) {
            onBind((CompletedTimerRow) item);
        } else {
            final Class<?> cls = item.getClass();
            throw new IllegalStateException(
                    "Unexpected ItemData type: " + ClassMappings.nameOf(cls));
        }
    }

    /**
     * Running-timer rows carry no completed-timer state. Clearing these fields keeps a holder
     * recycled from a completed row from extending that old timer.
     */
    private void onBind(TimerItemData row) {
        this.timerOperation = null;
        this.boundTimer = null;
        this.timerState = TimerStateIdle.INSTANCE;

        this.rowContentView.setClickable(false);

        // Set the cancel text on the swipe background labels.
        {
            // Both swipe directions show the same cancel text with no icon. TimerRowViews may
            // return null or a non-TextView, and these checks tolerate both.
            final String cancelText = row.cancelText;
            final View bottomText = TimerRowViews.startSwipeLabel(this);
            if (bottomText instanceof TextView) {
                ((TextView) bottomText).setText(cancelText);
            }
            final View topText = TimerRowViews.endSwipeLabel(this);
            if (topText instanceof TextView) {
                ((TextView) topText).setText(cancelText);
            }

            // Clear the background icons.
            ((ImageView) deleteBackground.startIcon).setImageDrawable(null);
            ((ImageView) deleteBackground.endIcon).setImageDrawable(null);

            // Make both labels visible.
            final View topView = TimerRowViews.startSwipeLabel(this);
            if (topView != null) topView.setVisibility(View.VISIBLE);
            final View bottomView = TimerRowViews.endSwipeLabel(this);
            if (bottomView != null) bottomView.setVisibility(View.VISIBLE);
        }

        final ActiveTimer timer = row.timer;
        final String timerText = timer.getDisplayText();
        final String recipeId = timer.recipeId;

        // A running row can be swiped only when its model is clickable, which TimerItemData always
        // sets.
        this.swipeEnabled = row.clickable;

        // Hides every completed-row control a recycled holder may still show, and drops the old
        // recipe button listener.
        disclosureChevron.setVisibility(View.GONE);
        quickTimeButtons.setVisibility(View.GONE);
        viewRecipeButton.setVisibility(View.GONE);
        viewRecipeButton.setOnClickListener(null);

        // Bind data model
        timerNameText.setText(timerText);

        // Shows the live remaining time. Passing enabled as false lets the colour follow the
        // thresholds in setRemainingTime.
        setRemainingTime(timer.getRemainingMillis(), timer.isRunning(), false);
        bindRecipeImage(recipeId);
        bindRecipeName(recipeId);
        // Running rows place the divider below the timer info container, not against the parent
        // top.
        setTimerInfoAnchored(false);

        {
            if (!row.visible) {
                bottomDivider.setVisibility(View.GONE);
            } else {
                bottomDivider.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Completed-timer rows. selected serves as the last-item flag for the divider, and actions is
     * the row's TimerState.
     */
    private void onBind(CompletedTimerRow row) {
        final TimerAlertItem timer = row.timer;
        final boolean lastItem = row.selected;
        final TimerState state = row.actions;
        final int timerId = timer.timerId;
        final String timerText = timer.displayName;
        final String recipeId = timer.recipeId;

        // Rebinding the same timer while the held operation and the new model are both in
        // ActiveTimerState refreshes only the name, divider and buttons. The existing listeners
        // and operation are kept. For example, after extendTimer restarts timer 4, a rebind of
        // timer 4 takes this path.
        if (boundTimer != null &&
                boundTimer.timerId == timerId &&
                timerOperation != null) {
            final Object op = timerOperation.state;
            if ((op instanceof ActiveTimerState) && state instanceof ActiveTimerState) {
                timerNameText.setText(timerText);
                bottomDivider.setVisibility(lastItem ? View.VISIBLE : View.GONE);
                enableQuickButtons();
                return;
            }
        }

        // Otherwise the row is rebuilt from scratch. A new TimerOperation starts in the model's
        // state and replaces any operation left from an earlier timer.
        this.boundTimer = timer;
        this.timerState = state;
        this.timerOperation = new TimerOperation(this, timer);
        this.timerOperation.state = state;

        // Disable swiping on the row.
        this.swipeEnabled = false;

        // Completed timers show quick buttons that add 30s, 1m or 5m.
        {
            timerNameText.setText(timerText);

            quickTimeButtons.setVisibility(View.VISIBLE);
            add30SecondsButton.setContentDescription(ResourceStrings.getStringById(R.string.timer_add_30_seconds));
            add1MinuteButton.setContentDescription(ResourceStrings.getStringById(R.string.timer_add_1_minute));
            add5MinutesButton.setContentDescription(ResourceStrings.getStringById(R.string.timer_add_5_minutes));

            enableQuickButtons();
            // Choices 0, 1 and 2 become 30, 60 and 300 seconds in AddTimeClickListener.
            add30SecondsButton.setOnClickListener(new AddTimeClickListener(this, timer, 0));
            add1MinuteButton.setOnClickListener(new AddTimeClickListener(this, timer, 1));
            add5MinutesButton.setOnClickListener(new AddTimeClickListener(this, timer, 2));

            // Shows 00:00 in the urgent colour while idle or failed, or the live remaining time
            // once the timer was restarted.
            showRemainingState(this.timerState);
            bindRecipeImage(recipeId);
            bindRecipeName(recipeId);

            // With a recipe id, themes that enable the button show View Recipe and hide the
            // chevron. Other themes show only the chevron. Without a recipe id, neither is shown.
            final boolean canViewRecipe = showRecipeButton && !StringUtils.isBlank(recipeId);

            disclosureChevron.setVisibility(!canViewRecipe && !StringUtils.isBlank(recipeId) ? View.VISIBLE : View.GONE);
            viewRecipeButton.setVisibility(canViewRecipe ? View.VISIBLE : View.GONE);
            viewRecipeButton.setOnClickListener(canViewRecipe ? new ClickHandler(this, 26) : null);

            // Completed rows anchor the divider to the parent top, unlike running rows.
            setTimerInfoAnchored(true);

            if (lastItem) {
                bottomDivider.setVisibility(View.VISIBLE);
            } else {
                bottomDivider.setVisibility(View.GONE);
            }

            // Disable click on the row itself.
            rowContentView.setClickable(false);
        }
    }

    @Override
    public void unbind() {
        this.timerOperation = null;

        // Unregistering keeps bus events meant for an earlier binding from reaching this recycled
        // holder.
        final EventBus bus = EventBusHolder.bus;
        if (bus.isRegistered(this)) bus.unregister(this);

        // Clears the image and photo id so the next binding cannot show the previous recipe's
        // photo.
        this.showBitmap(null);
        this.photoFileName = null;
        this.boundTimer = null;
        this.timerState = TimerStateIdle.INSTANCE;

        this.add30SecondsButton.setOnClickListener(null);
        this.add1MinuteButton.setOnClickListener(null);
        this.add5MinutesButton.setOnClickListener(null);
        this.viewRecipeButton.setOnClickListener(null);

        rowContentView.setOnClickListener(null);
        rowContentView.setClickable(false);
    }

    public void bindRecipeName(String recipeId) {
        final String recipeName;
        // A null or blank id, an unknown recipe or a blank name hides the line. Otherwise the name
        // is formatted into timer_editor_recipe_name_with_for_prefix and shown.
        if (recipeId == null || StringUtils.isBlank(recipeId)) {
            recipeName = null;
        } else {
            final BaseTable recipes = RecipeStore.INSTANCE;
            final Recipe recipe = (Recipe) recipes.getById(recipeId);
            final String rawName = (recipe != null) ? recipe.getName() : null;
            if (rawName != null && !StringUtils.isBlank(rawName)) {
                recipeName = ResourceStrings.getFormattedString(
                        new Object[]{rawName},
                        R.string.timer_editor_recipe_name_with_for_prefix
                );
            } else {
                recipeName = null;
            }
        }

        final TextView view = recipeInfoText;
        if (recipeName != null) {
            view.setText(recipeName);
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void bindRecipeImage(@Nullable String recipeId) {
        // A blank id skips the lookup, so the row falls back to the default timer drawable.
        final Recipe recipe = StringUtils.isBlank(recipeId)
                ? null : (Recipe) RecipeStore.INSTANCE.getById(recipeId);

        // Set before the photo is loaded, so that `getPhotoFileName` returns
        // the value for the current binding.
        this.photoFileName = (recipe != null) ? recipe.getPhotoId() : null;

        final ShapeableImageView rImage = this.recipeImage;
        final ShapeableImageView timerIcon = this.timerIcon;

        final String photoId = (recipe != null) ? recipe.getPhotoId() : null;
        // Exactly one of the two image views is left visible. A recipe with a photo loads it, a
        // recipe without one shows its own icon resource, and no recipe shows the default
        // drawable.
        if (photoId != null) {
            loadPhoto();
            rImage.setVisibility(View.VISIBLE);
            timerIcon.setVisibility(View.GONE);
        } else {
            if (recipe != null) {
                timerIcon.setImageResource(recipe.getIconResource());
            } else {
                timerIcon.setImageResource(R.drawable.icon_sets_emoji_23f2);
            }

            rImage.setVisibility(View.GONE);
            timerIcon.setVisibility(View.VISIBLE);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Bindable Helper

    public void extendTimer(TimerAlertItem alert, int secondsToAdd) {
        // Null on running-timer rows and after unbind, so quick buttons there do nothing.
        final TimerOperation operation = timerOperation;
        if (operation == null) return;

        // CONFIRM feedback exists from Android 11 (R). Older releases fall back to VIRTUAL_KEY.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            itemView.performHapticFeedback(HapticFeedbackConstants.CONFIRM);
        } else {
            itemView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }

        final int timerId = alert.timerId;

        // Runs before either branch, so notifications are cancelled even when creating a timer
        // fails below.
        TimerManager.cancelAllNotifications();

        final Object op = operation.state;
        // ActiveTimerState means this row already restarted the timer, so the time is added to it
        // rather than creating another.
        if (op instanceof ActiveTimerState) {
            // Extend the already created timer.
            final int existingId = ((ActiveTimerState) op).timerId;
            // A zero or negative amount skips the extension but still records the active state.
            if (secondsToAdd > 0) {
                TimerManager.extendTimer(existingId,
                        TagSearchHelper.ofHoursMinutesSeconds(0, 0, secondsToAdd, 11).totalMillis);
            }
            // Recording ActiveTimerState again keeps the shortcut in onBind working for later
            // rebinds.
            operation.updateState(new ActiveTimerState(existingId), true);
        } else {
            // Create a new timer from the completed `TimerAlertItem`.
            final TimeComponents duration = TagSearchHelper.fromSecondsCapped(24, secondsToAdd);
            // The new timer's duration is only the added seconds, not the completed timer's
            // original length. It keeps the alert's name, recipe, event, step and step text range.
            final ActiveTimer timer = new ActiveTimer(
                    duration.hours, duration.minutes, duration.seconds,
                    alert.displayName, alert.recipeId, alert.eventId, "", alert.stepNumber,
                    alert.stepTextRange,
                    3585);

            final long durationMillis = timer.durationMillis;
            boolean created = false;

            // Creation needs a positive duration, exact-alarm permission, notification permission
            // and full-screen intent permission. Each missing permission is logged and ends in
            // TimerStateError.
            if (durationMillis > 0) {
                if (!TimerManager.canScheduleExact()) {
                    AppLog.log("TimerManager: Exact alarm permission required for timer creation");
                } else if (TimerManager.notificationsDisabled()) {
                    AppLog.log("TimerManager: Notification permission required for timer creation");
                } else if (TimerManager.isFullScreenIntentDisabled()) {
                    AppLog.log("TimerManager: Full-screen intent permission required for timer creation");
                } else {
                    // Removing the alert's id from the fallback map stops TimerAlertLauncher from
                    // alerting for it again. The same id becomes the new timer's key in
                    // TimerManager.timers.
                    TimerManager.fallbackNotifications.remove(Integer.valueOf(timerId));

                    // The current time is truncated to whole seconds before the duration is added.
                    // For example, 12,345,678 ms becomes 12,345,000 ms, and adding 60,000 ms gives
                    // an end time of 12,405,000 ms.
                    final long endTimeMillis = System.currentTimeMillis();
                    final long endTimeSeconds = endTimeMillis / 1000;
                    final long endTimeSnapped = endTimeSeconds * 1000;

                    final long endTimeMillis2 = endTimeSnapped + durationMillis;

                    // A blank name falls back to the formatted duration as the timer's display
                    // text.
                    final String maybeBlankDisplayText = timer.displayName;
                    final String displayText = !StringUtils.isBlank(maybeBlankDisplayText)
                            ? maybeBlankDisplayText
                            : ActiveTimer.formatTimerDuration(timer);

                    final ActiveTimer timer2 = ActiveTimer.copy(timer, null,
                            displayText, timerId, endTimeMillis2, 251);

                    TimerManager.timers.put(timerId, timer2);
                    TimerManager.scheduleAlarm(timer2);

                    TimerManager.persistTimers();

                    TimerManager.scheduleTick();
                    TimerManager.getNotifier().show(timer2);

                    // Moving to ActiveTimerState makes later quick-button presses on this row
                    // extend this timer instead of creating another one.
                    operation.updateState(new ActiveTimerState(timerId), true);

                    final kc.o_2 mixpanel = AnalyticsTracker.mixpanel;
                    mixpanel.h("did extend completed timer", null);

                    created = true;
                }
            }

            // Any failed check leaves the row in TimerStateError, which showRemainingState draws
            // as 00:00 in the urgent colour.
            if (!created) {
                operation.updateState(new TimerStateError(), true);
            }
        }

        // The buttons are re-enabled whatever the outcome, so the user can press again after a
        // failure.
        enableQuickButtons();
    }

    public void showRemainingState(TimerState op) {
        // Idle and error states show 00:00 in the urgent colour. An active state looks its timer
        // up in TimerManager and shows the remaining time with running colours, or 00:00 if the
        // timer is gone. Any other state type reaches throwNoWhenBranchMatched.
        if ((op instanceof TimerStateIdle) || (op instanceof TimerStateError)) {
            final long remainingMillis = 0;
            setRemainingTime(remainingMillis, false, true);
        } else if (op instanceof ActiveTimerState) {
            final ActiveTimer timer = TimerManager.getTimer(((ActiveTimerState) op).timerId);
            final long remainingMillis = (timer != null) ? timer.getRemainingMillis() : 0L;
            setRemainingTime(remainingMillis, true, false);
        } else {
            ErrorReporter.throwNoWhenBranchMatched();
        }
    }

    public void enableQuickButtons() {
        add30SecondsButton.setEnabled(true);
        add1MinuteButton.setEnabled(true);
        add5MinutesButton.setEnabled(true);
    }

    public void setRemainingTime(long remainingMillis, boolean running, boolean enabled) {
        // When enabled is true, the text is forced to the urgent colour. Otherwise a running timer
        // is urgent at 10,000 ms or less, warning from 10,001 ms up to 60,000 ms, and default
        // above that, while a stopped timer stays default. For example, 45,000 ms running is
        // warning and 90,000 ms running is default.
        final String remainingText;
        {
            // Zero or negative time shows 00:00 and is never passed to the formatter.
            if (remainingMillis > 0) {
                remainingText = ErrorReporter.formatElapsed(remainingMillis);
            } else {
                remainingText = "00:00";
            }

            remainingTimeText.setText(remainingText);
        }

        final int textColor;
        {
            final View rootView = itemView;
            if (enabled) {
                final int colorResId = R.color.timerUrgentColor;
                textColor = rootView.getContext().getColor(colorResId);
            } else {
                final Context context = rootView.getContext();
                if (running) {
                    if (remainingMillis <= 10000L) {
                        final int colorResId = R.color.timerUrgentColor;
                        textColor = context.getColor(colorResId);
                    } else if (10001L <= remainingMillis && remainingMillis < 60001L) {
                        final int colorResId = R.color.timerWarningColor;
                        textColor = context.getColor(colorResId);
                    } else {
                        final int colorResId = R.color.defaultTintColor;
                        textColor = context.getColor(colorResId);
                    }
                } else {
                    final int colorResId = R.color.defaultTintColor;
                    textColor = context.getColor(colorResId);
                }
            }
        }
        remainingTimeText.setTextColor(textColor);
    }

    public void setTimerInfoAnchored(boolean enable) {
        // Passing true pins the divider's top to the parent. Passing false places it below
        // timer_info_container. A value of -1 unsets a constraint, so only one top constraint is
        // active at a time.
        final View divider = bottomDivider;
        final ViewGroup.LayoutParams rawParams = divider.getLayoutParams();
        final ConstraintLayout.LayoutParams params =
                (rawParams instanceof ConstraintLayout.LayoutParams) ? (ConstraintLayout.LayoutParams) rawParams : null;
        // Layout params that are not ConstraintLayout's leave the divider untouched.
        if (params == null) return;

        // 0 anchors the divider to the parent.
        params.topToTop = enable ? 0 : -1;
        params.topToBottom = enable ? -1 : R.id.timer_info_container;
        divider.setLayoutParams(params);
    }

    // =============================================================================================
    // EventBus Handlers

    @Subscribe
    public void photoDidDownloadEvent(@NonNull KeyHolder downloadEvent) {
        // Only delivered while this holder is registered on the bus, and unbind unregisters it.
        this.onPhotoDownloaded(downloadEvent);
    }
}
