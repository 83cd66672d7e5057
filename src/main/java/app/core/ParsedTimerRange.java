/*
 * Holds a timer duration split into hours, minutes and seconds, along with the range of step text
 * it was read from, and compares by value.
 */
package app.core;

import ranges.IntRange;

public final class ParsedTimerRange {
   public final int hours;
   public final int minutes;
   public final int seconds;
   public final IntRange stepTextRange;
   /** The same range, as the recipe steps read it. */
   public final IntRange textRange;

   public ParsedTimerRange(int hours, int minutes, int seconds, IntRange stepTextRange) {
      super();
      this.hours = hours;
      this.minutes = minutes;
      this.seconds = seconds;
      this.stepTextRange = stepTextRange;
      this.textRange = stepTextRange;
   }

   @Override
   public final String toString() {
      return "ParsedTimer(hours=" + this.hours + ", minutes=" + this.minutes + ", seconds=" + this.seconds + ", stepTextRange=" + this.stepTextRange + ")";
   }

   @Override
   public final int hashCode() {
      // Combines the four fields with 31 as the multiplier; the range hash is added last without a
      // multiply, and a null range throws.
      int result = Integer.hashCode(this.hours) * 31;
      result = (result + Integer.hashCode(this.minutes)) * 31;
      result = (result + Integer.hashCode(this.seconds)) * 31;
      return this.stepTextRange.hashCode() + result;
   }

   @Override
   public final boolean equals(Object other) {
      // textRange is left out of equals and hashCode, but it always holds the same range as
      // stepTextRange, so the comparison still covers it.
      if (this != other) {
         if (other instanceof ParsedTimerRange) {
            ParsedTimerRange timer = (ParsedTimerRange) other;
            if (this.hours == timer.hours && this.minutes == timer.minutes && this.seconds == timer.seconds && this.stepTextRange.equals(timer.stepTextRange)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
