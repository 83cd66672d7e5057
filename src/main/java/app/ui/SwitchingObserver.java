/*
 * Adapts a Callback into an observer by forwarding each received value to it, and exposes that
 * callback as the observer's function delegate. Kinds 0 and 2 cast the target to ActionHandler and
 * all other kinds cast it to Callback, but every branch calls the same call method. Equality and
 * hashing delegate to the target, so two adapters wrapping equal callbacks compare equal.
 */
package app.ui;

import functions.Callback;
import app.lang.FunctionAdapter;

public final class SwitchingObserver implements androidx.lifecycle.e0_2, FunctionAdapter {
   public final int kind;
   public final Callback target;

   public SwitchingObserver(Callback target, int kind) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Returns the wrapped target. For kinds 0 and 2, the cast throws ClassCastException if the
    * target is any Callback other than an ActionHandler.
    */
   @Override
   public final kotlin.Function functionDelegate() {
      switch(this.kind) {
      case 0:
         return (ActionHandler)this.target;
      case 1:
         return (Callback)this.target;
      case 2:
         return (ActionHandler)this.target;
      case 3:
         return (Callback)this.target;
      case 4:
         return (Callback)this.target;
      default:
         return (Callback)this.target;
      }
   }

   @Override
   public final void b(Object value) {
      // Passes the observed value unchanged to the target's call and ignores its return value.
      switch(this.kind) {
      case 0:
         ((ActionHandler)this.target).call(value);
         return;
      case 1:
         ((Callback)this.target).call(value);
         return;
      case 2:
         ((ActionHandler)this.target).call(value);
         return;
      case 3:
         ((Callback)this.target).call(value);
         return;
      case 4:
         ((Callback)this.target).call(value);
         return;
      default:
         ((Callback)this.target).call(value);
         return;
      }
   }

   @Override
   public final boolean equals(Object other) {
      // Another object is equal only if it is both an observer of this type and a FunctionAdapter
      // whose delegate equals this target. The other adapter's kind is not compared, so kind 1 and
      // kind 3 adapters around the same callback are equal.
      switch(this.kind) {
      case 0:
         return other instanceof androidx.lifecycle.e0_2 && other instanceof FunctionAdapter ? ((ActionHandler)this.target).equals(((FunctionAdapter)other).functionDelegate()) : false;
      case 1:
         return other instanceof androidx.lifecycle.e0_2 && other instanceof FunctionAdapter ? ((Callback)this.target).equals(((FunctionAdapter)other).functionDelegate()) : false;
      case 2:
         return other instanceof androidx.lifecycle.e0_2 && other instanceof FunctionAdapter ? ((ActionHandler)this.target).equals(((FunctionAdapter)other).functionDelegate()) : false;
      case 3:
         return other instanceof androidx.lifecycle.e0_2 && other instanceof FunctionAdapter ? ((Callback)this.target).equals(((FunctionAdapter)other).functionDelegate()) : false;
      case 4:
         return other instanceof androidx.lifecycle.e0_2 && other instanceof FunctionAdapter ? ((Callback)this.target).equals(((FunctionAdapter)other).functionDelegate()) : false;
      default:
         return other instanceof androidx.lifecycle.e0_2 && other instanceof FunctionAdapter ? ((Callback)this.target).equals(((FunctionAdapter)other).functionDelegate()) : false;
      }
   }

   @Override
   public final int hashCode() {
      // Uses the target's hash, so equal adapters, which share equal targets, also hash alike.
      switch(this.kind) {
      case 0:
         return ((ActionHandler)this.target).hashCode();
      case 1:
         return ((Callback)this.target).hashCode();
      case 2:
         return ((ActionHandler)this.target).hashCode();
      case 3:
         return ((Callback)this.target).hashCode();
      case 4:
         return ((Callback)this.target).hashCode();
      default:
         return ((Callback)this.target).hashCode();
      }
   }
}
