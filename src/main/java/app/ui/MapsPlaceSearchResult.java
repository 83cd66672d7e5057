/*
 * Serializable value holding a place's coordinates, name and address, with equality, hashing and a
 * readable toString over all four fields.
 */
package app.ui;

import java.io.Serializable;

public final class MapsPlaceSearchResult implements Serializable {
   public final double latitude;
   public final double longitude;
   public final String name;
   public final String address;

   public MapsPlaceSearchResult(double latitude, double longitude, String name, String address) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.name = name;
      this.address = address;
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof MapsPlaceSearchResult that)) {
            return false;
         } else if (Double.compare(this.latitude, that.latitude) != 0) {
            return false;
         } else if (Double.compare(this.longitude, that.longitude) != 0) {
            return false;
         } else if (!this.name.equals(that.name)) {
            return false;
         } else {
            return this.address.equals(that.address);
         }
      } else {
         return true;
      }
   }

   @Override
   public int hashCode() {
      int result = Double.hashCode(this.latitude);
      int longitudeHash = Double.hashCode(this.longitude);
      // Fields are folded in the same order as equals, with a multiplier of 31: ((lat*31 + lon)*31
      // + name)*31 + address.
      result = (result * 31 + longitudeHash) * 31 + this.name.hashCode();
      result = result * 31 + this.address.hashCode();
      return result;
   }

   @Override
   public String toString() {
      StringBuilder builder = (new StringBuilder("GoogleMapsPlaceSearchResult(latitude=")).append(this.latitude).append(", longitude=").append(this.longitude).append(", name=").append(this.name);
      builder.append(", address=").append(this.address).append(")");
      return builder.toString();
   }
}
