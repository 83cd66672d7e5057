/*
 * Holds one named property value with its origin, creation time, active flag, a trigger event name
 * with parameters, and two further event payloads each paired with a duration, and flattens all of
 * it into a Parcel. An instance is built either from the full argument list or by copying another
 * instance, and writeToParcel then emits each field under a fixed numeric id.
 */
package app.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import app.shopping.SafeParcelWriter;
import client.ParcelableCreator;
import checks.Preconditions;

public final class ConditionalProperty extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConditionalProperty> CREATOR = new ParcelableCreator(8);
    public String name;
    public String origin;
    public final DescriptorChangedEvent timedOutEvent;
    public final long triggerTime;
    public long timeToLive;
    public DescriptorChangedEvent expiredEvent;
    public boolean active;
    public long creationTime;
    public String triggerEventName;
    public final DescriptorChangedEvent triggerParameters;
    public PropertyValue value;

    /**
     * The eighth argument is stored in timeToLive, the ninth in expiredEvent, the tenth in
     * triggerTime and the eleventh in timedOutEvent, so callers must order their values by these
     * fields.
     */
    public ConditionalProperty(String name, String origin, PropertyValue value, long created, boolean active, String triggerName, DescriptorChangedEvent triggerParams, long triggerTimeoutMs, DescriptorChangedEvent timedoutData, long triggerDurationMs, DescriptorChangedEvent expiredData) {
        this.name = name;
        this.origin = origin;
        this.value = value;
        this.creationTime = created;
        this.active = active;
        this.triggerEventName = triggerName;
        this.triggerParameters = triggerParams;
        this.timeToLive = triggerTimeoutMs;
        this.expiredEvent = timedoutData;
        this.triggerTime = triggerDurationMs;
        this.timedOutEvent = expiredData;
    }

    /**
     * Copies field by field, so the new instance shares the same PropertyValue and event objects
     * with the source rather than duplicating them; checkNotNull rejects a null source before any
     * field is read.
     */
    public ConditionalProperty(ConditionalProperty conditionalProperty) {
        Preconditions.checkNotNull(conditionalProperty);
        this.name = conditionalProperty.name;
        this.origin = conditionalProperty.origin;
        this.value = conditionalProperty.value;
        this.creationTime = conditionalProperty.creationTime;
        this.active = conditionalProperty.active;
        this.triggerEventName = conditionalProperty.triggerEventName;
        this.triggerParameters = conditionalProperty.triggerParameters;
        this.timeToLive = conditionalProperty.timeToLive;
        this.expiredEvent = conditionalProperty.expiredEvent;
        this.triggerTime = conditionalProperty.triggerTime;
        this.timedOutEvent = conditionalProperty.timedOutEvent;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The token from beginObjectHeader must be handed to finishObjectHeader at the end to
        // close the object; the fields in between go out under ids 2 through 12 in declaration
        // order, and changing an id or its order changes the parcel layout.
        int token = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 2, this.name);
        SafeParcelWriter.writeString(parcel, 3, this.origin);
        SafeParcelWriter.writeParcelable(parcel, 4, this.value, flags);
        long temp = this.creationTime;
        // Primitive fields are written as a header carrying the id and byte size, 8 for a long,
        // followed by the raw value.
        SafeParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(temp);
        // The boolean travels as an int, 1 for true and 0 for false, under a 4-byte header.
        int temp2 = this.active ? 1 : 0;
        SafeParcelWriter.writeHeader(parcel, 6, 4);
        parcel.writeInt(temp2);
        SafeParcelWriter.writeString(parcel, 7, this.triggerEventName);
        SafeParcelWriter.writeParcelable(parcel, 8, this.triggerParameters, flags);
        temp = this.timeToLive;
        SafeParcelWriter.writeHeader(parcel, 9, 8);
        parcel.writeLong(temp);
        SafeParcelWriter.writeParcelable(parcel, 10, this.expiredEvent, flags);
        temp = this.triggerTime;
        SafeParcelWriter.writeHeader(parcel, 11, 8);
        parcel.writeLong(temp);
        SafeParcelWriter.writeParcelable(parcel, 12, this.timedOutEvent, flags);
        SafeParcelWriter.finishObjectHeader(parcel, token);
    }
}
