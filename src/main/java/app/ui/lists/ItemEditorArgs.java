package app.ui.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.core.BaseItem;
import com.google.android.gms.internal.measurement.b5_2;
import runtime.ClassMappings;

/** Arguments and launch intent of the package-size editor, which reads and returns the serialized list item. */
public final class ItemEditorArgs {
    private ItemEditorArgs() {
    }

    public static Bundle create(BaseItem item) {
        Bundle bundle = new Bundle();
        bundle.putByteArray("com.lorribex.anylist.list_item", item.serialize());
        return bundle;
    }

    public static Intent intentFor(Context context, Bundle args) {
        return b5_2.b(context, ClassMappings.forClass(EditPackageSizeFragment.class), args);
    }
}
