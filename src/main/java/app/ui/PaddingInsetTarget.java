/*
 * Holds a view, four flags that choose which of its start, top, end and bottom edges receive
 * padding, and an integer of inset types, as an immutable value. Equality and hashing cover all
 * six fields, so two targets for the same view with identical settings compare equal and hash
 * alike.
 */
package app.ui;

import android.view.View;

import checks.Preconditions;

public final class PaddingInsetTarget {
   public final View view;
   public final boolean applyStart;
   public final boolean applyTop;
   public final boolean applyEnd;
   public final boolean applyBottom;
   public final int insetTypes;

   public PaddingInsetTarget(View view, boolean applyStart, boolean applyTop, boolean applyEnd, boolean applyBottom, int insetTypes) {
      this.view = view;
      this.applyStart = applyStart;
      this.applyTop = applyTop;
      this.applyEnd = applyEnd;
      this.applyBottom = applyBottom;
      this.insetTypes = insetTypes;
   }

   @Override
   public final String toString() {
      return "PaddingInsetTarget(view=" + this.view + ", applyStart=" + this.applyStart + ", applyTop=" + this.applyTop + ", applyEnd=" + this.applyEnd + ", applyBottom=" + this.applyBottom + ", insetTypes=" + this.insetTypes + ")";
   }

   @Override
   public final int hashCode() {
      // Folds the fields in declaration order with the multiplier 31. The view is dereferenced
      // directly here, so it must be non-null.
      int result = this.view.hashCode() * 31;
      result = (Boolean.hashCode(this.applyStart) + result) * 31;
      result = (Boolean.hashCode(this.applyTop) + result) * 31;
      result = (Boolean.hashCode(this.applyEnd) + result) * 31;
      result = (Boolean.hashCode(this.applyBottom) + result) * 31;
      return Integer.hashCode(this.insetTypes) + result;
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      }

      if(!(other instanceof PaddingInsetTarget)) {
         return false;
      }

      PaddingInsetTarget target = (PaddingInsetTarget)other;
      // The view is compared through the shared equality helper, while the flags and the inset
      // types use direct comparisons.
      if(!Preconditions.areEqual(this.view, target.view)) {
         return false;
      }

      if(this.applyStart != target.applyStart) {
         return false;
      }

      if(this.applyTop != target.applyTop) {
         return false;
      }

      if(this.applyEnd != target.applyEnd) {
         return false;
      }

      if(this.applyBottom != target.applyBottom) {
         return false;
      }

      return this.insetTypes == target.insetTypes;
   }
}
