/*
 * Supplies one argument of a CategoryGroupPickerFragment's bundle, chosen by id. Id 0 returns the
 * list id string and any other id returns the picker type as an Integer. A missing value is logged
 * and yields null.
 */
package app.ui.lists;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

import logging.Logger2;

public final class BundleValueSupplier2 implements Function0 {
   public final int id;
   public final CategoryGroupPickerFragment fragment;

   public BundleValueSupplier2(CategoryGroupPickerFragment fragment, int id) {
      this.id = id;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch (this.id) {
         case 0: {
            Bundle arguments = this.fragment.getArguments();
            if (arguments != null) {
               String listId = arguments.getString("com.lorribex.anylist.list_id");
               if (listId != null) {
                  return listId;
               }
            }

            // Reached when the fragment has no arguments or the list-id key is absent.
            Logger2.error("LIST_ID_KEY must not be null");
            return null;
         }
         default: {
            Bundle arguments = this.fragment.getArguments();
            Integer pickerType;
            if (arguments != null) {
               // Bundle.getInt returns 0 for an absent key, so only a missing bundle produces null
               // here, not a missing picker-type key.
               pickerType = arguments.getInt("com.lorribex.anylist.picker_type");
            } else {
               Logger2.error("PICKER_TYPE_KEY must not be null");
               pickerType = null;
            }

            return pickerType;
         }
      }
   }
}
