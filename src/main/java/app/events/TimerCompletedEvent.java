/*
 * Immutable event describing a finished timer by id, step number, display name, recipe id and an
 * optional event id. It has value-based equals, hashCode and toString.
 */
package app.events;

import kotlin.jvm.internal.Intrinsics;

import views.SignatureEncoder;
import app.grocery.ui.GroceryHelpers;

public final class TimerCompletedEvent {
    public final int timerId;
    public final String displayName;
    public final String recipeId;
    public final int stepNumber;
    public final String eventId;

    /**
     * The argument order puts stepNumber second, unlike the field order. getClass() throws
     * NullPointerException for a null displayName or recipeId. eventId is the only reference that
     * may be null.
     */
    public TimerCompletedEvent(int timerId, int stepNumber, String displayName, String recipeId, String eventId) {
        displayName.getClass();
        recipeId.getClass();
        this.timerId = timerId;
        this.displayName = displayName;
        this.recipeId = recipeId;
        this.stepNumber = stepNumber;
        this.eventId = eventId;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TimerCompletedEvent)) {
            return false;
        }
        TimerCompletedEvent timerCompletedEvent = (TimerCompletedEvent) obj;
        // Two events are equal only when all five fields match. Intrinsics.areEqual treats two
        // null eventIds as equal.
        return this.timerId == timerCompletedEvent.timerId && Intrinsics.areEqual(this.displayName, timerCompletedEvent.displayName) && Intrinsics.areEqual(this.recipeId, timerCompletedEvent.recipeId) && this.stepNumber == timerCompletedEvent.stepNumber && Intrinsics.areEqual(this.eventId, timerCompletedEvent.eventId);
    }

    public final int hashCode() {
        // Folds in timerId, displayName, recipeId and stepNumber through the SignatureEncoder
        // helpers with factor 31. It then adds eventId's hash, or 0 when eventId is null, so every
        // field compared in equals feeds the hash.
        int hash = SignatureEncoder.mixIntHash(this.stepNumber, SignatureEncoder.mixHash(SignatureEncoder.mixHash(Integer.hashCode(this.timerId) * 31, this.displayName, 31), this.recipeId, 31), 31);
        String eventId = this.eventId;
        return hash + (eventId == null ? 0 : eventId.hashCode());
    }

    public final String toString() {
        int timerId = this.timerId;
        String displayName = this.displayName;
        String recipeId = this.recipeId;
        int stepNumber = this.stepNumber;
        String eventId = this.eventId;
        StringBuilder sb = new StringBuilder("TimerCompletedEvent(timerId=");
        sb.append(timerId);
        sb.append(", displayName=");
        sb.append(displayName);
        sb.append(", recipeId=");
        sb.append(recipeId);
        sb.append(", stepNumber=");
        sb.append(stepNumber);
        sb.append(", eventId=");
        // Lists all five fields in declaration order inside TimerCompletedEvent(...).
        return GroceryHelpers.appendTwo(sb, eventId, ")");
    }
}
