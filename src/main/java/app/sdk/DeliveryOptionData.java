/*
 * Holds one delivery option read from a JSON object by fromJson, orders options for display
 * through compareTo, and flattens them into a Parcel through writeToParcel. Instances are plain
 * mutable holders; fromJson sets every field except bannerResId.
 */
package app.sdk;

import android.os.Parcel;
import android.os.Parcelable;

import app.support.JsonResponse;

import client.ParcelableCreator;

/**
 * What the retailer picker shows of one delivery retailer from the vendor availability answer:
 * its names, texts and order. ParcelableCreator kind 20 reads it back in writeToParcel's order.
 */
public final class DeliveryOptionData implements Parcelable, Comparable<DeliveryOptionData> {
    public static final Parcelable.Creator<DeliveryOptionData> CREATOR = new ParcelableCreator(20);

    public String name;
    public String displayName;
    public String description;
    public String thingsToKnow;
    public boolean isPromoted;
    public String promotedText;
    public String promotedButton;
    public int version;
    public int priority;
    public boolean integratedShoppingEnabled;
    public String logoUrl;
    public String fulfilledBy;
    /**
     * fromJson never sets this, so parsed instances carry 0 unless a caller assigns it.
     */
    public int bannerResId;

    public static DeliveryOptionData fromJson(JsonResponse json) {
        DeliveryOptionData data = new DeliveryOptionData();
        data.name = json.getString("name");
        data.displayName = json.getString("displayName");
        data.description = json.getString("description");
        data.thingsToKnow = json.getString("thingsToKnow");
        data.isPromoted = json.getBoolean("isPromoted");
        data.promotedText = json.getString("promotedText");
        data.promotedButton = json.getString("promotedButton");
        data.version = json.getInt("version");
        data.priority = json.getInt("priority");
        JsonResponse integratedShopping = json.getObject("integratedShopping");
        // A missing integratedShopping object counts as disabled rather than failing.
        data.integratedShoppingEnabled = integratedShopping != null && integratedShopping.getBoolean("isEnabled");
        // The JSON key is spelled logoURL, unlike the field.
        data.logoUrl = json.getString("logoURL");
        data.fulfilledBy = json.getString("fulfilledBy");
        return data;
    }

    /** Lower priority values come first; equal priorities go by display name. */
    @Override
    public int compareTo(DeliveryOptionData other) {
        if (this.priority != other.priority) {
            // Integer.compare avoids the overflow that subtracting two extreme priorities could
            // cause.
            return Integer.compare(this.priority, other.priority);
        }
        // A null display name compares as empty, so at equal priority it sorts before any named
        // option: priority 1 null precedes priority 1 "Beta".
        String a = this.displayName != null ? this.displayName : "";
        String b = other.displayName != null ? other.displayName : "";
        return a.compareToIgnoreCase(b);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Adding, removing or reordering a write here shifts every later field the creator reads.
        parcel.writeString(this.name);
        parcel.writeString(this.displayName);
        parcel.writeString(this.description);
        parcel.writeString(this.thingsToKnow);
        // Booleans go out as a single byte, 1 or 0.
        parcel.writeByte((byte) (this.isPromoted ? 1 : 0));
        parcel.writeString(this.promotedText);
        parcel.writeString(this.promotedButton);
        parcel.writeInt(this.version);
        parcel.writeInt(this.priority);
        parcel.writeByte((byte) (this.integratedShoppingEnabled ? 1 : 0));
        parcel.writeString(this.logoUrl);
        parcel.writeString(this.fulfilledBy);
        parcel.writeInt(this.bannerResId);
    }
}
