/*
 * Returns one of two values read from the owning ListPickerFragment's arguments bundle n0. Kind 0
 * gives the header text, or null when there are no arguments. Any other kind gives the
 * unselectable list ids.
 */
package app.ui.lists;

import android.os.Bundle;

public final class ArgumentSupplier implements ze.a_2 {

    public final int kind;
    public final ListPickerFragment owner;

    public ArgumentSupplier(ListPickerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object a() {
        return switch (kind) {
            case 0 -> {
                Bundle bundle = this.owner.n0;
                yield bundle != null ? bundle.getCharSequence("com.lorribex.anylist.header_text") : null;
            }
            default -> {
                Bundle bundle = this.owner.n0;
                if (bundle != null) {
                    String[] ids = bundle.getStringArray("com.lorribex.anylist.unselectable_list_ids");
                    if (ids != null) {
                        yield ne.h_2.l(ids);
                    }
                }

                // Reached when either the bundle or the id array is missing, so this kind falls
                // back to ne.t_2.C instead of returning null.
                yield ne.t_2.C;
            }
        };
    }
}
