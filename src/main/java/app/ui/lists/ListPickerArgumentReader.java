package app.ui.lists;

import android.os.Bundle;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;

import kotlin.jvm.functions.Function0;

/**
 * Reads the list picker's arguments for its lazy values: kind 0 the header text shown under the
 * title, kind 1 the lists it hides (none when the argument is absent).
 */
public final class ListPickerArgumentReader implements Function0 {
    public final ListPickerFragment fragment;
    public final int kind;

    public ListPickerArgumentReader(ListPickerFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Bundle arguments = fragment.n0;
        if (kind == 0) {
            return arguments != null ? arguments.getCharSequence("com.lorribex.anylist.header_text") : null;
        }
        String[] ids = arguments != null ? arguments.getStringArray("com.lorribex.anylist.hidden_list_ids") : null;
        return ids != null ? new LinkedHashSet<>(Arrays.asList(ids)) : Collections.emptySet();
    }
}
