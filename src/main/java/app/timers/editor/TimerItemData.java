/*
 * Wraps one ActiveTimer and a divider flag as an immutable row for the timer list. The constructor
 * builds a stable identifier from the notification id, or from the timer's hash code when there is
 * none. It also fixes the row as enabled, with the localised cancel text as its description, which
 * TimerRowViewHolder shows on both swipe backgrounds.
 */
package app.timers.editor;

import androidx.annotation.NonNull;

import app.core.ActiveTimer;
import app.recycler.ListItem;
import app.recycler.RowTypeRegistry;
import app.recycler.StableModel;
import app.search.ResourceStrings;
import checks.Preconditions;
import com.lorribex.anylist.R;

/**
 * Row model for a running timer. List diffing uses three levels: the identifier, isContentEqual for
 * the timer fields, and hasSameContent for the StableModel attributes.
 */
public final class TimerItemData implements ListItem, StableModel {

    /**
     * Each class that takes the next RowTypeRegistry.nextViewType gets its own view type. The number is
     * assigned at class initialisation, so it depends on the order in which classes load.
     */
    public static final int viewTypeId = RowTypeRegistry.nextViewType++;

    public final ActiveTimer timer;
    /**
     * Controls the bottom divider under the row in TimerRowViewHolder, not whether the row is
     * listed.
     */
    public final boolean visible;

    public final String identifier;
    public final int viewType;
    public final boolean clickable;
    public final String cancelText;

    public TimerItemData(ActiveTimer timer, boolean visible) {
        this.timer = timer;
        this.visible = visible;

        final Integer ntid = timer.notificationId;
        // For example, notificationId 7 gives "timer_7". A timer without one uses hashCode, so its
        // identifier only stays stable across list rebuilds while that hash code does.
        final int id = (ntid != null) ? ntid : timer.hashCode();
        this.identifier = "timer_" + id;
        this.viewType = viewTypeId;
        this.clickable = true;
        // Resolved once per row at construction, so hasSameContent compares the stored string and
        // does not read resources again.
        this.cancelText = ResourceStrings.getStringById(R.string.cancel);
    }

    @Override
    public String getIdentifier() {
        return identifier;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public boolean isContentEqual(@NonNull ListItem other) {
        // Any other ListItem type is never equal. For two timer rows, it checks notification id,
        // display text, duration, end time, recipe id, step number and the divider flag in turn,
        // and stops at the first difference.
        if (!(other instanceof TimerItemData)) {
            return false;
        }

        final ActiveTimer lt = this.timer;
        final ActiveTimer rt = ((TimerItemData) other).timer;
        if (!Preconditions.equal(lt.notificationId, rt.notificationId)) {
            return false;
        }

        if (!lt.getDisplayText().equals(rt.getDisplayText())) {
            return false;
        }

        if (lt.durationMillis != rt.durationMillis) {
            return false;
        }

        if (lt.endTimeMillis != rt.endTimeMillis) {
            return false;
        }

        if (!Preconditions.equal(lt.recipeId, rt.recipeId)) {
            return false;
        }

        if (lt.stepNumber != rt.stepNumber) {
            return false;
        }
        if (this.visible != ((TimerItemData) other).visible) {
            return false;
        }

        return true;
    }

    @Override
    public boolean isEnabled() {
        return clickable;
    }

    @Override
    public String getDescription() {
        return cancelText;
    }

    @Override
    public Integer getIconRes() {
        return null;
    }

    @Override
    public boolean hasSameContent(@NonNull ListItem other) {
        // An argument that is not a StableModel counts as the same content. Otherwise enabled
        // state, icon and description must all match.
        if (other instanceof StableModel) {
            StableModel o = (StableModel) other;
            if (this.isEnabled() != o.isEnabled()) return false;
            if (!Preconditions.equal(this.getIconRes(), o.getIconRes())) return false;
            if (!Preconditions.equal(this.getDescription(), o.getDescription())) return false;
        }
        return true;
    }
}
