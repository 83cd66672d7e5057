/*
 * Supplies one of three values chosen by the integer flag fixed at construction, each drawn from
 * the owning share fragment. The flag is read on every call, so one instance always performs the
 * same action: navigating back, reading the recipe id, or parsing the calendar event descriptor
 * from the fragment's arguments.
 */
package app.recipe.ui;

import android.os.Bundle;

import app.inject.Supplier;

import kotlin.Unit;

import logging.Logger2;

import pcov.proto.Model;

public final class RecipeArgumentSupplier implements Supplier {

    // Fields
    public final int $flag;
    public final ShareRecipeFragment owner;

    // Constructor
    public RecipeArgumentSupplier(ShareRecipeFragment owner, int i) {
        this.$flag = i;
        this.owner = owner;
    }

    // Methods
    // 0: navigates back, 1: the recipe ID argument, otherwise: the event descriptor argument
    @Override
    public final Object get() {
        Object result;
        int flag = $flag;
        if (flag == 0) {
            this.owner.navigateBack();
            result = Unit.INSTANCE;
        } else if (flag != 1) {
            Bundle bundle = this.owner.getArguments();
            // A missing arguments bundle and a missing key both give a null byte array, so the
            // result is null rather than a failure.
            byte[] bArr = bundle != null ? bundle.getByteArray("com.lorribex.anylist.event_descriptor") : null;
            try {
            result = bArr != null ? Model.PBCalendarEventDescriptor.parseFrom(bArr) : null;
            } catch (com.google.protobuf.InvalidProtocolBufferException e) {
                // A malformed descriptor escapes get() as the checked parse exception, even though
                // the Supplier signature does not declare it.
                throw sneakyThrow(e);
            }
        } else {
            String string;
            Bundle bundle2 = this.owner.getArguments();
            // The key lookup only runs when the bundle exists, and both missing cases log and
            // yield a null id.
            if (bundle2 == null || (string = bundle2.getString("com.lorribex.anylist.recipe_id")) == null) {
                Logger2.error("recipeID must not be null");
                string = null;
            }
            result = string;
        }
        return result;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased, so the original throwable propagates unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}
