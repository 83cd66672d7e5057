/*
 * Carries one completed timer's id, step number, name, recipe id and event id through a Parcel,
 * and compares items by the values of those five fields. writeToParcel and CREATOR must keep the
 * same field order: id, name, recipe id, step number, event id.
 */
package app.timers.editor;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * One completed timer as the alert screens list it; handed to the alert dialog in its arguments.
 */
public final class TimerAlertItem implements Parcelable {
    public static final Parcelable.Creator<TimerAlertItem> CREATOR = new Parcelable.Creator<TimerAlertItem>() {
        @Override
        public TimerAlertItem createFromParcel(Parcel in) {
            int timerId = in.readInt();
            String displayName = in.readString();
            String recipeId = in.readString();
            int stepNumber = in.readInt();
            // The event id is read last, as it is written; note that the constructor takes the
            // step number before the name, unlike the parcel order.
            return new TimerAlertItem(timerId, stepNumber, displayName, recipeId, in.readString());
        }

        @Override
        public TimerAlertItem[] newArray(int size) {
            return new TimerAlertItem[size];
        }
    };

    public final int timerId;
    public final int stepNumber;
    public final String displayName;
    public final String recipeId;
    public final String eventId;
    /** A completed timer carries no step text, so the range of its step text is empty. */
    public final ff.c_2 stepTextRange = ff.c_2.Z;

    public TimerAlertItem(int timerId, int stepNumber, String displayName, String recipeId, String eventId) {
        this.timerId = timerId;
        this.stepNumber = stepNumber;
        this.displayName = displayName;
        this.recipeId = recipeId;
        this.eventId = eventId;
    }

    @Override
    public int describeContents() {
        // Only ints and strings are written, so there are no file descriptors to flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // This order is the parcel's layout; changing it without changing createFromParcel
        // misreads every field after the change.
        out.writeInt(timerId);
        out.writeString(displayName);
        out.writeString(recipeId);
        out.writeInt(stepNumber);
        out.writeString(eventId);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TimerAlertItem)) {
            return false;
        }
        TimerAlertItem item = (TimerAlertItem) other;
        // stepTextRange is left out because it is the same constant for every item; null strings
        // compare equal through Objects.equals.
        return timerId == item.timerId && stepNumber == item.stepNumber && Objects.equals(displayName, item.displayName)
                && Objects.equals(recipeId, item.recipeId) && Objects.equals(eventId, item.eventId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(timerId, stepNumber, displayName, recipeId, eventId);
    }
}
